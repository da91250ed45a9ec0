/*
 * Declares the Retrofit endpoints for sign-in and account handling. Under /tour are SMS code
 * requests and registration; under /ptl are logins by SMS, one-click, WeChat and QQ, account
 * switching and several account lists; there are also a login check, permanent account removal and
 * random nickname and avatar requests. Every method is a POST whose only argument, a BaseParam
 * wrapper, is sent as the request body. Every result is LiveData of a BaseResponse, so the
 * Retrofit instance needs a call adapter that produces LiveData. The interface keeps no state, and
 * Retrofit generates its implementation.
 */
package os.imlive.miyin.data.http.service;

import androidx.lifecycle.LiveData;

import os.imlive.miyin.data.http.param.AnchorParam;
import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.param.CheckLoginParam;
import os.imlive.miyin.data.http.param.LogoutParam;
import os.imlive.miyin.data.http.param.OneClickListParam;
import os.imlive.miyin.data.http.param.QQUserListParam;
import os.imlive.miyin.data.http.param.QqLoginParam;
import os.imlive.miyin.data.http.param.QuickLoginParam;
import os.imlive.miyin.data.http.param.RandomNickNameParam;
import os.imlive.miyin.data.http.param.RegisterParam;
import os.imlive.miyin.data.http.param.SMSLoginParam;
import os.imlive.miyin.data.http.param.SMSParam;
import os.imlive.miyin.data.http.param.WechatUserListParam;
import os.imlive.miyin.data.http.param.WxLoginParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.AccountBean;
import os.imlive.miyin.data.model.AccountList;
import os.imlive.miyin.data.model.CustomerInfo;
import os.imlive.miyin.data.model.LoginData;
import os.imlive.miyin.data.model.SMSCode;
import os.imlive.miyin.data.model.UserSetInfo;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoginService {
    @POST("/misc/customer")
    LiveData<BaseResponse<CustomerInfo>> customer(@Body BaseParam param);

    @POST("/tour/sms")
    LiveData<BaseResponse<SMSCode>> sms(@Body BaseParam<SMSParam> info);

    @POST("/tour/register")
    LiveData<BaseResponse<LoginData>> register(@Body BaseParam<RegisterParam> info);

    /**
     * The four login calls (SMS, one-click, WeChat, QQ) and changeUser all answer with LoginData,
     * so one handler can process any of them; only the parameter type differs.
     */
    @POST("/ptl/login/relation/account")
    LiveData<BaseResponse<LoginData>> smsLogin(@Body BaseParam<SMSLoginParam> info);

    @POST("/ptl/login/click/relation/account")
    LiveData<BaseResponse<LoginData>> quickLogin(@Body BaseParam<QuickLoginParam> info);

    @POST("/ptl/login/wx/relation/account")
    LiveData<BaseResponse<LoginData>> wxLogin(@Body BaseParam<WxLoginParam> info);

    @POST("/ptl/login/qq/relation/account")
    LiveData<BaseResponse<LoginData>> qqLogin(@Body BaseParam<QqLoginParam> info);

    @POST("/ptl/login/change/relation/account")
    LiveData<BaseResponse<LoginData>> changeUser(@Body BaseParam<AnchorParam> info);
    //切换账号
    @POST("/ptl/relation/account/list")
    LiveData<BaseResponse<AccountList<AccountBean>>> getMyAccountList(@Body BaseParam info);
    //快捷登录账号列表
    @POST("/ptl/click/relation/account/list")
    LiveData<BaseResponse<AccountList<AccountBean>>> getOneClickUserList(@Body BaseParam<OneClickListParam> info);
    //微信一键登录账号列表
    @POST("/ptl/wx/relation/account/list")
    LiveData<BaseResponse<AccountList<AccountBean>>> getWechatUserList(@Body BaseParam<WechatUserListParam> param);
    //QQ一键登录账号列表
    @POST("/ptl/qq/relation/account/list")
    LiveData<BaseResponse<AccountList<AccountBean>>> getQQUserList(@Body BaseParam<QQUserListParam> param);

    /**
     * Raw BaseResponse with no payload type, so callers get only the wrapper's common fields
     * typed.
     */
    @POST("/tour/check")
    LiveData<BaseResponse> checkLogin(@Body BaseParam<CheckLoginParam> baseParam);

    @POST("/ptl/permanent/logout/account")
    LiveData<BaseResponse<Object>> logoutAccount(@Body BaseParam<LogoutParam> param);

    /**
     * Takes BaseParam<Object>, so any payload type-checks here; it returns the same
     * AccountList<AccountBean> shape as the other account-list calls.
     */
    @POST("/ptl/change/relation/account/list")
    LiveData<BaseResponse<AccountList<AccountBean>>> getUserList(@Body BaseParam<Object> param);

    /**
     * Shares its parameter type and its UserSetInfo result with randomHead below, so one request
     * object can drive both calls.
     */
    @POST("/tour/random/nickName")
    LiveData<BaseResponse<UserSetInfo>> randomNickName(@Body BaseParam<RandomNickNameParam> param);

    @POST("/tour/random/head")
    LiveData<BaseResponse<UserSetInfo>> randomHead(@Body BaseParam<RandomNickNameParam> param);
}
