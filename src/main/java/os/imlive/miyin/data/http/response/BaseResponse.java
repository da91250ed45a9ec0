/*
 * Holds a server reply's code, message, info and data, which Gson fills from the JSON keys named
 * in the @SerializedName annotations. The parent library's getResponseCode, getResponseData,
 * getResponseMsg and isSucces read the same fields as the local getters, so both sets of accessors
 * always agree. isSucces and succeed make the same S_OK test.
 */
package os.imlive.miyin.data.http.response;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;


public class BaseResponse<T> extends me.hgj.jetpackmvvm.network.BaseResponse<T> {
  @SerializedName("code")
  public ResponseCode mCode;

  @SerializedName("message")
  public String mMsg;

  @SerializedName("info")
  public JsonObject info;

  @SerializedName("data")
  public T mData;

  public ResponseCode getCode() {
    return mCode;
  }

  public T getData() {
    return mData;
  }

  public JsonObject getInfo() {
    return info;
  }

  public String getMsg() {
    return mMsg;
  }

  @Override
  public int getResponseCode() {
    // Returns the enum constant's declaration position, so S_OK gives 0 and F_DUPLICATE gives 1;
    // reordering ResponseCode changes these numbers, and a null mCode throws NullPointerException.
    return mCode.ordinal();
  }

  @Override
  public T getResponseData() {
    return mData;
  }

  @NonNull
  @Override
  public String getResponseMsg() {
    return mMsg;
  }

  @Override
  public boolean isSucces() {
    return (mCode == ResponseCode.S_OK);
  }

  public void setCode(ResponseCode mCode) {
    this.mCode = mCode;
  }

  public void setData(T mData) {
    this.mData = mData;
  }

  public void setInfo(JsonObject info) {
    this.info = info;
  }

  public void setMsg(String mMsg) {
    this.mMsg = mMsg;
  }

  public boolean succeed() {
    return (mCode == ResponseCode.S_OK);
  }

  @Override
  public String toString() {
    return "BaseResponse{"
        + "mCode="
        + mCode
        + ", mMsg='"
        + mMsg
        + '\''
        + ", info="
        + info
        + ", mData="
        + mData
        + '}';
  }
}
