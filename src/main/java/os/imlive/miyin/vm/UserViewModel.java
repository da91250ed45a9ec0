/*
 * Exposes user-account network requests to the UI through a ViewModel that keeps no fields. Each
 * method builds the request object for one call and wraps it in a BaseParam. It then gets a
 * UserService from ServiceFactory and returns that service's LiveData of BaseResponse directly, so
 * callers observe the result instead of receiving it. The only work done before sending is
 * encrypting the phone number in sms and updateNumber and copying fields in modifyUserInfo.
 */
package os.imlive.miyin.vm;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import os.imlive.miyin.data.http.ServiceFactory;
import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.param.CheckSMSParam;
import os.imlive.miyin.data.http.param.ClickSMSParam;
import os.imlive.miyin.data.http.param.ExchangeListParam;
import os.imlive.miyin.data.http.param.ExchangeParam;
import os.imlive.miyin.data.http.param.ExchangeRecordParam;
import os.imlive.miyin.data.http.param.GiftWallListParam;
import os.imlive.miyin.data.http.param.LiveTimeIncomeParam;
import os.imlive.miyin.data.http.param.ModifyUserInfoParam;
import os.imlive.miyin.data.http.param.MountParam;
import os.imlive.miyin.data.http.param.RelationDetailParam;
import os.imlive.miyin.data.http.param.RelationListParam;
import os.imlive.miyin.data.http.param.SMSParam;
import os.imlive.miyin.data.http.param.UpdateLocationParam;
import os.imlive.miyin.data.http.param.UpdateMyPropsParam;
import os.imlive.miyin.data.http.param.UpdatePrivacyParam;
import os.imlive.miyin.data.http.param.UserInfoParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.http.service.UserService;
import os.imlive.miyin.data.model.Account;
import os.imlive.miyin.data.model.ExchangeInfo;
import os.imlive.miyin.data.model.ExchangeRecordInfo;
import os.imlive.miyin.data.model.GiftWallList;
import os.imlive.miyin.data.model.GuardListInfo;
import os.imlive.miyin.data.model.LiveAdvertisementInfo;
import os.imlive.miyin.data.model.LiveIncome;
import os.imlive.miyin.data.model.LiveTime;
import os.imlive.miyin.data.model.MsgNoticeConfig;
import os.imlive.miyin.data.model.MsgNoticeParam;
import os.imlive.miyin.data.model.PropsListInfo;
import os.imlive.miyin.data.model.SMSCode;
import os.imlive.miyin.data.model.UserInfo;
import os.imlive.miyin.data.model.UserInfoEdit;
import os.imlive.miyin.data.model.UserLevelDetailInfo;
import os.imlive.miyin.data.model.UserMountInfo;
import os.imlive.miyin.data.model.UserRelationBean;
import os.imlive.miyin.data.model.UserRelationDetailBean;
import app.image.AesEncryptor;

/**
 * Nothing returned by these methods is stored here, so a screen that wants a result again must
 * keep the LiveData it was given or call the method again.
 */
public class UserViewModel extends ViewModel {

    /**
     * Uses the no-argument BaseParam, so only what BaseParam sets on its own is sent;
     * fetchUserAccount, the two guard fetches, getMountList, getPropsList and indexAdvertisement
     * use the same empty form.
     */
    public LiveData<BaseResponse<UserLevelDetailInfo>> fetchLevelInfo() {
        return ServiceFactory.create(UserService.class).fetchLevelInfo(new BaseParam<>());
    }

    public LiveData<BaseResponse<LiveTime>> fetchLiveTimeRecord(boolean isBuy) {
        LiveTimeIncomeParam liveTimeParam = new LiveTimeIncomeParam(isBuy);
        return ServiceFactory.create(UserService.class).fetchLiveTimeRecord(new BaseParam<>(liveTimeParam));
    }

    /**
     * Builds the same LiveTimeIncomeParam from isBuy as fetchLiveTimeRecord; only the service
     * method differs, so both record kinds are requested with the same flag.
     */
    public LiveData<BaseResponse<LiveIncome>> fetchLiveIncomeRecord(boolean isBuy) {
        LiveTimeIncomeParam liveIncomeParam = new LiveTimeIncomeParam(isBuy);
        return ServiceFactory.create(UserService.class).fetchLiveIncomeRecord(new BaseParam<>(liveIncomeParam));
    }

