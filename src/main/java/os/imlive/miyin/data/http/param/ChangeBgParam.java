/*
 * Request body pairing a lid with a url string, written by Gson as lid and url; both fields are
 * mutable through public access and setters.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class ChangeBgParam {

    @SerializedName("lid")
    public long lid;
    @SerializedName("url")
    public String url;

    public ChangeBgParam(long lid, String url) {
        this.lid = lid;
        this.url = url;
    }

    public long getLid() {
        return lid;
    }

    public String getUrl() {
        return url;
    }

    public void setLid(long lid) {
        this.lid = lid;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
