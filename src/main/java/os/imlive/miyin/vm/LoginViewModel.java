/*
 * Drives sign-in, registration and account switching against the login HTTP service, and keeps the
 * resulting session on the device. The login-style calls (both register overloads, smsLogin,
 * wxLogin, quickLogin, qqLogin and changeUser) attach an observer to the service's LiveData. That
 * observer turns the response code into LoginResponse values on mLoginState and, on success,
 * persists the token, full user and IM settings through saveUser. The remaining calls return the
 * service's LiveData unobserved, so the caller handles their results. logout tears down every
 * piece of local session state, and isLogin checks whether a saved user can be loaded.
 */
package os.imlive.miyin.vm;

import android.content.Intent;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.data.http.ServiceFactory;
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
import os.imlive.miyin.data.http.response.LoginResponse;
import os.imlive.miyin.data.http.service.LoginService;
import os.imlive.miyin.data.im.IMClient;
import os.imlive.miyin.data.im.topic.TopicSubscriber;
import os.imlive.miyin.data.model.AccountBean;
import os.imlive.miyin.data.model.AccountList;
import os.imlive.miyin.data.model.CustomerInfo;
import os.imlive.miyin.data.model.Gender;
import os.imlive.miyin.data.model.IMSettings;
import os.imlive.miyin.data.model.LoginData;
import os.imlive.miyin.data.model.RegisterToken;
import os.imlive.miyin.data.model.SMSCode;
import os.imlive.miyin.data.model.ThirdPartRegisterInfo;
import os.imlive.miyin.data.model.UserFull;
import os.imlive.miyin.data.model.UserSetInfo;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.data.repository.IMSettingsRepo;
import os.imlive.miyin.data.repository.UserAppConfigSharedPreferences;
import os.imlive.miyin.data.repository.UserInfoSharedPreferences;
import os.imlive.miyin.data.repository.UserRepo;
import os.imlive.miyin.ui.base.BaseActivity;

import app.image.AesEncryptor;

public class LoginViewModel extends BaseViewModel {

    public BaseActivity mActivity;

    /**
     * One stream shared by every login observer, so a screen watching getLoginState sees results
     * from whichever login call answered last. Each value carries an integer state with the server
     * message, and sometimes register info or LoginData.
     */
    public MutableLiveData<LoginResponse> mLoginState = new MutableLiveData<>();
    public MutableLiveData<SMSLoginParam> smsParam = new MutableLiveData<>();
    
    /**
     * Used by register(nick...), smsLogin, wxLogin, quickLogin, qqLogin and changeUser. Each call
     * gets its own observer instance, but all of them write to the same mLoginState.
     */
    private Observer<BaseResponse<LoginData>> getLoginObserver() {
        return baseResp -> {
            String msg = baseResp.getMsg();
            switch (baseResp.getCode()) {
                // Posts 5 with whatever register token, name, avatar and gender came back. If data
                // is null, an empty ThirdPartRegisterInfo is still posted rather than skipped.
                case F_NEED_REG:
                    LoginData data = baseResp.getData();
                    ThirdPartRegisterInfo registerInfo = new ThirdPartRegisterInfo();
                    if (data!=null) {
                        registerInfo.setRegisterToken(data.getRegisterToken());
                        registerInfo.setUsername(data.getUserName());
                        registerInfo.setAvatar(data.getAvatar());
                        registerInfo.setGender(data.getGender());
                    }
                    mLoginState.postValue(new LoginResponse(5, registerInfo, msg));
                    break;
                case S_OK:
                    LoginData loginData = baseResp.getData();
                    // A success without data returns here without posting, so observers get no
                    // state at all for this response.
                    if (loginData==null) {
                        return;
                    }
                    // Also posts 5, like F_NEED_REG, but takes the register token from getToken.
                    // It also sets state and passes the LoginData itself, which separates this
                    // case from a plain registration request.
                    if("LACK_INFO".equals(loginData.getState())){
                        ThirdPartRegisterInfo lackRegisterInfo = new ThirdPartRegisterInfo();
                        lackRegisterInfo.setRegisterToken(loginData.getToken());
                        lackRegisterInfo.setUsername(loginData.getUserName());
                        lackRegisterInfo.setAvatar(loginData.getAvatar());
                        lackRegisterInfo.setGender(loginData.getGender());
                        lackRegisterInfo.setState(loginData.getState());
                        mLoginState.postValue(new LoginResponse(5, lackRegisterInfo, loginData, msg));
                        // Breaking here leaves the switch before saveUser, so nothing is persisted
                        // for an account that lacks information.
                        break;
                    }
                    // setValue hands 11 to observers at once, before the user is saved. 1 is
                    // posted only after saveUser, so observers see 11 first and then 1. setValue
                    // needs the main thread, and it has it because LiveData calls observers there.
                    mLoginState.setValue(new LoginResponse(11, msg));
                    saveUser(baseResp);
                    mLoginState.postValue(new LoginResponse(1, msg));
                    break;
                case F_ONE_CLICK_AUTH:
                    mLoginState.postValue(new LoginResponse(6, msg));
                    break;
                // Any code not listed above, including every failure, maps to 2 with the server
                // message.
                default:
                    mLoginState.postValue(new LoginResponse(2, msg));
                    break;
            }
        };
    }

