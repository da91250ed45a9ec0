/*
 * Declares Retrofit endpoints for SMS codes, identity info, certification and account checks and
 * face verification. Several use raw BaseResponse or raw BaseParam, so their data field has no
 * declared model type and callers can read only the code and message.
 */
package os.imlive.miyin.data.http.service;

import androidx.lifecycle.LiveData;

import os.imlive.miyin.data.http.param.AuthSafeParam;
import os.imlive.miyin.data.http.param.AuthSaveParam;
import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.param.FaceAuthConfigResp;
import os.imlive.miyin.data.http.param.FaceAuthReq;
import os.imlive.miyin.data.http.param.FaceAuthResultReq;
import os.imlive.miyin.data.http.param.FaceAuthResultResp;
import os.imlive.miyin.data.http.param.SMSCheck;
import os.imlive.miyin.data.http.param.SMSParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.IdentityInfo;
import os.imlive.miyin.data.model.SMSCode;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * In saveIdentityInfo, the check value is inserted directly after "auth" with no slash, so "Check"
 * yields "/authCheck/saveAuthInfos"; Retrofit URL-encodes path values by default, so a slash
 * inside check becomes %2F and does not add a path segment.
 */
public interface AuthService {
    /** 发送短信 */
    @POST("/auth/sendVerificationCode")
    LiveData<BaseResponse<SMSCode>> sms(@Body BaseParam<SMSParam> param);
    /** 校验短信 */
    @POST("/ptl/sms/check")
    LiveData<BaseResponse> smsCheck(@Body BaseParam<SMSCheck> param);

    /**
     * 后台控制-发送短信
     */
    @POST("/ptl/sms")
    LiveData<BaseResponse<SMSCode>> smsCan(@Body BaseParam<SMSParam> param);

    /** 获取身份标识 */
    @POST("/auth/getAuthInfos")
    LiveData<BaseResponse<IdentityInfo>> fetchIdentityInfo(@Body BaseParam param);
    /** 提交身份标识 */
    @POST("/auth{check}/saveAuthInfos")
    LiveData<BaseResponse> saveIdentityInfo(
        @Path("check") String check, @Body BaseParam<AuthSaveParam> param);

    /**
     * Takes the same AuthSaveParam body as saveIdentityInfo but posts to a fixed path, and its
     * reply has no typed data.
     */
    @POST("/a/check/user/certification")
    LiveData<BaseResponse> certificationCheck(@Body BaseParam<AuthSaveParam> param);

    /**
     * Sends AuthSafeParam; as with certificationCheck, callers can judge only the code and
     * message.
     */
    @POST("/a/check/user/account/safe")
    LiveData<BaseResponse> checkAccountSafe(@Body BaseParam<AuthSafeParam> param);

    /** 实人自助侧获取Token (Token鉴权) */
    @POST("/auth/faceAuth/config/get")
    LiveData<BaseResponse<FaceAuthConfigResp>> getFaceAuthConfig(@Body BaseParam param);

    /** 给外部传入姓名、身份证信息的Token鉴权 */
    @POST("/auth/faceAuth/config/withUserInfo/get")
    LiveData<BaseResponse<FaceAuthConfigResp>> getFaceAuthConfigWithUserInfo(@Body BaseParam<FaceAuthReq> param);

    /** 保存实人认证结果 */
    @POST("/auth/faceAuth/result/get")
    LiveData<BaseResponse<FaceAuthResultResp>> saveFaceAuthResult(@Body BaseParam<FaceAuthResultReq> param);
}
