/*
 * Carries the outcome of a login or third-party authorization as an int state, plus an optional
 * message, registration info and login data. Each constructor sets the state and whichever extras
 * that outcome supplies, and any field it is not given stays null until a setter fills it.
 */
package os.imlive.miyin.data.http.response;

import os.imlive.miyin.data.model.LoginData;
import os.imlive.miyin.data.model.ThirdPartRegisterInfo;

public class LoginResponse {
  public static final int NEED_REGISTER = 5;
  public static final int AUTH_CANCEL = 4;
  public static final int AUTH_FAILED = 3;
  public static final int ONE_CLICK_AUTH = 6;//一键登录
  /**
   * The state values are not contiguous (1 to 6, then 11), so compare mState against these named
   * constants rather than testing a numeric range.
   */
  public static final int PRE_SUCCEED = 11;
  public static final int SUCCEED = 1;
  public static final int FAILED = 2;

  /**
   * Holds one of the constants above; nothing here checks that a constructor is passed a known
   * value.
   */
  public int mState;
  public String mMsg;
  public ThirdPartRegisterInfo mRegisterInfo;
  public LoginData loginData;


  public LoginResponse(int state) {
    mState = state;
  }

  public LoginData getLoginData() {
    return loginData;
  }

  public String getMsg() {
    return mMsg;
  }

  //登录失败或者授权失败时，返回的错误提示信息
  public void setMsg(String msg) {
    this.mMsg = msg;
  }

  public void setRegisterInfo(ThirdPartRegisterInfo registerInfo) {
    this.mRegisterInfo = registerInfo;
  }

  public void setLoginData(LoginData loginData) {
    this.loginData = loginData;
  }

  public ThirdPartRegisterInfo getRegisterInfo() {
    return mRegisterInfo;
  }

  public int getState() {
    return mState;
  }

  public LoginResponse(int state, String msg) {
    this.mState = state;
    this.mMsg = msg;
  }

  /**
   * Leaves loginData null; only the four-argument constructor or setLoginData fills it.
   */
  public LoginResponse(int state, ThirdPartRegisterInfo registerInfo, String msg) {
    this.mState = state;
    this.mMsg = msg;
    this.mRegisterInfo = registerInfo;
  }

  public LoginResponse(
      int state, ThirdPartRegisterInfo registerInfo, LoginData loginData, String msg) {
    this.mState = state;
    this.mMsg = msg;
    this.mRegisterInfo = registerInfo;
    this.loginData = loginData;
  }
}