    public LiveData<BaseResponse<GiftWallList>> fetchGiftWallList(int type, long targetUid) {
        GiftWallListParam param = new GiftWallListParam(type, targetUid);
        return ServiceFactory.create(UserService.class).fetchGiftWallList(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<UserRelationDetailBean>> fetchRelationDetail(long targetId) {
        return ServiceFactory.create(UserService.class).fetchRelationDetail(new BaseParam<>(new RelationDetailParam(targetId)));
    }

    public LiveData<BaseResponse<List<UserRelationBean>>> fetchRelationList(int type, int page, long targetId) {
        return ServiceFactory.create(UserService.class).fetchRelationList(new BaseParam<>(new RelationListParam(type, page, targetId)));
    }

    /**
     * Returns a raw BaseResponse with no typed payload, so callers can only inspect the response
     * wrapper itself.
     */
    public LiveData<BaseResponse> update(int id, int type) {
        MountParam.UpdateParam updateParam = new MountParam.UpdateParam(id, type);
        return ServiceFactory.create(UserService.class).update(new BaseParam<>(updateParam));
    }

    public LiveData<BaseResponse> UpdateHeadProps(long propsId, int type) {
        UpdateMyPropsParam updatePropsParam = new UpdateMyPropsParam(propsId, type);
        return ServiceFactory.create(UserService.class).UpdateHeadProps(new BaseParam<>(updatePropsParam));
    }

    /**
     * Unlike sms and updateNumber, the mobile number goes into ClickSMSParam as given, without
     * passing through AesEncryptor.
     */
    public LiveData<BaseResponse> updateClickNumber(String areaCode, String mobile, String ticket) {
        ClickSMSParam param = new ClickSMSParam(areaCode, mobile, ticket);
        return ServiceFactory.create(UserService.class).updateClickNumber(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<MsgNoticeConfig>> getMsgNoticeSwitch() {
        // Wraps a bare Object instead of using the no-argument BaseParam form seen in
        // fetchLevelInfo, so the request carries a payload object that has no fields.
        return ServiceFactory.create(UserService.class).getMsgNoticeSwitch(new BaseParam<>(new Object()));
    }

    public LiveData<BaseResponse> updateMsgNoticeSwitch(int type, int is_notify) {
        return ServiceFactory.create(UserService.class).updateMsgNoticeSwitch(new BaseParam<>(new MsgNoticeParam(type, is_notify)));
    }

    public LiveData<BaseResponse<Account>> fetchUserAccount() {
        return ServiceFactory.create(UserService.class).getUserAccount(new BaseParam<>());
    }

    public LiveData<BaseResponse<SMSCode>> sms(String areaCode, String mobile, String ticket) {
        // Only the mobile number is passed through AesEncryptor.encrypt; areaCode and ticket are
        // placed in SMSParam unchanged.
        SMSParam smsParam = new SMSParam(areaCode, AesEncryptor.encrypt(mobile), ticket);
        return ServiceFactory.create(UserService.class).sms(new BaseParam<>(smsParam));
    }

    public LiveData<BaseResponse> updateNumber(String areaCode, String mobile, String code) {
        // Encrypts the mobile the same way as sms, so both requests carry the number in the same
        // form, while the verification code is sent as given.
        CheckSMSParam param = new CheckSMSParam(areaCode, AesEncryptor.encrypt(mobile), code);
        return ServiceFactory.create(UserService.class).updateNumber(new BaseParam<>(param));
    }

    /**
     * Longitude and latitude are boxed Doubles, so a null for either is passed into
     * UpdateLocationParam unchanged rather than failing here.
     */
    public LiveData<BaseResponse> updateLocation(String location, Double longitude, Double latitude) {
        UpdateLocationParam updateLocationParam = new UpdateLocationParam(location, longitude, latitude);
        return ServiceFactory.create(UserService.class).updateLocation(new BaseParam<>(updateLocationParam));
    }

    /**
     * Forwards the caller-built privacy parameter as is; its fields are not checked or filled in
     * here.
     */
    public LiveData<BaseResponse> updatePrivacy(UpdatePrivacyParam param) {
        return ServiceFactory.create(UserService.class).updatePrivacy(new BaseParam<>(param));
    }

    /**
     * Redeeming a code yields an Account in the response body, unlike most update calls here,
     * which return an untyped BaseResponse.
     */
    public LiveData<BaseResponse<Account>> exchange(String code) {
        ExchangeParam param = new ExchangeParam(code);
        return ServiceFactory.create(UserService.class).exchange(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<ExchangeRecordInfo>> fetchExchangeRecordList(int page, int type, String token) {
        // The method takes page before type, but ExchangeRecordParam takes type first, so the two
        // are swapped on the way in; keep this order if either signature changes.
        ExchangeRecordParam param = new ExchangeRecordParam(type, page, token);
        return ServiceFactory.create(UserService.class).fetchExchangeRecordList(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<ExchangeInfo>> fetchExchangeList(String token) {
        ExchangeListParam param = new ExchangeListParam(token);
        return ServiceFactory.create(UserService.class).fetchExchangeList(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<GuardListInfo>> getMyGuardData() {
        return ServiceFactory.create(UserService.class).getMyGuardData(new BaseParam<>());
    }

    public LiveData<BaseResponse<GuardListInfo>> getGuardDataByMe() {
        return ServiceFactory.create(UserService.class).getGuardDataByMe(new BaseParam<>());
    }

    public LiveData<BaseResponse<UserInfo>> fetchUserInfo(long uId) {
        return ServiceFactory.create(UserService.class).fetchUserInfo(new BaseParam<>(new UserInfoParam(uId)));
    }

    /**
     * Copies the edit into a fresh ModifyUserInfoParam and then sets identity on the BaseParam. A
     * null userInfoEdit fails with a NullPointerException at the first getter, before any request
     * is made.
     */
    public LiveData<BaseResponse<UserInfo>> modifyUserInfo(UserInfoEdit userInfoEdit) {
        ModifyUserInfoParam param = new ModifyUserInfoParam();
        param.setAvatar(userInfoEdit.getmAvatar());
        param.setBio(userInfoEdit.getmBio());
        // Path is always the fixed value head, whatever the edit contains.
        param.setPath("head");
        // Birthday is copied only when present, so a null leaves whatever ModifyUserInfoParam
        // holds by default; every other field is copied even when it is null.
        if (null != userInfoEdit.getmBirthday()) {
            param.setBirthday(userInfoEdit.getmBirthday());
        }
        param.setCountry(userInfoEdit.getmCountry());
        param.setCovers(userInfoEdit.getmCovers());
        param.setUsername(userInfoEdit.getmUsername());
        param.setGender(userInfoEdit.getGender());

        BaseParam<ModifyUserInfoParam> baseParam = new BaseParam<>(param);
        // The BaseParam uid is replaced only for positive ids; for example, uid 0 or -1 skips
        // this, so the uid BaseParam already had is sent.
        if (userInfoEdit.getUid() > 0) {
            baseParam.setmUid(userInfoEdit.getUid());
        }
        // TextUtils.isEmpty is true for both null and an empty string, so in either case the token
        // BaseParam already carries is kept.
        if (!TextUtils.isEmpty(userInfoEdit.getToken())) {
            baseParam.setmToken(userInfoEdit.getToken());
        }
        return ServiceFactory.create(UserService.class).modifyUserInfo(baseParam);
    }

    /**
     * The vip_id goes into MountParam.PurchaseCarParam, and the result is an untyped BaseResponse.
     */
    public LiveData<BaseResponse> purchaseCar(int vip_id) {
        MountParam.PurchaseCarParam param = new MountParam.PurchaseCarParam(vip_id);
        return ServiceFactory.create(UserService.class).purchaseCar(new BaseParam<>(param));
    }

    /**
     * The is_show value is passed through to MountParam.CarSwitchParam unchanged; no range is
     * enforced here.
     */
    public LiveData<BaseResponse> showCarSwitch(int is_show) {
        MountParam.CarSwitchParam param = new MountParam.CarSwitchParam(is_show);
        return ServiceFactory.create(UserService.class).showCarSwitch(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<UserMountInfo>> getMountList() {
        return ServiceFactory.create(UserService.class).getMountList(new BaseParam<>());
    }

    public LiveData<BaseResponse<List<PropsListInfo>>> getPropsList() {
        return ServiceFactory.create(UserService.class).getPropsList(new BaseParam<>());
    }

    public LiveData<BaseResponse<List<LiveAdvertisementInfo>>> indexAdvertisement() {
        return ServiceFactory.create(UserService.class).indexAdvertisement(new BaseParam<>());
    }
}
