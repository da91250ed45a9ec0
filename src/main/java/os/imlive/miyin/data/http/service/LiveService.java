/*
 * Declares the client contract for the live-room HTTP endpoints: going on and off air, entering
 * and leaving rooms, audiences and admins, guards, daily tasks, wish lists, blind boxes,
 * recommendations, resources, and voice-room mic linking. Retrofit builds the implementation at
 * runtime from the annotations. Every method sends a POST to its path with a single BaseParam as
 * the request body and returns a LiveData wrapping a BaseResponse. Callers observe that LiveData
 * to receive the server's reply. The methods keep no shared state and are independent Java calls,
 * so nothing in the interface itself forces an order between them.
 */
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

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit only returns Call out of the box, so the Retrofit instance passed to create() for this
 * interface must have a call adapter that can produce LiveData. It also needs a converter that can
 * serialize BaseParam. Without the adapter, Retrofit throws when a method is first used, or at
 * create() if eager validation is on. The type argument of BaseParam fixes the payload shape.
 * Methods taking a raw BaseParam accept any payload, and the compiler checks none of it. Raw
 * BaseResponse results give the caller no typed data. entryLive and entryBlackLive both post to
 * /live/entry and differ only in body type.
 */
public interface LiveService {

    //获取直播间的数据
    @POST("/live/prepare")
    LiveData<BaseResponse<LivePrepare>> prepare(@Body BaseParam baseParam);

    /**
     * 切换声网CDN接口
     */
    @POST("/live/agoraCdn/add")
    LiveData<BaseResponse> singleCDNAdd(@Body BaseParam baseParam);

    /**
     * Counterpart of singleCDNAdd: both use the /live/agoraCdn prefix, take an untyped BaseParam
     * and return a raw BaseResponse. Whatever the server needs to identify the stream must be
     * placed in the param by the caller, with no compile-time check on its shape. Adding and
     * removing are separate endpoints, so switching the CDN state means calling one or the other
     * rather than passing a flag to a single call.
     */
    @POST("/live/agoraCdn/delete")
    LiveData<BaseResponse> singleCDNDelete(@Body BaseParam baseParam);

    /**
     * Voice-room variant of the CDN add call, under /live/voice rather than /live. Unlike the
     * video pair above, its body is typed as BaseParam<VoiceCDNParam>, so the compiler fixes what
     * goes into the payload. The reply is still a raw BaseResponse with no typed data.
     */
    @POST("/live/voice/agoraCdn/add")
    LiveData<BaseResponse> agoraVoiceCDNAdd(@Body BaseParam<VoiceCDNParam> baseParam);

    /**
     * Returns a list of GiftAmountInfo from the wish-list path family, which getWishGift and
     * getRepay also use further down. Those two take typed WishListParam nested params, whereas
     * this one takes a raw BaseParam, so any filtering fields must be set by the caller without
     * type checking. Whether an empty reply arrives as an empty list or as null depends on the
     * server and the converter, not on this declaration.
     */
    @POST("/anchor/wish/list/giftAmount")
    LiveData<BaseResponse<List<GiftAmountInfo>>> getGiftAmount(@Body BaseParam baseParam);

    //开播
    @POST("/live/on")
    LiveData<BaseResponse<LiveEntryData>> liveOn(@Body BaseParam<LiveOnParam> baseParam);

    //关播
    @POST("/live/off")
    LiveData<BaseResponse<LiveEntryData>> liveOff(@Body BaseParam<LiveOffParam> baseParam);

    //进入直播间
    @POST("/live/entry")
    LiveData<BaseResponse<LiveEntryData>> entryLive(@Body BaseParam<EntryLiveParam> baseParam);

    //进入直播间
    @POST("/live/entry")
    LiveData<BaseResponse<LiveEntryData>> entryBlackLive(@Body BaseParam<EntryBlackLiveParam> baseParam);

    //单次获取观众
    @POST("/live/audiences")
    LiveData<BaseResponse<List<LiveAudienceUser>>> fetchAudiences(@Body BaseParam<LivePageParam> baseParam);

    //离开直播间
    @POST("/live/exit")
    LiveData<BaseResponse> exitLive(@Body BaseParam<ExitLiveParam> baseParam);

    //购买守护
    @POST("/guard/info/buy/guard")
    LiveData<BaseResponse> buyGuard(@Body BaseParam<GuardParam> baseParam);

