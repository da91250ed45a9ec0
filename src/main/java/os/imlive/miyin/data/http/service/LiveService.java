package os.imlive.miyin.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.miyin.data.http.param.AddWishListParam;
import os.imlive.miyin.data.http.param.AnchorParam;
import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.param.ChangeBgParam;
import os.imlive.miyin.data.http.param.CommonUrlParam;
import os.imlive.miyin.data.http.param.EntryBlackLiveParam;
import os.imlive.miyin.data.http.param.EntryLiveParam;
import os.imlive.miyin.data.http.param.ExitLiveParam;
import os.imlive.miyin.data.http.param.FamilyMembersParam;
import os.imlive.miyin.data.http.param.GiftIdParam;
import os.imlive.miyin.data.http.param.GuardParam;
import os.imlive.miyin.data.http.param.HelpBlindBoxParam;
import os.imlive.miyin.data.http.param.LiveInteractionParam;
import os.imlive.miyin.data.http.param.LiveOffParam;
import os.imlive.miyin.data.http.param.LiveOnParam;
import os.imlive.miyin.data.http.param.LivePageParam;
import os.imlive.miyin.data.http.param.LiveResourceParam;
import os.imlive.miyin.data.http.param.LiveRoomLinkParam;
import os.imlive.miyin.data.http.param.LiveState;
import os.imlive.miyin.data.http.param.OpenBlindBoxParam;
import os.imlive.miyin.data.http.param.PlumFlowerRankParam;
import os.imlive.miyin.data.http.param.PreloadUrlParam;
import os.imlive.miyin.data.http.param.RecommendCommParam;
import os.imlive.miyin.data.http.param.SendBarrageParam;
import os.imlive.miyin.data.http.param.ShareSuccessParam;
import os.imlive.miyin.data.http.param.SwitchEnableParam;
import os.imlive.miyin.data.http.param.SwitchParam;
import os.imlive.miyin.data.http.param.TaskParam;
import os.imlive.miyin.data.http.param.UserInfoParam;
import os.imlive.miyin.data.http.param.VoiceCDNParam;
import os.imlive.miyin.data.http.param.VoiceCallAnchorParam;
import os.imlive.miyin.data.http.param.VoiceCallParam;
import os.imlive.miyin.data.http.param.VoiceInviteParam;
import os.imlive.miyin.data.http.param.VoiceRecentActiveUserParam;
import os.imlive.miyin.data.http.param.WishListParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.im.payload.chat.ChatSayHelloText;
import os.imlive.miyin.data.im.payload.live.LiveBlindBoxResult;
import os.imlive.miyin.data.im.payload.live.LiveWishWindow;
import os.imlive.miyin.data.model.AgoraChannelToken;
import os.imlive.miyin.data.model.AnchorLevel;
import os.imlive.miyin.data.model.ApplyUser;
import os.imlive.miyin.data.model.AudiencesInfo;
import os.imlive.miyin.data.model.BeautyListInfo;
import os.imlive.miyin.data.model.CallingUser;
import os.imlive.miyin.data.model.ChatWorldModel;
import os.imlive.miyin.data.model.CheckGiftInfo;
import os.imlive.miyin.data.model.CommonInfo;
import os.imlive.miyin.data.model.DayTaskInfo;
import os.imlive.miyin.data.model.FaceEffectListInfo;
import os.imlive.miyin.data.model.FamilyMembersModel;
import os.imlive.miyin.data.model.FansListInfo;
import os.imlive.miyin.data.model.Gift;
import os.imlive.miyin.data.model.GiftAmountInfo;
import os.imlive.miyin.data.model.GuardUserMessage;
import os.imlive.miyin.data.model.HideConfigInfo;
import os.imlive.miyin.data.model.LiveAdvertisementInfo;
import os.imlive.miyin.data.model.LiveAudienceUser;
import os.imlive.miyin.data.model.LiveCoverAuditInfo;
import os.imlive.miyin.data.model.LiveEntryData;
import os.imlive.miyin.data.model.LiveGuardList;
import os.imlive.miyin.data.model.LiveHotData;
import os.imlive.miyin.data.model.LivePrepare;
import os.imlive.miyin.data.model.LiveRecommendInfo;
import os.imlive.miyin.data.model.LiveResourceInfo;
import os.imlive.miyin.data.model.LiveVoiceWindowList;
import os.imlive.miyin.data.model.PlumFlowerRankModel;
import os.imlive.miyin.data.model.PreloadResource;
import os.imlive.miyin.data.model.PreloadUrlInfo;
import os.imlive.miyin.data.model.RepayInfo;
import os.imlive.miyin.data.model.SilenceStatus;
import os.imlive.miyin.data.model.SwitchInfo;
import os.imlive.miyin.data.model.UserCloseCallStatus;
import os.imlive.miyin.data.model.UserInviteStatus;
import os.imlive.miyin.data.model.UserRelation;
import os.imlive.miyin.data.model.VoiceConnectorListInfo;
import os.imlive.miyin.data.model.VoiceEntrance;
import os.imlive.miyin.data.model.VoiceListAmount;
import os.imlive.miyin.data.model.VoiceRecentActiveList;
import os.imlive.miyin.data.model.VoiceWaitUser;
import os.imlive.miyin.data.model.WeekEntranceList;
import os.imlive.miyin.data.model.WishListInfo;

