/*
 * Holds a Gson-mapped payload that pairs one display entry (icon URL, name, link and an int type
 * code) with a list of TaskGiftInfo rows. Each row tracks how many of one gift have been collected
 * against how many are needed. Both classes are plain public fields with matching getters and
 * setters, so the key in each @SerializedName, not the Java name, is what must match the incoming
 * JSON. Both are Serializable with a fixed serialVersionUID.
 */
package os.imlive.miyin.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LiveTaskGift implements Serializable {

    /**
     * Pinned so Java serialization can still read copies written before fields change; changing
     * the constant makes those older streams fail with InvalidClassException.
     */
    public static final long serialVersionUID = -2536574925960578419L;

    @SerializedName("iconUrl")
    public String iconUrl;
    @SerializedName("name")
    public String name;
    @SerializedName("taskGift")
    public List<TaskGiftInfo> taskGift;
    @SerializedName("type")
    public int type;
    @SerializedName("url")
    public String url;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    public List<TaskGiftInfo> getTaskGift() {
        return taskGift;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTaskGift(List<TaskGiftInfo> taskGift) {
        this.taskGift = taskGift;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Static nested, so a TaskGiftInfo can be created and deserialized on its own without an
     * enclosing LiveTaskGift instance.
     */
    public static class TaskGiftInfo implements Serializable {


        /**
         * Has its own fixed version id, separate from the outer class, because Java serialization
         * checks each class on its own.
         */
        public static final long serialVersionUID = -8808172480364690504L;
        @SerializedName("collectNumber")
        public int collectNumber;
        @SerializedName("giftId")
        public int giftId;
        @SerializedName("name")
        public String name;
        /**
         * Both counts are plain ints with no checks here, so collectNumber may exceed needNumber,
         * and either may be zero or negative if the message says so.
         */
        @SerializedName("needNumber")
        public int needNumber;
        public String popoUrl;
        @SerializedName("url")
        public String url;

        public int getCollectNumber() {
            return collectNumber;
        }

        public int getGiftId() {
            return giftId;
        }

        public String getName() {
            return name;
        }

        public int getNeedNumber() {
            return needNumber;
        }

        public String getPopoUrl() {
            return popoUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setCollectNumber(int collectNumber) {
            this.collectNumber = collectNumber;
        }

        public void setGiftId(int giftId) {
            this.giftId = giftId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNeedNumber(int needNumber) {
            this.needNumber = needNumber;
        }

        public void setPopoUrl(String popoUrl) {
            this.popoUrl = popoUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }


}
