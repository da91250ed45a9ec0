/*
 * Maps a Gson payload holding a list of wish strings, an ico string and a url, as public fields
 * with getters and setters, Serializable with a fixed serialVersionUID.
 */
package os.imlive.miyin.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LiveWishWindow implements Serializable {

    public static final long serialVersionUID = 465505796210234607L;

    /**
     * The JSON key is wishList while the Java field and its accessors use list; it is null when
     * the key is absent.
     */
    @SerializedName("wishList")
    public List<String> list;
    @SerializedName("ico")
    public String ico;
    @SerializedName("url")
    public String url;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public String getIco() {
        return ico;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


}
