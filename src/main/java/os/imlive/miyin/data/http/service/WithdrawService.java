/*
 * Declares the Retrofit endpoints for the withdrawal flow: score and cash info, income and
 * withdrawal records, saving identity details, an SMS code and the guild commission rate. Each one
 * posts a BaseParam body and returns LiveData of BaseResponse.
 */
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

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * fetchWithdrawIncomeList and fetchWithdrawRecordList take the same WithdrawRecordParam and return
 * the same WithdrawIncomeInfo, so only the path decides which list comes back. sms here posts to
 * /tour/sms, a different path from UserService.sms, though both use SMSParam and SMSCode.
 * fetchScoreInfo and percent send a raw BaseParam with no typed payload.
 */
public interface WithdrawService {

    /**
     * 获取积分信息
     */
    @POST("/withdraw/getScoreInfos")
    LiveData<BaseResponse<ScoreInfo>> fetchScoreInfo(@Body BaseParam param);

    /**
     * 获取提现信息
     */
    @POST("/withdraw/getWithdrawInfos")
    LiveData<BaseResponse<WithdrawCashInfo>> fetchWithdrawCashInfo(@Body BaseParam<WithdrawInfoParam> param);

    /**
     * 收入记录
     */
    @POST("/withdraw/income/list")
    LiveData<BaseResponse<WithdrawIncomeInfo>> fetchWithdrawIncomeList(@Body BaseParam<WithdrawRecordParam> param);

    /**
     * 提现纪录
     */
    @POST("/withdraw/record/list")
    LiveData<BaseResponse<WithdrawIncomeInfo>> fetchWithdrawRecordList(@Body BaseParam<WithdrawRecordParam> param);

    /**
     * 保存身份信息
     */
    @POST("/withdraw/check/saveIdentityInfos")
    LiveData<BaseResponse> saveIdentityInfo(@Body BaseParam<AuthSaveWithdrawParam> param);

    /**
     * 获取验证码
     */
    @POST("/tour/sms")
    LiveData<BaseResponse<SMSCode>> sms(@Body BaseParam<SMSParam> param);

    /**
     * 公会提成比率
     */
    @POST("/guild/percent")
    LiveData<BaseResponse<FamilyPercentInfo>> percent(@Body BaseParam param);
}