import w.a0.a;
import w.a0.m_2;

public interface LiveService {

    //获取直播间的数据
    @m_2("/live/prepare")
    LiveData<BaseResponse<LivePrepare>> prepare(@a BaseParam baseParam);

    /**
     * 切换声网CDN接口
     */
    @m_2("/live/agoraCdn/add")
    LiveData<BaseResponse> singleCDNAdd(@a BaseParam baseParam);

    /**
     * Counterpart of singleCDNAdd under the same /live/agoraCdn prefix. Both take a raw BaseParam,
     * so the payload type is not fixed here. Adding and deleting are separate calls, and this
     * interface keeps no state between them.
     */
    @m_2("/live/agoraCdn/delete")
    LiveData<BaseResponse> singleCDNDelete(@a BaseParam baseParam);

    /**
     * Voice-room version of the CDN add call. The video-room add and delete above accept an
     * untyped body, but this one fixes its payload to VoiceCDNParam. This interface has no
     * matching voice delete call.
     */
    @m_2("/live/voice/agoraCdn/add")
    LiveData<BaseResponse> agoraVoiceCDNAdd(@a BaseParam<VoiceCDNParam> baseParam);

    /**
     * Sits under the anchor wish-list paths rather than /live, and the reply is read as a list of
     * GiftAmountInfo. The request body is an untyped BaseParam.
     */
    @m_2("/anchor/wish/list/giftAmount")
    LiveData<BaseResponse<List<GiftAmountInfo>>> getGiftAmount(@a BaseParam baseParam);

    //开播
    @m_2("/live/on")
    LiveData<BaseResponse<LiveEntryData>> liveOn(@a BaseParam<LiveOnParam> baseParam);

    //关播
    @m_2("/live/off")
    LiveData<BaseResponse<LiveEntryData>> liveOff(@a BaseParam<LiveOffParam> baseParam);

    //进入直播间
    @m_2("/live/entry")
    LiveData<BaseResponse<LiveEntryData>> entryLive(@a BaseParam<EntryLiveParam> baseParam);

    //进入直播间
    @m_2("/live/entry")
    LiveData<BaseResponse<LiveEntryData>> entryBlackLive(@a BaseParam<EntryBlackLiveParam> baseParam);

    //单次获取观众
    @m_2("/live/audiences")
    LiveData<BaseResponse<List<LiveAudienceUser>>> fetchAudiences(@a BaseParam<LivePageParam> baseParam);

    //离开直播间
    @m_2("/live/exit")
    LiveData<BaseResponse> exitLive(@a BaseParam<ExitLiveParam> baseParam);

    //购买守护
    @m_2("/guard/info/buy/guard")
    LiveData<BaseResponse> buyGuard(@a BaseParam<GuardParam> baseParam);

    //是否正在pk
    @m_2("/live/isPk")
    LiveData<BaseResponse> isPk(@a BaseParam<AnchorParam> baseParam);

    //管理员
    @m_2("/live/administers")
    LiveData<BaseResponse<List<UserRelation>>> fetchAdmins(@a BaseParam<LivePageParam> baseParam);