    //是否正在pk
    @POST("/live/isPk")
    LiveData<BaseResponse> isPk(@Body BaseParam<AnchorParam> baseParam);

    //管理员
    @POST("/live/administers")
    LiveData<BaseResponse<List<UserRelation>>> fetchAdmins(@Body BaseParam<LivePageParam> baseParam);

    //底下榜
    @POST("/live/audiencesInfo")
    LiveData<BaseResponse<AudiencesInfo>> fetchAudiencesInfo(@Body BaseParam<LivePageParam> baseParam);

    //获取预加载地址
    @POST("/live/preloadURL")
    LiveData<BaseResponse<PreloadUrlInfo>> fetchPreloadUrlInfo(@Body BaseParam<PreloadUrlParam> baseParam);

    /**
     * Fetches the daily task list as DayTaskInfo entries. It pairs with getTaskReward on the
     * /live/assignment/reward subpath, which takes a typed TaskParam and returns a raw
     * BaseResponse. This call's own body is an untyped BaseParam, so any paging or filter fields
     * are not checked at compile time.
     */
    @POST("/live/assignment")
    LiveData<BaseResponse<List<DayTaskInfo>>> fetchTaskList(@Body BaseParam baseParam);

    /**
     * 每日任务奖励领取
     */
    @POST("/live/assignment/reward")
    LiveData<BaseResponse> getTaskReward(@Body BaseParam<TaskParam> baseParam);

    /**
     * 点赞
     */
    @POST("/live/like")
    LiveData<BaseResponse> like(@Body BaseParam<ExitLiveParam> baseParam);

    /**
     * 分享直播间
     */
    @POST("/pLive/shareLive")
    LiveData<BaseResponse> shareLive(@Body BaseParam baseParam);

    /**
     * 分享成功接口
     */
    @POST("/live/share")
    LiveData<BaseResponse> shareSuccess(@Body BaseParam<ShareSuccessParam> shareSuccessParamBaseParam);

    /**
     * 设置背景
     */
    @POST("/l/push/live/background")
    LiveData<BaseResponse> setBackground(@Body BaseParam<ChangeBgParam> changeBgParamBaseParam);

    /**
     * 是否可以设置背景
     */
    @POST("/l/control/live/background")
    LiveData<BaseResponse> canSetBackground(@Body BaseParam baseParam);

    /**
     * 魅力暗恋
     */
    @POST("/user/interaction")
    LiveData<BaseResponse> interaction(@Body BaseParam<LiveInteractionParam> liveInteractionParamBaseParam);

    /**
     * 爱心点赞
     */
    @POST("/live/liveGreet")
    LiveData<BaseResponse> liveGreet(@Body BaseParam<AnchorParam> anchorParamBaseParam);

    /**
     * 免费公聊消息
     */
    @POST("/live/chat/quickPhrase")
    LiveData<BaseResponse> getQuickPhrase(@Body BaseParam baseParam);

    /**
     * 获取直播间视频推流模板
     */
    @POST("/l/list/pushTemplate")
    LiveData<BaseResponse<FansListInfo>> getFansList(@Body BaseParam<Object> objectBaseParam);

    /**
     * 获取主播级别
     */
    @POST("/live/level/getDetail")
    LiveData<BaseResponse<AnchorLevel>> liveLevelGetDetail(@Body BaseParam<AnchorParam> anchorParamBaseParam);

    /**
     * 获取主播等级
     */
    @POST("/live/level/getCardInfo")
    LiveData<BaseResponse<AnchorLevel>> liveLevelGetCardInfo(@Body BaseParam<AnchorParam> anchorParamBaseParam);

    /**
     * 获取主播贴脸表情
     */
    @POST("/live/control/cute/face")
    LiveData<BaseResponse<FaceEffectListInfo>> getFaceEffect(@Body BaseParam baseParam);

    /**
     * 获取美颜列表
     */
    @POST("/charge/activity/listBeauty")
    LiveData<BaseResponse<List<BeautyListInfo>>> listBeauty(@Body BaseParam baseParam);


    /**
     * 检查心愿礼物
     */
    @POST("/g/check/WishGift")
    LiveData<BaseResponse<CheckGiftInfo>> checkGift(@Body BaseParam<GiftIdParam> giftIdParamBaseParam);

