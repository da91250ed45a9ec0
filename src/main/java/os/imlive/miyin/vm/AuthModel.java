/*
 * Identity, SMS and face-verification requests. Sensitive strings such as card name, card number,
 * phone number, SMS code, identity and name are passed through AesEncryptor.encrypt before they
 * are placed in the request, while ids, event types and order ids go out as they are. Each method
 * builds its parameters, wraps them in BaseParam, and returns the LiveData from a newly created
 * AuthService.
 */
package os.imlive.miyin.vm;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import os.imlive.miyin.data.http.ServiceFactory;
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
import os.imlive.miyin.data.http.service.AuthService;
import os.imlive.miyin.data.model.IdentityInfo;
import os.imlive.miyin.data.model.SMSCode;

import app.image.AesEncryptor;

public class AuthModel extends ViewModel {
    public LiveData<BaseResponse<IdentityInfo>> fetchIdentityInfo() {
        // A raw BaseParam with no payload.
        BaseParam param = new BaseParam();
        return ServiceFactory.create(AuthService.class).fetchIdentityInfo(param);
    }

    public LiveData<BaseResponse> certificationCheck(String cardName, String cardNum) {
        AuthSaveParam param = new AuthSaveParam();
        // Both values are encrypted separately before they are sent.
        param.setCardName(AesEncryptor.encrypt(cardName));
        param.setCardNum(AesEncryptor.encrypt(cardNum));
        return ServiceFactory.create(AuthService.class).certificationCheck(new BaseParam<AuthSaveParam>(param));
    }

    public LiveData<BaseResponse<SMSCode>> sms(String accountId, String event, String type) {
        SMSParam param = new SMSParam(accountId, event, type);
        return ServiceFactory.create(AuthService.class).sms(new BaseParam<SMSParam>(param));
    }

    /**
     * Uses the same parameters as sms but a separate service endpoint.
     */
    public LiveData<BaseResponse<SMSCode>> smsCan(String accountId, String event, String type) {
        SMSParam param = new SMSParam(accountId, event, type);
        return ServiceFactory.create(AuthService.class).smsCan(new BaseParam<SMSParam>(param));
    }

    public LiveData<BaseResponse> smsCheck(String accountId, String code, String eventType) {
        // Only the code is encrypted; accountId and eventType are sent in plain form.
        SMSCheck safeParam = new SMSCheck(accountId, AesEncryptor.encrypt(code), eventType);
        return ServiceFactory.create(AuthService.class).smsCheck(new BaseParam<SMSCheck>(safeParam));
    }

    /**
     * 保存身份信息
     */
    public LiveData<BaseResponse> saveIdentityInfo(AuthSaveParam saveParam) {

        // The caller's object is changed in place, so its getters return the encrypted values
        // afterward; passing the same object again would encrypt those values a second time.
        saveParam.setCardName(AesEncryptor.encrypt(saveParam.getCardName()));
        saveParam.setCardNum(AesEncryptor.encrypt(saveParam.getCardNum()));
        saveParam.setPhoneNum(AesEncryptor.encrypt(saveParam.getPhoneNum()));
        // An empty or null order id gives "" and any other value gives "/check"; for example,
        // orderId "123" sends "/check" as the first argument to saveIdentityInfo.
        String bizGetType = TextUtils.isEmpty(saveParam.getOrderId()) ? "" : "/check";
        return ServiceFactory.create(AuthService.class).saveIdentityInfo(bizGetType, new BaseParam<AuthSaveParam>(saveParam));
    }

    /**
     * 验证提现/安全验证验证码
     */
    public LiveData<BaseResponse> checkAccountSafe(int code) {
        // The code is sent as an int and is not encrypted.
        AuthSafeParam safeParam = new AuthSafeParam(code);
        return ServiceFactory.create(AuthService.class).checkAccountSafe(new BaseParam<>(safeParam));
    }

    /**
     * 获取人脸识别配置
     */
    public LiveData<BaseResponse<FaceAuthConfigResp>> getFaceAuthConfig(boolean isSaveInfo, String identity,String name,String orderId) {
        // With isSaveInfo true, the encrypted identity and name go out with the order id; with
        // false, an empty BaseParam goes to a separate endpoint.
        if (isSaveInfo){
            FaceAuthReq faceAuthReq = new FaceAuthReq(AesEncryptor.encrypt(identity), AesEncryptor.encrypt(name), orderId);
            return ServiceFactory.create(AuthService.class).getFaceAuthConfigWithUserInfo(new BaseParam<>(faceAuthReq));
        }else {
            return ServiceFactory.create(AuthService.class).getFaceAuthConfig(new BaseParam<>());
        }

    }

    /**
     * 获取人脸识别配置
     */
    public LiveData<BaseResponse<FaceAuthConfigResp>> getFaceAuthConfigWithUserInfo(String identity,String name,String orderId) {
        // As in getFaceAuthConfig, identity and name are encrypted before they are sent.
        FaceAuthReq faceAuthReq = new FaceAuthReq(AesEncryptor.encrypt(identity), AesEncryptor.encrypt(name), orderId);
        return ServiceFactory.create(AuthService.class).getFaceAuthConfigWithUserInfo(new BaseParam<>(faceAuthReq));

    }


    /**
     * 保存人脸识别结果
     */
    public LiveData<BaseResponse<FaceAuthResultResp>> saveFaceAuthResult(String uuid, String orderId) {
        // The uuid and order id are both sent without encryption.
        FaceAuthResultReq faceAuthResultReq = new FaceAuthResultReq(uuid, orderId);
        return ServiceFactory.create(AuthService.class).saveFaceAuthResult(new BaseParam<>(faceAuthResultReq));
    }
}
