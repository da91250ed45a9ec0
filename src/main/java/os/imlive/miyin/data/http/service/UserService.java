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

import w.a0.a;
import w.a0.m_2;

public interface UserService {


    /**
     * 获取用户信息
     */
    @m_2("/user/get")
    LiveData<BaseResponse<UserInfo>> fetchUserInfo(@a BaseParam<UserInfoParam> param);

    /**
     * 等级信息
     */
    @m_2("/user/level/list")
    LiveData<BaseResponse<UserLevelDetailInfo>> fetchLevelInfo(@a BaseParam param);

    /**
     * 礼物墙信息
     */
    @m_2("/giftWall/list")
    LiveData<BaseResponse<GiftWallList>> fetchGiftWallList(@a BaseParam<GiftWallListParam> param);

    /**
     * 获取好友关系详情
     */
    @m_2("/pr/levelRelation/detail")
    LiveData<BaseResponse<UserRelationDetailBean>> fetchRelationDetail(@a BaseParam<RelationDetailParam> param);

    /**
     * 获取所有好友关系
     */
    @m_2("/pr/levelRelation/list")
    LiveData<BaseResponse<List<UserRelationBean>>> fetchRelationList(@a BaseParam<RelationListParam> param);

    /**
     * 修改用户信息
     */
    @m_2("/user/set")
    LiveData<BaseResponse<UserInfo>> modifyUserInfo(@a BaseParam<ModifyUserInfoParam> param);


    /**
     * 修改更换手机号
     */
    @m_2("/user/updateNumber")
    LiveData<BaseResponse> updateNumber(@a BaseParam<CheckSMSParam> param);

    /**
     * 发送修改手机号验证码
     */
    @m_2("/user/updateNumber/sendSms")
    LiveData<BaseResponse<SMSCode>> sms(@a BaseParam<SMSParam> param);

    /**
     * 更新用户位置信息
     */
    @m_2("/user/set/location")
    LiveData<BaseResponse> updateLocation(@a BaseParam<UpdateLocationParam> param);

    /**
     * 更新隐私信息
     */
    @m_2("/user/set/privacy")
    LiveData<BaseResponse> updatePrivacy(@a BaseParam<UpdatePrivacyParam> param);

    /**
     * 获取用户账户信息
     */
    @m_2("/user/account")
    LiveData<BaseResponse<Account>> getUserAccount(@a BaseParam param);

    /**
     * 用户兑换列表
     */
    @m_2("/user/exchange/list")
    LiveData<BaseResponse<ExchangeInfo>> fetchExchangeList(@a BaseParam<ExchangeListParam> param);

    /**
     * 用户兑换
     */
    @m_2("/user/exchange")
    LiveData<BaseResponse<Account>> exchange(@a BaseParam<ExchangeParam> param);

    /**
     * 使用记录
     */
    @m_2("/headwearRecord/list")
    LiveData<BaseResponse<List<PropsListInfo>>> getPropsList(@a BaseParam param);

    /**
     * 更换装扮
     */
    @m_2("/headwearRecord/update")
    LiveData<BaseResponse> UpdateHeadProps(@a BaseParam<UpdateMyPropsParam> param);

    /**
     * 查看兑换记录
     */
    @m_2("/user/exchange/record/list")
    LiveData<BaseResponse<ExchangeRecordInfo>> fetchExchangeRecordList(@a BaseParam<ExchangeRecordParam> param);

    /**
     * 点击次数累加
     */
    @m_2("/pu/click/updateNumber")
    LiveData<BaseResponse> updateClickNumber(@a BaseParam<ClickSMSParam> param);

    /**
     * 更新消息提醒设置
     */
    @m_2("/pu/updateMsgNoticeSwitch")
    LiveData<BaseResponse> updateMsgNoticeSwitch(@a BaseParam<MsgNoticeParam> param);

    /**
     * 查看消息提醒设置
     */
    @m_2("/pu/getMsgNoticeSwitch")
    LiveData<BaseResponse<MsgNoticeConfig>> getMsgNoticeSwitch(@a BaseParam<Object> param);

    /**
     * 查看直播收益
     */
    @m_2("/user/live/income")
    LiveData<BaseResponse<LiveIncome>> fetchLiveIncomeRecord(@a BaseParam<LiveTimeIncomeParam> param);

    /**
     * 查看直播时长
     */
    @m_2("/user/live/time")
    LiveData<BaseResponse<LiveTime>> fetchLiveTimeRecord(@a BaseParam<LiveTimeIncomeParam> param);

    /**
     * 获取首页广告
     */
    @m_2("/pm/indexAdvertisement")
    LiveData<BaseResponse<List<LiveAdvertisementInfo>>> indexAdvertisement(@a BaseParam param);

    /**
     *  获取座驾
     */
    @m_2("/userCar/list")
    LiveData<BaseResponse<UserMountInfo>> getMountList(@a BaseParam param);
    /**
     *  购买座驾
     */
    @m_2("/userCar/purchaseCar")
    LiveData<BaseResponse> purchaseCar(@a BaseParam<MountParam.PurchaseCarParam> param);
    /**
     *  更新座驾
     */
    @m_2("/userCar/update")
    LiveData<BaseResponse> update(@a BaseParam<MountParam.UpdateParam> param);
    /**
     *  是否展示座驾
     */
    @m_2("/userCar/showCarSwitch")
    LiveData<BaseResponse> showCarSwitch(@a BaseParam<MountParam.CarSwitchParam> param);
    /**
     * 我是守护
     */
    @m_2("/guard/info/getMyGuardData")
    LiveData<BaseResponse<GuardListInfo>> getMyGuardData(@a BaseParam param);
    /**
     * 守护我的
     */
    @m_2("/guard/info/getGuardDataByMe")
    LiveData<BaseResponse<GuardListInfo>> getGuardDataByMe(@a BaseParam param);
}