    /**
     * 主播推荐首页状态接口
     */
    @POST("/main/recommend/living/anchors/state")
    LiveData<BaseResponse<LiveRecommendInfo>> getLiveCommendStatus(@Body BaseParam<RecommendCommParam> recommendCommParamBaseParam);


    /**
     * 主播推荐首页获取列表接口
     */
    @POST("/main/recommend/living/anchors ")
    LiveData<BaseResponse<LiveHotData>> getLiveCommendList(@Body BaseParam<RecommendCommParam> recommendCommParamBaseParam);

    /**
     * 家族随机获取主播
     */
    @POST("/live/guild/livingAnchors")
    LiveData<BaseResponse<FamilyMembersModel>> getFamilyMembers(@Body BaseParam<FamilyMembersParam> familyMembersParamBaseParam);

    /**
     * 家族主播推荐列表
     */
    @POST("/main/recommend/living/guildAnchors")
    LiveData<BaseResponse<LiveHotData>> getLiveFamilyList(@Body BaseParam<RecommendCommParam> recommendCommParamBaseParam);


    /**
     * 获取直播间资源
     */
    @POST("/live/liveresource/list")
    LiveData<BaseResponse<List<LiveResourceInfo>>> getLiveResourceList(@Body BaseParam<LiveResourceParam> liveAdvertisementInfoBaseParam);


    /**
     * 获取直播间资源 v2
     */
    @POST("/live/liveresource/list/v2")
    LiveData<BaseResponse<List<LiveResourceInfo>>> getLiveResourceListV2(@Body BaseParam<LiveResourceParam> liveAdvertisementInfoBaseParam);

    /**
     * 购买贴脸表情
     */
    @POST("/live/buy/cute/face")
    LiveData<BaseResponse<FaceEffectListInfo>> buyFaceEffect(@Body BaseParam Param);

    /**
     * 提交封面审核
     */
    @POST("/pLive/liveCoverAudit")
    LiveData<BaseResponse<Object>> liveCoverAudit(@Body BaseParam Param);

    /**
     * 获取编辑封面状态
     */
    @POST("/pLive/liveCoverAudit/info")
    LiveData<BaseResponse<LiveCoverAuditInfo>> liveCoverAuditInfo(@Body BaseParam Param);

    /**
     * 真爱值等
     */
    @POST("/live/get/h5/url")
    LiveData<BaseResponse<CommonInfo>> getTrueLoveUrl(@Body BaseParam<CommonUrlParam> commonUrlReqBaseParam);

    /**
     * 获取购买守护地址
     */
    @POST(" /guard/info/buy/guardUrl")
    LiveData<BaseResponse<CommonInfo>> guardUrl(@Body BaseParam Param);


    /**
     * 红点
     */
    @POST("/guard/info/user/message")
    LiveData<BaseResponse<GuardUserMessage>> getGuardUserMessage(@Body BaseParam<AnchorParam> anchorParamBaseParam);

    /**
     * 广告
     */
    @POST("/live/liveAdvertisement")
    LiveData<BaseResponse<List<LiveAdvertisementInfo>>> liveAdvertisement(@Body BaseParam Param);

    /**
     * 获取守护用户list
     */
    @POST("/guard/info/users")
    LiveData<BaseResponse<LiveGuardList>> getGuardUsers(@Body BaseParam<AnchorParam> anchorParamBaseParam);

    /**
     * 获取隐藏配置
     */
    @POST("/g/hide/config/get")
    LiveData<BaseResponse<HideConfigInfo>> getHideConfig(@Body BaseParam Param);

    /**
     * 直播间推荐
     */
    @POST("/main/recommend/user/index")
    LiveData<BaseResponse<UserInfoParam>> recommendLive(@Body BaseParam Param);

    /**
     * 发送世界消息
     */
    @POST("/live/chat/world")
    LiveData<BaseResponse<ChatWorldModel>> sendGlobalBarrage(@Body BaseParam<SendBarrageParam> sendBarrage);

    /**
     * 获取世界消息次数
     */
    @POST("/live/chat/getChatWorldNum")
    LiveData<BaseResponse<ChatWorldModel>> getChatWorldNum(@Body BaseParam<UserInfoParam> sendBarrage);

    /**
     * 选中钻石开宝箱
     */
    @POST("/audience/opend/blind/box")
    LiveData<BaseResponse<LiveBlindBoxResult>> openBlindBox(@Body BaseParam<OpenBlindBoxParam> openBlindBox);

