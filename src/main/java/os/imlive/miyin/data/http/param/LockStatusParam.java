/*
 * Wraps one unRoomId, set by the constructor, read or replaced through the getter and setter, and
 * sent under the JSON key unRoomId.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public final class LockStatusParam {

  @SerializedName("unRoomId")
  public long unRoomId;

  public final long getUnRoomId() {
    return this.unRoomId;
  }

  public final void setUnRoomId(long unRoomId) {
    this.unRoomId = unRoomId;
  }

  public LockStatusParam(long unRoomId) {
    this.unRoomId = unRoomId;
  }
}
