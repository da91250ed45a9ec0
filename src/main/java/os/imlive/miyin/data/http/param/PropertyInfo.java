/*
 * Holds six fields: amounts of bag gifts, jewels, keys, scores and wish coins, plus a uid. Each
 * field is public and also has a getter and a setter. It implements Serializable, and since every
 * field is primitive, Java serialization needs nothing extra.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class PropertyInfo implements Serializable {

  @SerializedName("bagGiftAmount")
  public int bagGiftAmount;

  /**
   * jewelAmount and scoreAmount are long while the other amounts are int, so only these two can
   * hold values above 2147483647.
   */
  @SerializedName("jewelAmount")
  public long jewelAmount;

  @SerializedName("keyAmount")
  public int keyAmount;

  @SerializedName("scoreAmount")
  public long scoreAmount;

  /**
   * The field is named uuid but is read from and written to the JSON key uid.
   */
  @SerializedName("uid")
  public long uuid;

  @SerializedName("wishCoinAmount")
  public int wishCoinAmount;

  public final int getBagGiftAmount() {
    return this.bagGiftAmount;
  }

  public final long getJewelAmount() {
    return this.jewelAmount;
  }

  public final int getKeyAmount() {
    return this.keyAmount;
  }

  public final long getScoreAmount() {
    return this.scoreAmount;
  }

  public final long getUuid() {
    return this.uuid;
  }

  public final int getWishCoinAmount() {
    return this.wishCoinAmount;
  }

  public final void setBagGiftAmount(int bagGiftAmount) {
    this.bagGiftAmount = bagGiftAmount;
  }

  public final void setJewelAmount(long jewelAmount) {
    this.jewelAmount = jewelAmount;
  }

  public final void setKeyAmount(int keyAmount) {
    this.keyAmount = keyAmount;
  }

  public final void setScoreAmount(long scoreAmount) {
    this.scoreAmount = scoreAmount;
  }

  public final void setUuid(long uuid) {
    this.uuid = uuid;
  }

  public final void setWishCoinAmount(int wishCoinAmount) {
    this.wishCoinAmount = wishCoinAmount;
  }
}