    /**
     * Handles F_NEED_REG and failures the same way as getLoginObserver. S_OK has no LACK_INFO
     * check and no 11 step, though. Used only by register(LifecycleOwner, RegisterParam).
     */
    private Observer<BaseResponse<LoginData>> getLoginObserverCode() {
        return baseResp -> {
            String msg = baseResp.getMsg();
            switch (baseResp.getCode()) {
                case F_NEED_REG:
                    LoginData data = baseResp.getData();
                    ThirdPartRegisterInfo registerInfo = new ThirdPartRegisterInfo();
                    if (data!=null) {
                        registerInfo.setRegisterToken(data.getRegisterToken());
                        registerInfo.setUsername(data.getUserName());
                        registerInfo.setAvatar(data.getAvatar());
                        registerInfo.setGender(data.getGender());
                    }
                    mLoginState.postValue(new LoginResponse(5, registerInfo, msg));
                    break;
                case S_OK:
                    // Unlike getLoginObserver, null data still posts 1 here, because saveUser just
                    // returns early.
                    saveUser(baseResp);
                    mLoginState.postValue(new LoginResponse(1, msg));
                    break;
                default:
                    mLoginState.postValue(new LoginResponse(2, msg));
                    break;
            }
        };
    }

    /**
     * Persists a successful login: the operateWhite flag goes to the app-config preferences, the
     * token and full user go to UserRepo, and the IM settings go to IMSettingsRepo. Null data
     * saves nothing. UserRepo is also what isLogin reads back.
     */
    private void saveUser(BaseResponse<LoginData> baseResp) {
        LoginData loginResponse = baseResp.getData();
        if (loginResponse==null) return;
        String token = loginResponse.getToken();
        UserAppConfigSharedPreferences.setAppInfoBoolean("operateWhite", loginResponse.isOperateWhite());
        UserFull userFull = loginResponse.getFullUser();
        IMSettings imSettings = loginResponse.getIMSettings();
        UserRepo userRepo = new UserRepo();
        userRepo.save(token, userFull);
        new IMSettingsRepo().save(imSettings);
    }
    
    public void register(LifecycleOwner lifecycleOwner, String nick, Gender gender, long birth, String avatar, String phone, String smsCode) {
        // RegisterToken.sToken is a static read at call time, so it must already hold the token
        // from an earlier step when this runs.
        RegisterParam param = new RegisterParam(nick, gender, birth, avatar, RegisterToken.sToken, phone, smsCode);
        ServiceFactory.create(LoginService.class)
                .register(new BaseParam<>(param))
                .observe(lifecycleOwner, getLoginObserver());
    }