    //底下榜
    @m_2("/live/audiencesInfo")
    LiveData<BaseResponse<AudiencesInfo>> fetchAudiencesInfo(@a BaseParam<LivePageParam> baseParam);

    //获取预加载地址
    @m_2("/live/preloadURL")
    LiveData<BaseResponse<PreloadUrlInfo>> fetchPreloadUrlInfo(@a BaseParam<PreloadUrlParam> baseParam);

    /**
     * Lists the daily tasks. A task's reward is claimed by a separate call, getTaskReward at
     * /live/assignment/reward, which takes a TaskParam. This call sends only an untyped BaseParam.
     */
    @m_2("/live/assignment")
    LiveData<BaseResponse<List<DayTaskInfo>>> fetchTaskList(@a BaseParam baseParam);

    /**
     * 每日任务奖励领取
     */
    @m_2("/live/assignment/reward")
    LiveData<BaseResponse> getTaskReward(@a BaseParam<TaskParam> baseParam);

    /**
     * 点赞
     */
    @m_2("/live/like")
    LiveData<BaseResponse> like(@a BaseParam<ExitLiveParam> baseParam);

    /**
     * 分享直播间
     */
    @m_2("/pLive/shareLive")
    LiveData<BaseResponse> shareLive(@a BaseParam baseParam);

    /**
     * 分享成功接口
     */
    @m_2("/live/share")
    LiveData<BaseResponse> shareSuccess(@a BaseParam<ShareSuccessParam> shareSuccessParamBaseParam);

    /**
     * 设置背景
     */
    @m_2("/l/push/live/background")
    LiveData<BaseResponse> setBackground(@a BaseParam<ChangeBgParam> changeBgParamBaseParam);

    /**
     * 是否可以设置背景
     */
    @m_2("/l/control/live/background")
    LiveData<BaseResponse> canSetBackground(@a BaseParam baseParam);

    /**
     * 魅力暗恋
     */
    @m_2("/user/interaction")
    LiveData<BaseResponse> interaction(@a BaseParam<LiveInteractionParam> liveInteractionParamBaseParam);

    /**
     * 爱心点赞
     */
    @m_2("/live/liveGreet")
    LiveData<BaseResponse> liveGreet(@a BaseParam<AnchorParam> anchorParamBaseParam);

    /**
     * 免费公聊消息
     */
    @m_2("/live/chat/quickPhrase")
    LiveData<BaseResponse> getQuickPhrase(@a BaseParam baseParam);

    /**
     * 获取直播间视频推流模板
     */
    @m_2("/l/list/pushTemplate")
    LiveData<BaseResponse<FansListInfo>> getFansList(@a BaseParam<Object> objectBaseParam);

    /**
     * 获取主播级别
     */
    @m_2("/live/level/getDetail")
    LiveData<BaseResponse<AnchorLevel>> liveLevelGetDetail(@a BaseParam<AnchorParam> anchorParamBaseParam);

    /**
     * 获取主播等级
     */
    @m_2("/live/level/getCardInfo")
    LiveData<BaseResponse<AnchorLevel>> liveLevelGetCardInfo(@a BaseParam<AnchorParam> anchorParamBaseParam);

    /**
     * 获取主播贴脸表情
     */
    @m_2("/live/control/cute/face")
    LiveData<BaseResponse<FaceEffectListInfo>> getFaceEffect(@a BaseParam baseParam);

    /**
     * 获取美颜列表
     */
    @m_2("/charge/activity/listBeauty")
    LiveData<BaseResponse<List<BeautyListInfo>>> listBeauty(@a BaseParam baseParam);


    /**
     * 检查心愿礼物
     */
    @m_2("/g/check/WishGift")
    LiveData<BaseResponse<CheckGiftInfo>> checkGift(@a BaseParam<GiftIdParam> giftIdParamBaseParam);

    /**
     * 主播推荐首页状态接口
     */
    @m_2("/main/recommend/living/anchors/state")
    LiveData<BaseResponse<LiveRecommendInfo>> getLiveCommendStatus(@a BaseParam<RecommendCommParam> recommendCommParamBaseParam);


    /**
     * 主播推荐首页获取列表接口
     */
    @m_2("/main/recommend/living/anchors ")
    LiveData<BaseResponse<LiveHotData>> getLiveCommendList(@a BaseParam<RecommendCommParam> recommendCommParamBaseParam);

