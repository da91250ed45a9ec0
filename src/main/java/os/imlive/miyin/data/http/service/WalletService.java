/*
 * Declares the Retrofit endpoints for recharging: the price list, order creation, coin-to-diamond
 * purchase and the channel list. Each one posts a BaseParam body and returns LiveData of
 * BaseResponse.
 */
package os.imlive.miyin.data.http.service;

import androidx.lifecycle.LiveData;

import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.param.CreateChargeByCoinReq;
import os.imlive.miyin.data.http.param.CreateChargeOrderCustomParam;
import os.imlive.miyin.data.http.param.CreateChargeOrderParam;
import os.imlive.miyin.data.http.param.RechargeConfigReq;
import os.imlive.miyin.data.http.param.RechargeConfigResp;
import os.imlive.miyin.data.http.param.UserListChargeParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.ChargeList;
import os.imlive.miyin.data.model.ChargeOrderInfo;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * createCharge and createChargeCustom post to the same path, so what sets the two requests apart
 * is the body: CreateChargeOrderParam for one, CreateChargeOrderCustomParam for the other.
 * createChargeByCoin declares its data as Object, so callers get no typed result from it.
 * RechargeConfigResp comes from the param package but serves here as the response type.
 */
public interface WalletService {

    /**
     * 获取充值金额列表
     */
    @POST("/user/charge/list/group/by/price")
    LiveData<BaseResponse<ChargeList>> listCharge(@Body BaseParam<UserListChargeParam> param);

    /**
     * 创建充值订单
     */
    @POST("/user/charge")
    LiveData<BaseResponse<ChargeOrderInfo>> createCharge(@Body BaseParam<CreateChargeOrderParam> param);

    /**
     * 使用金币购买钻石
     */
    @POST("/user/rechargeDiamondByCoin")
    LiveData<BaseResponse<Object>> createChargeByCoin(@Body BaseParam<CreateChargeByCoinReq> param);

    /**
     * 创建自定义金额充值订单
     */
    @POST("/user/charge")
    LiveData<BaseResponse<ChargeOrderInfo>> createChargeCustom(@Body BaseParam<CreateChargeOrderCustomParam> param);

    /**
     * 渠道列表
     */
    @POST("/cooperator/config/list")
    LiveData<BaseResponse<RechargeConfigResp>> getRechargeConfigList(@Body BaseParam<RechargeConfigReq> param);

}
