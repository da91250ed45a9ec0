package os.imlive.miyin.data.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

/**
 * A title row in the search result list.
 */
public class MultiItemTitle implements MultiItemEntity {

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

    /** The title row type of the search list. */
    @Override
    public int getItemType() {
        return 1;
    }
}
