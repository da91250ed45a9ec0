/*
 * Maps a JSON object whose seatValueList array becomes a list of per-seat records, each holding a
 * seat index, two ids and a long value. Gson builds both the wrapper and the nested records.
 */
package os.imlive.miyin.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RoomSeatValueList {

        /**
         * If the key is missing the list stays null, so callers must check for null before
         * iterating.
         */
        @SerializedName("seatValueList")
        public List<RoomSeatValue> seatValueList;

        /**
         * Returns the stored reference itself, so a caller that changes the list changes this
         * payload's state as well.
         */
        public List<RoomSeatValue> getSeatValueList() {
            return seatValueList;
        }

        /**
         * Stores the given reference without copying it, and passing null is accepted.
         */
        public void setRoomSeatValueList(List<RoomSeatValue> seatValueList) {
            this.seatValueList = seatValueList;
        }

        /**
         * The class is static, so Gson and other callers can create it without a wrapper instance.
         */
        public static class RoomSeatValue {

                @SerializedName("seatIndex")
                public int seatIndex;
                @SerializedName("shortId")
                public long shortId;
                @SerializedName("uid")
                public long uid;
                @SerializedName("value")
                public long value;

                public int getSeatIndex() {
                    return seatIndex;
                }

                public long getShortId() {
                    return shortId;
                }

                public long getUid() {
                    return uid;
                }

                public long getValue() {
                    return value;
                }

                public void setSeatIndex(int seatIndex) {
                    this.seatIndex = seatIndex;
                }

                public void setShortId(long shortId) {
                    this.shortId = shortId;
                }

                public void setUid(long uid) {
                    this.uid = uid;
                }

                /**
                 * The parameter is an int widened into the long field, so values outside the int
                 * range can be set only through the public field or through Gson.
                 */
                public void setValue(int value) {
                    this.value = value;
                }

                @Override
                public String toString() {
                    // Prints the label RoomSeat rather than the class name, and every value is
                    // unquoted because all of them are primitives.
                    return "RoomSeat{" +
                            "seatIndex=" + seatIndex +
                            ", shortId=" + shortId +
                            ", uid=" + uid +
                            ", value=" + value +
                            '}';
                }
            }
        }