    /**
     * 点击宝箱
     */
    @POST("/tasks/assist/grab/box")
    LiveData<BaseResponse<ChatSayHelloText>> box(@Body BaseParam<HelpBlindBoxParam> helpBlindBoxParamBaseParam);

    /**
     * 水晶开宝箱
     */
    @POST("/audience/mail/opend/blind/box")
    LiveData<BaseResponse<ChatSayHelloText>> userOpenBlindBox(@Body BaseParam<OpenBlindBoxParam> openBlindBox);

    /**
     * 获取心愿礼物
     */
    @POST("/anchor/wish/list/wishGift")
    LiveData<BaseResponse<List<Gift>>> getWishGift(@Body BaseParam<WishListParam.WishListGiftParam> wishListReqBaseParam);

    /**
     * 获取心愿回报列表
     */
    @POST("/anchor/wish/list/repay")
    LiveData<BaseResponse<List<RepayInfo>>> getRepay(@Body BaseParam<WishListParam.WishListRepayParam> wishListReqBaseParam);

    /**
     * 获取心愿礼物列表
     */
    @POST("/anchor/wish/get/wish/list")
    LiveData<BaseResponse<WishListInfo.WishListList>> getWishList(@Body BaseParam<WishListParam.WishListListParam> Param);

    /**
     * 获取主播心愿单列表
     */
    @POST("/anchor/wish/listAnchorWish")
    LiveData<BaseResponse<WishListInfo.WishListSetList>> listAnchorWish(@Body BaseParam Param);

    /**
     * 开启心愿单
     */
    @POST("/anchor/wish/open/wish")
    LiveData<BaseResponse> openWishList(@Body BaseParam<SwitchEnableParam> Param);

    /**
     * 添加心愿单
     */
    @POST("/anchor/wish/add/wish/list")
    LiveData<BaseResponse> addWishList(@Body BaseParam<AddWishListParam> Param);

    /**
     * 购买心愿
     */
    @POST("/anchor/wish/buy/wish")
    LiveData<BaseResponse<WishListInfo.WishListSetList>> buyWishList(@Body BaseParam Param);

    /**
     * 获取心愿进房通知
     */
    @POST("/anchor/wish/push/entrance")
    LiveData<BaseResponse<LiveWishWindow>> getWishEntrance(@Body BaseParam<AnchorParam> Param);

    /**
     * 获取最近活跃用户
     */
    @POST("/voice/anchor/activeUser")
    LiveData<BaseResponse<VoiceRecentActiveList>> voiceRecentActiveUser(@Body BaseParam<VoiceRecentActiveUserParam> baseParam);

    /**
     * 语音直播推荐
     */
    @POST("/voice/entrance")
    LiveData<BaseResponse<VoiceEntrance>> voiceEntrance(@Body BaseParam baseParam);

    /**
     * 语音直播列表额外
     */
    @POST("/voice/listAmount")
    LiveData<BaseResponse<VoiceListAmount>> voiceListAmount(@Body BaseParam baseParam);

    /**
     * 语音直播间玩法列表
     */
    @POST("/voice/listWindow")
    LiveData<BaseResponse<List<LiveVoiceWindowList.LiveVoiceWindowInfo>>> voiceListWindow(@Body BaseParam baseParam);

    /**
     * 语音直播连麦列表
     */
    @POST("/voice/anchor/connector")
    LiveData<BaseResponse<VoiceConnectorListInfo>> voiceConnector(@Body BaseParam<VoiceCallParam> baseParam);

    /**
     * 主播获取正在通话的用户信息
     */
    @POST("/voice/anchor/callInfo")
    LiveData<BaseResponse<CallingUser>> getAnchorCallInfo(@Body BaseParam<VoiceCallAnchorParam> baseParam);

    /**
     * 主播关闭连麦用户
     */
    @POST("/voice/anchor/closeCall")
    LiveData<BaseResponse<UserCloseCallStatus>> anchorCloseCall(@Body BaseParam baseParam);

    /**
     * 主播获取申请连麦用户
     */
    @POST("/voice/anchor/applyUser")
    LiveData<BaseResponse<ApplyUser>> getApplyUser(@Body BaseParam baseParam);

    /**
     * 主播禁言或开启用户麦
     */
    @POST("/voice/anchor/silence")
    LiveData<BaseResponse<SilenceStatus>> anchorSilence(@Body BaseParam baseParam);

