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

import w.a0.a;
import w.a0.m_2;

/**
 * Login, registration and account-switching calls. Each takes a BaseParam request and returns
 * LiveData of a BaseResponse.
 */
public interface LoginService {
    @m_2("/misc/customer")
    LiveData<BaseResponse<CustomerInfo>> customer(@a BaseParam param);

    @m_2("/tour/sms")
    LiveData<BaseResponse<SMSCode>> sms(@a BaseParam<SMSParam> info);

    @m_2("/tour/register")
    LiveData<BaseResponse<LoginData>> register(@a BaseParam<RegisterParam> info);

    /**
     * The SMS, one-click, WeChat and QQ logins and changeUser all return LoginData, so their
     * results share one shape whichever way the user signed in.
     */
    @m_2("/ptl/login/relation/account")
    LiveData<BaseResponse<LoginData>> smsLogin(@a BaseParam<SMSLoginParam> info);

    @m_2("/ptl/login/click/relation/account")
    LiveData<BaseResponse<LoginData>> quickLogin(@a BaseParam<QuickLoginParam> info);

    @m_2("/ptl/login/wx/relation/account")
    LiveData<BaseResponse<LoginData>> wxLogin(@a BaseParam<WxLoginParam> info);

    @m_2("/ptl/login/qq/relation/account")
    LiveData<BaseResponse<LoginData>> qqLogin(@a BaseParam<QqLoginParam> info);

    /**
     * changeUser sends an AnchorParam. The account-list calls below all return
     * AccountList<AccountBean>; getMyAccountList sends a raw BaseParam with no payload type.
     */
    @m_2("/ptl/login/change/relation/account")
    LiveData<BaseResponse<LoginData>> changeUser(@a BaseParam<AnchorParam> info);
    //切换账号
    @m_2("/ptl/relation/account/list")
    LiveData<BaseResponse<AccountList<AccountBean>>> getMyAccountList(@a BaseParam info);
    //快捷登录账号列表
    @m_2("/ptl/click/relation/account/list")
    LiveData<BaseResponse<AccountList<AccountBean>>> getOneClickUserList(@a BaseParam<OneClickListParam> info);
    //微信一键登录账号列表
    @m_2("/ptl/wx/relation/account/list")
    LiveData<BaseResponse<AccountList<AccountBean>>> getWechatUserList(@a BaseParam<WechatUserListParam> param);
    //QQ一键登录账号列表
    @m_2("/ptl/qq/relation/account/list")
    LiveData<BaseResponse<AccountList<AccountBean>>> getQQUserList(@a BaseParam<QQUserListParam> param);

    /**
     * Raw BaseResponse, so callers get no typed payload from this check.
     */
    @m_2("/tour/check")
    LiveData<BaseResponse> checkLogin(@a BaseParam<CheckLoginParam> baseParam);

    /**
     * Permanent logout of the account, distinct from the plain /logout in MiscService.
     */
    @m_2("/ptl/permanent/logout/account")
    LiveData<BaseResponse<Object>> logoutAccount(@a BaseParam<LogoutParam> param);

    /**
     * The path differs from getMyAccountList only by the change segment; the two are separate
     * endpoints.
     */
    @m_2("/ptl/change/relation/account/list")
    LiveData<BaseResponse<AccountList<AccountBean>>> getUserList(@a BaseParam<Object> param);

    /**
     * Takes the same payload type and returns the same UserSetInfo as randomHead.
     */
    @m_2("/tour/random/nickName")
    LiveData<BaseResponse<UserSetInfo>> randomNickName(@a BaseParam<RandomNickNameParam> param);

    @m_2("/tour/random/head")
    LiveData<BaseResponse<UserSetInfo>> randomHead(@a BaseParam<RandomNickNameParam> param);
}