    public void smsLogin(LifecycleOwner lifecycleOwner, String phone, String invit, String code,  String password, long id) {
        // Only the invite code is AES-encrypted before sending. Phone, code and password go as
        // given.
        SMSLoginParam param = new SMSLoginParam(phone,AesEncryptor.encrypt(invit), code, password, id);
        ServiceFactory.create(LoginService.class)
                .smsLogin(new BaseParam<>(param))
                .observe(lifecycleOwner, getLoginObserver());

    }
    
    /**
     * Unlike the login methods, this returns the service LiveData without observing it. Nothing
     * here touches mLoginState or local storage.
     */
    public LiveData<BaseResponse<Object>> logoutAccount(String username, String deviceId,String deviceInfo,String password,String invit,String contry,String platform,String sign,int autoLogin) {
        LogoutParam param = new LogoutParam(username, deviceId,deviceInfo,password,invit,contry,platform,sign,autoLogin);
        return ServiceFactory.create(LoginService.class)
                .logoutAccount(new BaseParam<>(param));
    }
    public LiveData<BaseResponse<AccountList<AccountBean>>> getMyAccountList(String username, String deviceId,String deviceInfo,String password) {
        // Reuses SMSLoginParam: the four strings fill its first four constructor positions, and 0
        // is the id.
        SMSLoginParam param = new SMSLoginParam(username,deviceId,deviceInfo,password, 0L);
        return ServiceFactory.create(LoginService.class)
                .getMyAccountList(new BaseParam<>(param));
    }
    public LiveData<BaseResponse<AccountList<AccountBean>>> getOneClickUserList(String username, String deviceId) {
        OneClickListParam param = new OneClickListParam(username, deviceId);
        return ServiceFactory.create(LoginService.class)
                .getOneClickUserList(new BaseParam<>(param));
    }
    public LiveData<BaseResponse<AccountList<AccountBean>>> getWechatUserList(String username, String deviceId,String deviceInfo) {
        WechatUserListParam param = new WechatUserListParam(username,deviceId,deviceInfo);
        return ServiceFactory.create(LoginService.class)
                .getWechatUserList(new BaseParam<>(param));
    }
    public LiveData<BaseResponse<AccountList<AccountBean>>> getQQUserList(String username, String deviceId,int accountField) {
        QQUserListParam param = new QQUserListParam(username,deviceId,accountField);
        return ServiceFactory.create(LoginService.class)
                .getQQUserList(new BaseParam<>(param));
    }
    public LiveData<BaseResponse<AccountList<AccountBean>>> getUserList(){
        // The body is a bare Object wrapped in BaseParam, whereas customer uses the no-argument
        // BaseParam.
        Object param = new Object();
        return ServiceFactory.create(LoginService.class)
                .getUserList(new BaseParam<>(param));
    }
    public LiveData<BaseResponse<SMSCode>> sms(String phone, String countryCode, String invitCode) {
        // Here the country code, not the invite code, is AES-encrypted; invitCode is sent as
        // given.
        SMSParam param = new SMSParam(phone,AesEncryptor.encrypt(countryCode), invitCode);
        return ServiceFactory.create(LoginService.class)
                .sms(new BaseParam<>(param));
    }

    /**
     * randomNickName and randomHead build the same RandomNickNameParam from sex and differ only in
     * the endpoint they call.
     */
    public LiveData<BaseResponse<UserSetInfo>> randomNickName(String sex){
        RandomNickNameParam param = new RandomNickNameParam(sex);
        return ServiceFactory.create(LoginService.class)
                .randomNickName(new BaseParam<>(param));
    }
    public LiveData<BaseResponse<UserSetInfo>> randomHead(String sex){
        RandomNickNameParam param = new RandomNickNameParam(sex);
        return ServiceFactory.create(LoginService.class)
                .randomHead(new BaseParam<>(param));
    }
    /**
     * Like quickLogin and qqLogin, the result comes back only through mLoginState, never as a
     * return value. The observer is bound to lifecycleOwner's lifecycle.
     */
    public void wxLogin(LifecycleOwner lifecycleOwner, String code, String invit, long oldUserId) {
        WxLoginParam param = new WxLoginParam(code, invit, oldUserId);

        ServiceFactory.create(LoginService.class)
                .wxLogin(new BaseParam<>(param))
                .observe(lifecycleOwner, getLoginObserver());

    }

