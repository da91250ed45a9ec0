/*
 * Personal-verification requests on AuthConfigService. Each method returns the service's LiveData
 * and keeps no state. checkName encrypts the identity number and name before they are sent.
 */
package os.imlive.miyin.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import os.imlive.miyin.data.http.ServiceFactory;
import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.http.service.AuthConfigService;
import os.imlive.miyin.data.model.AuthConfigListInfo;
import os.imlive.miyin.data.model.AuthName;
import os.imlive.miyin.data.model.AuthNameInfo;
import os.imlive.miyin.data.model.AuthPhoneInfo;
import os.imlive.miyin.data.model.AuthUserInfo;

import app.image.AesEncryptor;

/**
 * @Description: 个人认证管理
 */
public class AuthViewModel extends ViewModel {

    /**
     * 认证配置查询
     */
    public LiveData<BaseResponse<AuthConfigListInfo>> getAuthConfig() {
        // Wraps a bare Object as the payload, while getCheckUser sends a BaseParam with no
        // payload.
        BaseParam<Object> param = new BaseParam<>(new Object());
        return ServiceFactory.create(AuthConfigService.class).getAuthConfig(param);
    }

    /**
     * 身份校验
     */
    public LiveData<BaseResponse<AuthNameInfo>> checkPhone(AuthPhoneInfo param) {
        // The caller's object is passed as the request body directly, without a BaseParam wrapper
        // and without encryption.
        return ServiceFactory.create(AuthConfigService.class).checkPhone(param);
    }

    /**
     * 身份校验
     */
    public LiveData<BaseResponse<AuthNameInfo>> checkName(String identityNum, String name, long uuid) {
        AuthName authName = new AuthName();
        authName.setIdentity(AesEncryptor.encrypt(identityNum));
        authName.setName(AesEncryptor.encrypt(name));
        // The uuid is set as given; only the two strings above are encrypted.
        authName.setUuid(uuid);
        return ServiceFactory.create(AuthConfigService.class).checkName(new BaseParam<AuthName>(authName));
    }

    /**
     * 查询用户是否认证过(老用户)
     */
    public LiveData<BaseResponse<AuthUserInfo>> getCheckUser() {
        return ServiceFactory.create(AuthConfigService.class).getCheckUser(new BaseParam<>());
    }
}
