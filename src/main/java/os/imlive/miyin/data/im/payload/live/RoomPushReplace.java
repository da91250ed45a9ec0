/*
 * A Gson-mapped payload that carries a seat index, an on/off flag and two ids, exposed through
 * public fields and plain accessors.
 */
package os.imlive.miyin.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

public class RoomPushReplace {

        @SerializedName("index")
        public int index;
        /**
         * A missing onoff key leaves false, and the getter follows the boolean is-prefix, isOnoff.
         */
        @SerializedName("onoff")
        public boolean onoff;
        @SerializedName("shortId")
        public long shortId;
        @SerializedName("uid")
        public long uid;

        public int getIndex() {
            return index;
        }

        public long getShortId() {
            return shortId;
        }

        public long getUid() {
            return uid;
        }

        public boolean isOnoff() {
            return onoff;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setOnoff(boolean onoff) {
            this.onoff = onoff;
        }

        public void setShortId(long shortId) {
            this.shortId = shortId;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        @Override
        public String toString() {
            // Unlike the string payloads, every value here is a primitive, so nothing is quoted
            // and no field can print as null.
            return "RoomPushReplace{" +
                    "index=" + index +
                    ", onoff=" + onoff +
                    ", shortId=" + shortId +
                    ", uid=" + uid +
                    '}';
        }
    }