    /**
     * 家族随机获取主播
     */
    @m_2("/live/guild/livingAnchors")
    LiveData<BaseResponse<FamilyMembersModel>> getFamilyMembers(@a BaseParam<FamilyMembersParam> familyMembersParamBaseParam);

    /**
     * 家族主播推荐列表
     */
    @m_2("/main/recommend/living/guildAnchors")
    LiveData<BaseResponse<LiveHotData>> getLiveFamilyList(@a BaseParam<RecommendCommParam> recommendCommParamBaseParam);


    /**
     * 获取直播间资源
     */
    @m_2("/live/liveresource/list")
    LiveData<BaseResponse<List<LiveResourceInfo>>> getLiveResourceList(@a BaseParam<LiveResourceParam> liveAdvertisementInfoBaseParam);


    /**
     * 获取直播间资源 v2
     */
    @m_2("/live/liveresource/list/v2")
    LiveData<BaseResponse<List<LiveResourceInfo>>> getLiveResourceListV2(@a BaseParam<LiveResourceParam> liveAdvertisementInfoBaseParam);

    /**
     * 购买贴脸表情
     */
    @m_2("/live/buy/cute/face")
    LiveData<BaseResponse<FaceEffectListInfo>> buyFaceEffect(@a BaseParam Param);

    /**
     * 提交封面审核
     */
    @m_2("/pLive/liveCoverAudit")
    LiveData<BaseResponse<Object>> liveCoverAudit(@a BaseParam Param);

    /**
     * 获取编辑封面状态
     */
    @m_2("/pLive/liveCoverAudit/info")
    LiveData<BaseResponse<LiveCoverAuditInfo>> liveCoverAuditInfo(@a BaseParam Param);

    /**
     * 真爱值等
     */
    @m_2("/live/get/h5/url")
    LiveData<BaseResponse<CommonInfo>> getTrueLoveUrl(@a BaseParam<CommonUrlParam> commonUrlReqBaseParam);

    /**
     * 获取购买守护地址
     */
    @m_2(" /guard/info/buy/guardUrl")
    LiveData<BaseResponse<CommonInfo>> guardUrl(@a BaseParam Param);


    /**
     * 红点
     */
    @m_2("/guard/info/user/message")
    LiveData<BaseResponse<GuardUserMessage>> getGuardUserMessage(@a BaseParam<AnchorParam> anchorParamBaseParam);

    /**
     * 广告
     */
    @m_2("/live/liveAdvertisement")
    LiveData<BaseResponse<List<LiveAdvertisementInfo>>> liveAdvertisement(@a BaseParam Param);

    /**
     * 获取守护用户list
     */
    @m_2("/guard/info/users")
    LiveData<BaseResponse<LiveGuardList>> getGuardUsers(@a BaseParam<AnchorParam> anchorParamBaseParam);

    /**
     * 获取隐藏配置
     */
    @m_2("/g/hide/config/get")
    LiveData<BaseResponse<HideConfigInfo>> getHideConfig(@a BaseParam Param);

    /**
     * 直播间推荐
     */
    @m_2("/main/recommend/user/index")
    LiveData<BaseResponse<UserInfoParam>> recommendLive(@a BaseParam Param);

    /**
     * 发送世界消息
     */
    @m_2("/live/chat/world")
    LiveData<BaseResponse<ChatWorldModel>> sendGlobalBarrage(@a BaseParam<SendBarrageParam> sendBarrage);

    /**
     * 获取世界消息次数
     */
    @m_2("/live/chat/getChatWorldNum")
    LiveData<BaseResponse<ChatWorldModel>> getChatWorldNum(@a BaseParam<UserInfoParam> sendBarrage);

    /**
     * 选中钻石开宝箱
     */
    @m_2("/audience/opend/blind/box")
    LiveData<BaseResponse<LiveBlindBoxResult>> openBlindBox(@a BaseParam<OpenBlindBoxParam> openBlindBox);

    /**
     * 点击宝箱
     */
    @m_2("/tasks/assist/grab/box")
    LiveData<BaseResponse<ChatSayHelloText>> box(@a BaseParam<HelpBlindBoxParam> helpBlindBoxParamBaseParam);

