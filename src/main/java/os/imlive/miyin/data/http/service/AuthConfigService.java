/*
 * Declares Retrofit endpoints for the authentication flow: verifying a name, checking a phone
 * number, listing the authentication options and reading the user's authentication info once it is
 * done.
 */
package os.imlive.miyin.data.http.service;

import androidx.lifecycle.LiveData;

import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.AuthConfigListInfo;
import os.imlive.miyin.data.model.AuthName;
import os.imlive.miyin.data.model.AuthNameInfo;
import os.imlive.miyin.data.model.AuthPhoneInfo;
import os.imlive.miyin.data.model.AuthUserInfo;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * checkPhone sends AuthPhoneInfo as the whole body instead of wrapping it in BaseParam, so its
 * JSON shape differs from the other three; checkName and checkPhone both parse into AuthNameInfo.
 */
public interface AuthConfigService {

    /**
     * 验证姓名
     */
    @POST("/a/verify/user/name")
    LiveData<BaseResponse<AuthNameInfo>> checkName(@Body BaseParam<AuthName> param);

    /**
     * 验证手机号
     */
    @POST("/a/check/user/phone")
    LiveData<BaseResponse<AuthNameInfo>> checkPhone(@Body AuthPhoneInfo param);

    /**
     * 认证列表
     */
    @POST("/a/get/authentication/config")
    LiveData<BaseResponse<AuthConfigListInfo>> getAuthConfig(@Body BaseParam<Object> param);

    /**
     * 认证后获取用户认证信息
     */
    @POST("/a/get/userAuthInfo")
    LiveData<BaseResponse<AuthUserInfo>> getCheckUser(@Body BaseParam param);


}
