package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A title row in the search result list.
 */
public class MultiItemTitle {

    @SerializedName("text")
    public String text;

    public MultiItemTitle() {
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

}
