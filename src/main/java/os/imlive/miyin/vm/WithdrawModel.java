/*
 * Wraps withdrawal-related requests for the UI in a ViewModel that has no fields. Each method
 * builds one parameter object, wraps it in a BaseParam and returns the LiveData from
 * WithdrawService. The exception is sms, which goes through AuthService. Nothing is cached or
 * combined here, so each screen observes the returned LiveData itself.
 */
package os.imlive.miyin.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import os.imlive.miyin.data.http.ServiceFactory;
import os.imlive.miyin.data.http.param.AuthSaveWithdrawParam;
import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.param.SMSParam;
import os.imlive.miyin.data.http.param.WithdrawInfoParam;
import os.imlive.miyin.data.http.param.WithdrawRecordParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.http.service.AuthService;
import os.imlive.miyin.data.http.service.WithdrawService;
import os.imlive.miyin.data.model.FamilyPercentInfo;
import os.imlive.miyin.data.model.SMSCode;
import os.imlive.miyin.data.model.ScoreInfo;
import os.imlive.miyin.data.model.WithdrawCashInfo;
import os.imlive.miyin.data.model.WithdrawIncomeInfo;

public class WithdrawModel extends ViewModel {

    public LiveData<BaseResponse<WithdrawCashInfo>> fetchWithdrawCashInfo(String account) {
        WithdrawInfoParam param = new WithdrawInfoParam(account);
        return ServiceFactory.create(WithdrawService.class).fetchWithdrawCashInfo(new BaseParam<>(param));
    }

    /**
     * The income list and the record list both use WithdrawRecordParam with page, count and lang
     * in the same order; only the service endpoint differs.
     */
    public LiveData<BaseResponse<WithdrawIncomeInfo>> fetchWithdrawIncomeList(int page, int count, String lang) {
        WithdrawRecordParam param = new WithdrawRecordParam(page, count, lang);
        return ServiceFactory.create(WithdrawService.class).fetchWithdrawIncomeList(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<WithdrawIncomeInfo>> fetchWithdrawRecordList(int page, int count, String lang) {
        WithdrawRecordParam param = new WithdrawRecordParam(page, count, lang);
        return ServiceFactory.create(WithdrawService.class).fetchWithdrawRecordList(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<SMSCode>> sms(String areaCode, String mobile) {
        // Goes through AuthService, not WithdrawService. The mobile is sent as given, without the
        // AesEncryptor step that UserViewModel.sms uses, and the third SMSParam argument is an
        // empty string.
        SMSParam param = new SMSParam(areaCode, mobile, "");
        return ServiceFactory.create(AuthService.class).sms(new BaseParam<>(param));
    }

    /**
     * Forwards the caller-built identity parameter unchanged; nothing is checked here.
     */
    public LiveData<BaseResponse> saveIdentityInfo(AuthSaveWithdrawParam param) {
        return ServiceFactory.create(WithdrawService.class).saveIdentityInfo(new BaseParam<>(param));
    }

    /**
     * Like percent, this sends a BaseParam built by the no-argument constructor.
     */
    public LiveData<BaseResponse<ScoreInfo>> fetchScoreInfo() {
        return ServiceFactory.create(WithdrawService.class).fetchScoreInfo(new BaseParam<>());
    }

    public LiveData<BaseResponse<FamilyPercentInfo>> percent() {
        return ServiceFactory.create(WithdrawService.class).percent(new BaseParam<>());
    }
}
