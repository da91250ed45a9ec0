/*
 * Holds three boolean flags, cooperate, pk and voice, that the constructor sets together and the
 * getters and setters read or replace one at a time. The fields are public as well, so the
 * accessors are not the only way to change them.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public final class LiveState {

  @SerializedName("cooperate")
  public boolean cooperate;

  @SerializedName("pk")
  public boolean pk;

  @SerializedName("voice")
  public boolean voice;

  public final boolean getCooperate() {
    return this.cooperate;
  }

  public final void setCooperate(boolean cooperate) {
    this.cooperate = cooperate;
  }

  public final boolean getPk() {
    return this.pk;
  }

  public final void setPk(boolean pk) {
    this.pk = pk;
  }

  public final boolean getVoice() {
    return this.voice;
  }

  public final void setVoice(boolean voice) {
    this.voice = voice;
  }

  public LiveState(boolean cooperate, boolean pk, boolean voice) {
    this.cooperate = cooperate;
    this.pk = pk;
    this.voice = voice;
  }

}
