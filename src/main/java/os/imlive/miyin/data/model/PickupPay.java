/*
 * Same two fields as Pickup: content text and a nullable remaining pick-up count, with plain
 * accessors.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

public class PickupPay {
    @SerializedName("content")
    public String content;
    @SerializedName("remainPickUp")
    public Long mRemainPickUp;

    public String getContent() {
        return content;
    }

    public Long getRemainPickUp() {
        return mRemainPickUp;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRemainPickUp(Long remainPickUp) {
        this.mRemainPickUp = remainPickUp;
    }

    /**
     * Prints, for example, PickupPay{mRemainPickUp=5, content='hi'}; a null count or content
     * appears as the word null.
     */
    @Override
    public String toString() {
        return "PickupPay{" +
                "mRemainPickUp=" + mRemainPickUp +
                ", content='" + content + '\'' +
                '}';
    }
}
