/*
 * Declares the Retrofit endpoints for the signed-in user: profile, level and gift wall, relations,
 * phone number change, account balance and exchange, decorations, mounts, notification switches,
 * live income and time, home ads, and guard lists. Every method sends a BaseParam envelope as the
 * JSON body of a POST and returns a LiveData that wraps a BaseResponse. The Retrofit instance that
 * builds this service therefore needs a converter for those bodies and a call adapter that can
 * produce LiveData. Each path starts with a slash, so it resolves from the host root of the base
 * URL, not under any path the base URL carries.
 */
package os.imlive.miyin.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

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
import os.imlive.miyin.data.model.UserLevelDetailInfo;
import os.imlive.miyin.data.model.UserMountInfo;
import os.imlive.miyin.data.model.UserRelationBean;
import os.imlive.miyin.data.model.UserRelationDetailBean;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Methods that take a raw BaseParam send no typed payload beyond the envelope, and
 * getMsgNoticeSwitch types its payload as Object instead. Methods that return a raw BaseResponse
 * declare no data type for the caller. The phone change is split across two calls: sms returns an
 * SMSCode, and updateNumber takes a CheckSMSParam. fetchLiveIncomeRecord and fetchLiveTimeRecord
 * take the same LiveTimeIncomeParam and differ only in path and result type. purchaseCar, update
 * and showCarSwitch each take their own nested MountParam type.
 */
public interface UserService {


    /**
     * 获取用户信息
     */
    @POST("/user/get")
    LiveData<BaseResponse<UserInfo>> fetchUserInfo(@Body BaseParam<UserInfoParam> param);

    /**
     * 等级信息
     */
    @POST("/user/level/list")
    LiveData<BaseResponse<UserLevelDetailInfo>> fetchLevelInfo(@Body BaseParam param);

    /**
     * 礼物墙信息
     */
    @POST("/giftWall/list")
    LiveData<BaseResponse<GiftWallList>> fetchGiftWallList(@Body BaseParam<GiftWallListParam> param);

    /**
     * 获取好友关系详情
     */
    @POST("/pr/levelRelation/detail")
    LiveData<BaseResponse<UserRelationDetailBean>> fetchRelationDetail(@Body BaseParam<RelationDetailParam> param);

    /**
     * 获取所有好友关系
     */
    @POST("/pr/levelRelation/list")
    LiveData<BaseResponse<List<UserRelationBean>>> fetchRelationList(@Body BaseParam<RelationListParam> param);

    /**
     * 修改用户信息
     */
    @POST("/user/set")
    LiveData<BaseResponse<UserInfo>> modifyUserInfo(@Body BaseParam<ModifyUserInfoParam> param);


    /**
     * 修改更换手机号
     */
    @POST("/user/updateNumber")
    LiveData<BaseResponse> updateNumber(@Body BaseParam<CheckSMSParam> param);

    /**
     * 发送修改手机号验证码
     */
    @POST("/user/updateNumber/sendSms")
    LiveData<BaseResponse<SMSCode>> sms(@Body BaseParam<SMSParam> param);

    /**
     * 更新用户位置信息
     */
    @POST("/user/set/location")
    LiveData<BaseResponse> updateLocation(@Body BaseParam<UpdateLocationParam> param);

    /**
     * 更新隐私信息
     */
    @POST("/user/set/privacy")
    LiveData<BaseResponse> updatePrivacy(@Body BaseParam<UpdatePrivacyParam> param);

    /**
     * 获取用户账户信息
     */
    @POST("/user/account")
    LiveData<BaseResponse<Account>> getUserAccount(@Body BaseParam param);

    /**
     * 用户兑换列表
     */
    @POST("/user/exchange/list")
    LiveData<BaseResponse<ExchangeInfo>> fetchExchangeList(@Body BaseParam<ExchangeListParam> param);

    /**
     * 用户兑换
     */
    @POST("/user/exchange")
    LiveData<BaseResponse<Account>> exchange(@Body BaseParam<ExchangeParam> param);

    /**
     * 使用记录
     */
    @POST("/headwearRecord/list")
    LiveData<BaseResponse<List<PropsListInfo>>> getPropsList(@Body BaseParam param);

    /**
     * 更换装扮
     */
    @POST("/headwearRecord/update")
    LiveData<BaseResponse> UpdateHeadProps(@Body BaseParam<UpdateMyPropsParam> param);

    /**
     * 查看兑换记录
     */
    @POST("/user/exchange/record/list")
    LiveData<BaseResponse<ExchangeRecordInfo>> fetchExchangeRecordList(@Body BaseParam<ExchangeRecordParam> param);

    /**
     * 点击次数累加
     */
    @POST("/pu/click/updateNumber")
    LiveData<BaseResponse> updateClickNumber(@Body BaseParam<ClickSMSParam> param);

    /**
     * 更新消息提醒设置
     */
    @POST("/pu/updateMsgNoticeSwitch")
    LiveData<BaseResponse> updateMsgNoticeSwitch(@Body BaseParam<MsgNoticeParam> param);

    /**
     * 查看消息提醒设置
     */
    @POST("/pu/getMsgNoticeSwitch")
    LiveData<BaseResponse<MsgNoticeConfig>> getMsgNoticeSwitch(@Body BaseParam<Object> param);

    /**
     * 查看直播收益
     */
    @POST("/user/live/income")
    LiveData<BaseResponse<LiveIncome>> fetchLiveIncomeRecord(@Body BaseParam<LiveTimeIncomeParam> param);

    /**
     * 查看直播时长
     */
    @POST("/user/live/time")
    LiveData<BaseResponse<LiveTime>> fetchLiveTimeRecord(@Body BaseParam<LiveTimeIncomeParam> param);

    /**
     * 获取首页广告
     */
    @POST("/pm/indexAdvertisement")
    LiveData<BaseResponse<List<LiveAdvertisementInfo>>> indexAdvertisement(@Body BaseParam param);

    /**
     *  获取座驾
     */
    @POST("/userCar/list")
    LiveData<BaseResponse<UserMountInfo>> getMountList(@Body BaseParam param);
    /**
     *  购买座驾
     */
    @POST("/userCar/purchaseCar")
    LiveData<BaseResponse> purchaseCar(@Body BaseParam<MountParam.PurchaseCarParam> param);
    /**
     *  更新座驾
     */
    @POST("/userCar/update")
    LiveData<BaseResponse> update(@Body BaseParam<MountParam.UpdateParam> param);
    /**
     *  是否展示座驾
     */
    @POST("/userCar/showCarSwitch")
    LiveData<BaseResponse> showCarSwitch(@Body BaseParam<MountParam.CarSwitchParam> param);
    /**
     * 我是守护
     */
    @POST("/guard/info/getMyGuardData")
    LiveData<BaseResponse<GuardListInfo>> getMyGuardData(@Body BaseParam param);
    /**
     * 守护我的
     */
    @POST("/guard/info/getGuardDataByMe")
    LiveData<BaseResponse<GuardListInfo>> getGuardDataByMe(@Body BaseParam param);
}
