package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * IM payload with the number of mic-link requests.
 */
public class LinkerSoreNumIM {

    @SerializedName("count")
    public int count;

    public int getCount() {
        return count;
    }

}
