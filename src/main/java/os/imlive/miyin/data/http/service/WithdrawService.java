package os.imlive.miyin.data.http.service;

import androidx.lifecycle.LiveData;

import os.imlive.miyin.data.http.param.AuthSaveWithdrawParam;
import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.param.SMSParam;
import os.imlive.miyin.data.http.param.WithdrawInfoParam;
import os.imlive.miyin.data.http.param.WithdrawRecordParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.FamilyPercentInfo;
import os.imlive.miyin.data.model.SMSCode;
import os.imlive.miyin.data.model.ScoreInfo;
import os.imlive.miyin.data.model.WithdrawCashInfo;
import os.imlive.miyin.data.model.WithdrawIncomeInfo;

import w.a0.a;
import w.a0.m_2;

/**
 * Score, withdrawal and identity requests. fetchWithdrawIncomeList and fetchWithdrawRecordList
 * take the same WithdrawRecordParam and return the same WithdrawIncomeInfo, so only the path
 * separates income records from withdrawal records. This sms targets /tour/sms, not the
 * phone-change path used by UserService.sms.
 */
public interface WithdrawService {

    /**
     * 获取积分信息
     */
    @m_2("/withdraw/getScoreInfos")
    LiveData<BaseResponse<ScoreInfo>> fetchScoreInfo(@a BaseParam param);

    /**
     * 获取提现信息
     */
    @m_2("/withdraw/getWithdrawInfos")
    LiveData<BaseResponse<WithdrawCashInfo>> fetchWithdrawCashInfo(@a BaseParam<WithdrawInfoParam> param);

    /**
     * 收入记录
     */
    @m_2("/withdraw/income/list")
    LiveData<BaseResponse<WithdrawIncomeInfo>> fetchWithdrawIncomeList(@a BaseParam<WithdrawRecordParam> param);

    /**
     * 提现纪录
     */
    @m_2("/withdraw/record/list")
    LiveData<BaseResponse<WithdrawIncomeInfo>> fetchWithdrawRecordList(@a BaseParam<WithdrawRecordParam> param);

    /**
     * 保存身份信息
     */
    @m_2("/withdraw/check/saveIdentityInfos")
    LiveData<BaseResponse> saveIdentityInfo(@a BaseParam<AuthSaveWithdrawParam> param);

    /**
     * 获取验证码
     */
    @m_2("/tour/sms")
    LiveData<BaseResponse<SMSCode>> sms(@a BaseParam<SMSParam> param);

    /**
     * 公会提成比率
     */
    @m_2("/guild/percent")
    LiveData<BaseResponse<FamilyPercentInfo>> percent(@a BaseParam param);
}
