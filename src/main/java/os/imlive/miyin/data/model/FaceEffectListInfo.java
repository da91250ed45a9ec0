/*
 * Wraps the list of face effects found under the key list. Each entry is a nested serializable
 * class that pairs the effect link, preview image link and name from JSON with two local flags,
 * isDown and isLoad.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FaceEffectListInfo {


    @SerializedName("list")
    public List<FaceEffectInfo> list;

    public List<FaceEffectInfo> getList() {
        return list;
    }

    public void setList(List<FaceEffectInfo> list) {
        this.list = list;
    }

    /**
     * Serializable so an entry can travel whole through Java serialization. Changing
     * serialVersionUID stops older serialized copies from loading.
     */
    public static class FaceEffectInfo implements Serializable {

        public static final long serialVersionUID = -959227655884246911L;
        /**
         * The JSON key cuteFaceUrl lands in effectUrl.
         */
        @SerializedName("cuteFaceUrl")
        public String effectUrl;
        @SerializedName("img")
        public String imgUrl;
        @SerializedName("name")
        public String name;//美颜效果名称
        /**
         * isDown and isLoad carry no annotation, so Gson fills them only from keys with those same
         * names and otherwise leaves them false. The setters update them locally.
         */
        public boolean isDown;
        public boolean isLoad;

        public String getEffectUrl() {
            return effectUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getName() {
            return name;
        }

        public boolean isDown() {
            return isDown;
        }

        public boolean isLoad() {
            return isLoad;
        }

        public void setDown(boolean down) {
            isDown = down;
        }

        public void setEffectUrl(String effectUrl) {
            this.effectUrl = effectUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setLoad(boolean load) {
            isLoad = load;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