    /**
     * 水晶开宝箱
     */
    @m_2("/audience/mail/opend/blind/box")
    LiveData<BaseResponse<ChatSayHelloText>> userOpenBlindBox(@a BaseParam<OpenBlindBoxParam> openBlindBox);

    /**
     * 获取心愿礼物
     */
    @m_2("/anchor/wish/list/wishGift")
    LiveData<BaseResponse<List<Gift>>> getWishGift(@a BaseParam<WishListParam.WishListGiftParam> wishListReqBaseParam);

    /**
     * 获取心愿回报列表
     */
    @m_2("/anchor/wish/list/repay")
    LiveData<BaseResponse<List<RepayInfo>>> getRepay(@a BaseParam<WishListParam.WishListRepayParam> wishListReqBaseParam);

    /**
     * 获取心愿礼物列表
     */
    @m_2("/anchor/wish/get/wish/list")
    LiveData<BaseResponse<WishListInfo.WishListList>> getWishList(@a BaseParam<WishListParam.WishListListParam> Param);

    /**
     * 获取主播心愿单列表
     */
    @m_2("/anchor/wish/listAnchorWish")
    LiveData<BaseResponse<WishListInfo.WishListSetList>> listAnchorWish(@a BaseParam Param);

    /**
     * 开启心愿单
     */
    @m_2("/anchor/wish/open/wish")
    LiveData<BaseResponse> openWishList(@a BaseParam<SwitchEnableParam> Param);

    /**
     * 添加心愿单
     */
    @m_2("/anchor/wish/add/wish/list")
    LiveData<BaseResponse> addWishList(@a BaseParam<AddWishListParam> Param);

    /**
     * 购买心愿
     */
    @m_2("/anchor/wish/buy/wish")
    LiveData<BaseResponse<WishListInfo.WishListSetList>> buyWishList(@a BaseParam Param);

    /**
     * 获取心愿进房通知
     */
    @m_2("/anchor/wish/push/entrance")
    LiveData<BaseResponse<LiveWishWindow>> getWishEntrance(@a BaseParam<AnchorParam> Param);

    /**
     * 获取最近活跃用户
     */
    @m_2("/voice/anchor/activeUser")
    LiveData<BaseResponse<VoiceRecentActiveList>> voiceRecentActiveUser(@a BaseParam<VoiceRecentActiveUserParam> baseParam);

    /**
     * 语音直播推荐
     */
    @m_2("/voice/entrance")
    LiveData<BaseResponse<VoiceEntrance>> voiceEntrance(@a BaseParam baseParam);

    /**
     * 语音直播列表额外
     */
    @m_2("/voice/listAmount")
    LiveData<BaseResponse<VoiceListAmount>> voiceListAmount(@a BaseParam baseParam);

    /**
     * 语音直播间玩法列表
     */
    @m_2("/voice/listWindow")
    LiveData<BaseResponse<List<LiveVoiceWindowList.LiveVoiceWindowInfo>>> voiceListWindow(@a BaseParam baseParam);

    /**
     * 语音直播连麦列表
     */
    @m_2("/voice/anchor/connector")
    LiveData<BaseResponse<VoiceConnectorListInfo>> voiceConnector(@a BaseParam<VoiceCallParam> baseParam);

    /**
     * 主播获取正在通话的用户信息
     */
    @m_2("/voice/anchor/callInfo")
    LiveData<BaseResponse<CallingUser>> getAnchorCallInfo(@a BaseParam<VoiceCallAnchorParam> baseParam);

    /**
     * 主播关闭连麦用户
     */
    @m_2("/voice/anchor/closeCall")
    LiveData<BaseResponse<UserCloseCallStatus>> anchorCloseCall(@a BaseParam baseParam);

    /**
     * 主播获取申请连麦用户
     */
    @m_2("/voice/anchor/applyUser")
    LiveData<BaseResponse<ApplyUser>> getApplyUser(@a BaseParam baseParam);

    /**
     * 主播禁言或开启用户麦
     */
    @m_2("/voice/anchor/silence")
    LiveData<BaseResponse<SilenceStatus>> anchorSilence(@a BaseParam baseParam);