    /**
     * 主播同意连麦，开启音视频
     */
    @POST("voice/anchor/agreeInvite")
    LiveData<BaseResponse<AgoraChannelToken>> voiceAnchorAgreeInvite(@Body BaseParam baseParam);

    /**
     * 用户获取正在通话的用户信息
     */
    @POST("/voice/user/callInfo")
    LiveData<BaseResponse<CallingUser>> getCallInfo(@Body BaseParam<VoiceCallParam> baseParam);

    /**
     * 用户获取正在通话的用户列表
     */
    @POST("/voice/user/callingUser")
    LiveData<BaseResponse<List<CallingUser>>> callingUser(@Body BaseParam<VoiceCallParam> baseParam);

    /**
     * 主播获取语音直播间信息
     */
    @POST("/voice/getSwitch")
    LiveData<BaseResponse<SwitchInfo>> getSwitch(@Body BaseParam baseParam);

    /**
     * 主播 更改语音直播间信息推送
     */
    @POST("/voice/updateSwitch")
    LiveData<BaseResponse> updateSwitch(@Body BaseParam<SwitchParam> switchParamBaseParam);

    /**
     * 获取连麦token
     */
    @POST("/voice/getToken")
    LiveData<BaseResponse<AgoraChannelToken>> voiceGetToken(@Body BaseParam baseParam);

    /**
     * 注册连麦状态
     */
    @POST("/voice/user/waitUser")
    LiveData<BaseResponse<VoiceWaitUser>> voiceUserWaitUser(@Body BaseParam baseParam);

    /**
     * 主播邀请用户
     */
    @POST("/voice/invite")
    LiveData<BaseResponse<AgoraChannelToken>> voiceInvite(@Body BaseParam<VoiceInviteParam> voiceInviteParamBaseParam);

    /**
     * 申请连麦
     */
    @POST("/voice/applyCall")
    LiveData<BaseResponse<AgoraChannelToken>> voiceApplyCall(@Body BaseParam baseParam);

    /**
     * 用户拒绝或取消申请连麦
     */
    @POST("/voice/cancelApplyCall")
    LiveData<BaseResponse> voiceCancelApplyCall(@Body BaseParam baseParam);


    /**
     * 用户同意连麦请求
     */
    @POST("/voice/user/agreeInvite")
    LiveData<BaseResponse<AgoraChannelToken>> userAgreeInvite(@Body BaseParam baseParam);

    /**
     * 用户拒绝连麦请求
     */
    @POST("/voice/refuseInvite")
    LiveData<BaseResponse<UserInviteStatus>> userRefuseInvite(@Body BaseParam baseParam);

    /**
     * 用户关闭连麦
     */
    @POST("/voice/user/closeCall")
    LiveData<BaseResponse<UserCloseCallStatus>> userCloseCall(@Body BaseParam baseParam);

    /**
     * 用户禁言或开启麦
     */
    @POST("/voice/user/silence")
    LiveData<BaseResponse<SilenceStatus>> userSilence(@Body BaseParam baseParam);

    /**
     * 主播是否开启下一直播间功能
     */
    @POST("/l/get/status")
    LiveData<BaseResponse<LiveState>> getLiveState(@Body BaseParam<AnchorParam> anchorParamBaseParam);

    /**
     * 获取打扮推送数据
     */
    @POST("/l/pre/load/live/resource")
    LiveData<BaseResponse<PreloadResource>> getLiveFrames(@Body BaseParam baseParam);

    /**
     * 获取周榜入口信息
     */
    @POST("/week/entrance")
    LiveData<BaseResponse<List<WeekEntranceList.WeekEntranceInfo>>> entrance(@Body BaseParam<AnchorParam> baseParam);

    /**
     * 获取红包直播间id
     */
    @POST("/m/getRedEnvelopeLiveRoom")
    LiveData<BaseResponse<ChatSayHelloText>> getRedEnvelopeLiveRoom(@Body BaseParam<LiveRoomLinkParam> liveparam);

    /**
     * 梅花推送排行数据
     */
    @POST("/beauty/getBeauty")
    LiveData<BaseResponse<PlumFlowerRankModel>> getPlumFlowerRank(@Body BaseParam<PlumFlowerRankParam> plumFlowerRankParamBaseParam);
}
