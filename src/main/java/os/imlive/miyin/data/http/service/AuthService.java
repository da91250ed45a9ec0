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

import w.a0.a;
import w.a0.m_2;
import w.a0.q_2;

/**
 * saveIdentityInfo binds its check argument to the {check} placeholder, so each check value gives
 * a different path. smsCheck and saveIdentityInfo return a raw BaseResponse: only code and message
 * have a known type.
 */
public interface AuthService {
    /** 发送短信 */
    @m_2("/auth/sendVerificationCode")
    LiveData<BaseResponse<SMSCode>> sms(@a BaseParam<SMSParam> param);
    /** 校验短信 */
    @m_2("/ptl/sms/check")
    LiveData<BaseResponse> smsCheck(@a BaseParam<SMSCheck> param);

    /**
     * 后台控制-发送短信
     */
    @m_2("/ptl/sms")
    LiveData<BaseResponse<SMSCode>> smsCan(@a BaseParam<SMSParam> param);

    /** 获取身份标识 */
    @m_2("/auth/getAuthInfos")
    LiveData<BaseResponse<IdentityInfo>> fetchIdentityInfo(@a BaseParam param);
    /** 提交身份标识 */
    @m_2("/auth{check}/saveAuthInfos")
    LiveData<BaseResponse> saveIdentityInfo(
        @q_2("check") String check, @a BaseParam<AuthSaveParam> param);

    /**
     * Takes the same AuthSaveParam as saveIdentityInfo. The raw BaseResponse leaves data untyped,
     * so decide on the code.
     */
    @m_2("/a/check/user/certification")
    LiveData<BaseResponse> certificationCheck(@a BaseParam<AuthSaveParam> param);

    /**
     * Also untyped. Success or failure is carried by the code alone.
     */
    @m_2("/a/check/user/account/safe")
    LiveData<BaseResponse> checkAccountSafe(@a BaseParam<AuthSafeParam> param);

    /** 实人自助侧获取Token (Token鉴权) */
    @m_2("/auth/faceAuth/config/get")
    LiveData<BaseResponse<FaceAuthConfigResp>> getFaceAuthConfig(@a BaseParam param);

    /** 给外部传入姓名、身份证信息的Token鉴权 */
    @m_2("/auth/faceAuth/config/withUserInfo/get")
    LiveData<BaseResponse<FaceAuthConfigResp>> getFaceAuthConfigWithUserInfo(@a BaseParam<FaceAuthReq> param);

    /** 保存实人认证结果 */
    @m_2("/auth/faceAuth/result/get")
    LiveData<BaseResponse<FaceAuthResultResp>> saveFaceAuthResult(@a BaseParam<FaceAuthResultReq> param);
}
