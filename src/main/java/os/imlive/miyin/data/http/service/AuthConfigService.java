package os.imlive.miyin.data.http.service;

import androidx.lifecycle.LiveData;

import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.AuthConfigListInfo;
import os.imlive.miyin.data.model.AuthName;
import os.imlive.miyin.data.model.AuthNameInfo;
import os.imlive.miyin.data.model.AuthPhoneInfo;
import os.imlive.miyin.data.model.AuthUserInfo;

import w.a0.a;
import w.a0.m_2;

/**
 * checkPhone takes AuthPhoneInfo directly rather than inside BaseParam. getCheckUser uses a raw
 * BaseParam, so its payload type is not checked.
 */
public interface AuthConfigService {

    /**
     * 验证姓名
     */
    @m_2("/a/verify/user/name")
    LiveData<BaseResponse<AuthNameInfo>> checkName(@a BaseParam<AuthName> param);

    /**
     * 验证手机号
     */
    @m_2("/a/check/user/phone")
    LiveData<BaseResponse<AuthNameInfo>> checkPhone(@a AuthPhoneInfo param);

    /**
     * 认证列表
     */
    @m_2("/a/get/authentication/config")
    LiveData<BaseResponse<AuthConfigListInfo>> getAuthConfig(@a BaseParam<Object> param);

    /**
     * 认证后获取用户认证信息
     */
    @m_2("/a/get/userAuthInfo")
    LiveData<BaseResponse<AuthUserInfo>> getCheckUser(@a BaseParam param);


}
