package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A reply that carries one URL.
 */
public class CommonInfo {

    @SerializedName("url")
    public String url;

    public String getUrl() {
        return url;
    }

}