    public void quickLogin(LifecycleOwner lifecycleOwner, String token, String phone, String invit, long oldUserId){
        QuickLoginParam param = new QuickLoginParam(token, phone, invit,oldUserId);
        ServiceFactory.create(LoginService.class)
                .quickLogin(new BaseParam<>(param))
                .observe(lifecycleOwner, getLoginObserver());
    }

    //QQ
    public void qqLogin(LifecycleOwner lifecycleOwner, String openId, String accessToken, long oldUserId) {
        QqLoginParam param = new QqLoginParam(openId, accessToken, oldUserId);

        ServiceFactory.create(LoginService.class)
                .qqLogin(new BaseParam<>(param))
                .observe(lifecycleOwner, getLoginObserver());
    }

    /**
     * Switching accounts goes through the full login observer, so a success saves the new
     * account's token, user and IM settings via saveUser.
     */
    public void changeUser(LifecycleOwner lifecycleOwner, long userId) {
        AnchorParam param = new AnchorParam(userId);

        ServiceFactory.create(LoginService.class)
                .changeUser(new BaseParam<>(param))
                .observe(lifecycleOwner, getLoginObserver());

    }

    public LiveData<BaseResponse<CustomerInfo>> customer(){
        return ServiceFactory.create(LoginService.class)
                .customer(new BaseParam<>());
    }
    /**
     * Returns an untyped BaseResponse, so the caller reads the data without a declared type.
     */
    public LiveData<BaseResponse> checkLogin(String uid){
        CheckLoginParam param = new CheckLoginParam(uid);
        return ServiceFactory.create(LoginService.class)
                .checkLogin(new BaseParam<>(param));
    }
    /**
     * Queries UserRepo on every call instead of caching, and answers true whenever that load is
     * non-null.
     */
    public boolean isLogin() {
        return new UserRepo().load() != null;
    }

    /**
     * Clears local state only and makes no server call; MiscViewModel.logout is the one that tells
     * the server. The app database is closed first. Preferences, the app, chat and live topic
     * subscriptions, the IM client and UserManager are cleared before the stored users and IM
     * settings are deleted. Finally the application's user info is cleared.
     */
    public void logout() {
        FloatingApplication.getInstance().CloseDb();
        UserInfoSharedPreferences.clear();
        TopicSubscriber.unsubAppTopic();
        TopicSubscriber.unsubChatTopic();
        TopicSubscriber.unsubLiveTopic();
        IMClient.quit();
        UserManager.getInstance().reset();
        UserRepo userRepo = new UserRepo();
        userRepo.deleteAll();
        IMSettingsRepo imSettingsRepo = new IMSettingsRepo();
        imSettingsRepo.deleteAll();
        FloatingApplication.getInstance().setUserInfo(null);
    }

    /**
     * The caller builds the RegisterParam, including its register token, instead of using
     * RegisterToken.sToken. The result goes through getLoginObserverCode rather than
     * getLoginObserver.
     */
    public void register(LifecycleOwner lifecycleOwner, RegisterParam param ){
        ServiceFactory.create(LoginService.class)
                .register(new BaseParam<>(param)).observe(lifecycleOwner, getLoginObserverCode());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data){
    }

    /**
     * Returns the same instance as the public field, so values posted through either are seen by
     * both.
     */
    public MutableLiveData<LoginResponse> getLoginState() {
        return mLoginState;
    }

    public MutableLiveData<SMSLoginParam> getSmsParam(){
        return smsParam;
    }
}