    /**
     * 主播同意连麦，开启音视频
     */
    @m_2("voice/anchor/agreeInvite")
    LiveData<BaseResponse<AgoraChannelToken>> voiceAnchorAgreeInvite(@a BaseParam baseParam);

    /**
     * 用户获取正在通话的用户信息
     */
    @m_2("/voice/user/callInfo")
    LiveData<BaseResponse<CallingUser>> getCallInfo(@a BaseParam<VoiceCallParam> baseParam);

    /**
     * 用户获取正在通话的用户列表
     */
    @m_2("/voice/user/callingUser")
    LiveData<BaseResponse<List<CallingUser>>> callingUser(@a BaseParam<VoiceCallParam> baseParam);

    /**
     * 主播获取语音直播间信息
     */
    @m_2("/voice/getSwitch")
    LiveData<BaseResponse<SwitchInfo>> getSwitch(@a BaseParam baseParam);

    /**
     * 主播 更改语音直播间信息推送
     */
    @m_2("/voice/updateSwitch")
    LiveData<BaseResponse> updateSwitch(@a BaseParam<SwitchParam> switchParamBaseParam);

    /**
     * 获取连麦token
     */
    @m_2("/voice/getToken")
    LiveData<BaseResponse<AgoraChannelToken>> voiceGetToken(@a BaseParam baseParam);

    /**
     * 注册连麦状态
     */
    @m_2("/voice/user/waitUser")
    LiveData<BaseResponse<VoiceWaitUser>> voiceUserWaitUser(@a BaseParam baseParam);

    /**
     * 主播邀请用户
     */
    @m_2("/voice/invite")
    LiveData<BaseResponse<AgoraChannelToken>> voiceInvite(@a BaseParam<VoiceInviteParam> voiceInviteParamBaseParam);

    /**
     * 申请连麦
     */
    @m_2("/voice/applyCall")
    LiveData<BaseResponse<AgoraChannelToken>> voiceApplyCall(@a BaseParam baseParam);

    /**
     * 用户拒绝或取消申请连麦
     */
    @m_2("/voice/cancelApplyCall")
    LiveData<BaseResponse> voiceCancelApplyCall(@a BaseParam baseParam);


    /**
     * 用户同意连麦请求
     */
    @m_2("/voice/user/agreeInvite")
    LiveData<BaseResponse<AgoraChannelToken>> userAgreeInvite(@a BaseParam baseParam);

    /**
     * 用户拒绝连麦请求
     */
    @m_2("/voice/refuseInvite")
    LiveData<BaseResponse<UserInviteStatus>> userRefuseInvite(@a BaseParam baseParam);

    /**
     * 用户关闭连麦
     */
    @m_2("/voice/user/closeCall")
    LiveData<BaseResponse<UserCloseCallStatus>> userCloseCall(@a BaseParam baseParam);

    /**
     * 用户禁言或开启麦
     */
    @m_2("/voice/user/silence")
    LiveData<BaseResponse<SilenceStatus>> userSilence(@a BaseParam baseParam);

    /**
     * 主播是否开启下一直播间功能
     */
    @m_2("/l/get/status")
    LiveData<BaseResponse<LiveState>> getLiveState(@a BaseParam<AnchorParam> anchorParamBaseParam);

    /**
     * 获取打扮推送数据
     */
    @m_2("/l/pre/load/live/resource")
    LiveData<BaseResponse<PreloadResource>> getLiveFrames(@a BaseParam baseParam);

    /**
     * 获取周榜入口信息
     */
    @m_2("/week/entrance")
    LiveData<BaseResponse<List<WeekEntranceList.WeekEntranceInfo>>> entrance(@a BaseParam<AnchorParam> baseParam);

    /**
     * 获取红包直播间id
     */
    @m_2("/m/getRedEnvelopeLiveRoom")
    LiveData<BaseResponse<ChatSayHelloText>> getRedEnvelopeLiveRoom(@a BaseParam<LiveRoomLinkParam> liveparam);

    /**
     * 梅花推送排行数据
     */
    @m_2("/beauty/getBeauty")
    LiveData<BaseResponse<PlumFlowerRankModel>> getPlumFlowerRank(@a BaseParam<PlumFlowerRankParam> plumFlowerRankParamBaseParam);
}
