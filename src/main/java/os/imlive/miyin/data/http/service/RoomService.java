/*
 * Describes the voice-room HTTP API as a Retrofit interface. Each method maps one POST path to a
 * request body wrapped in BaseParam, and a response wrapped in BaseResponse that arrives as
 * LiveData. The methods hold no shared state and the interface imposes no call order. The groups
 * follow the Chinese doc comments: room config, entering a room, seats, gifts, dating and PK,
 * sharing, the hall lists, linking, knocking and ranking. Request types come from the param
 * package and replies from the model package, except seat data, which is parsed into a UI-layer
 * bean.
 */
package os.imlive.miyin.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.param.CollectRoomInfo;
import os.imlive.miyin.data.http.param.DatingAddTime;
import os.imlive.miyin.data.http.param.DatingRelationFilterListParam;
import os.imlive.miyin.data.http.param.DatingRelationSelectParam;
import os.imlive.miyin.data.http.param.DatingSkipStep;
import os.imlive.miyin.data.http.param.DatingUpdateAssistance;
import os.imlive.miyin.data.http.param.EntryRoomParam;
import os.imlive.miyin.data.http.param.FightAddTime;
import os.imlive.miyin.data.http.param.FightStartParam;
import os.imlive.miyin.data.http.param.GiftNewUserParam;
import os.imlive.miyin.data.http.param.GiftUser;
import os.imlive.miyin.data.http.param.HandleKnockParam;
import os.imlive.miyin.data.http.param.KnockApplyParam;
import os.imlive.miyin.data.http.param.LimitOffsetTimestampParam;
import os.imlive.miyin.data.http.param.ListKnockParam;
import os.imlive.miyin.data.http.param.LiveResourceParam;
import os.imlive.miyin.data.http.param.LockStatusParam;
import os.imlive.miyin.data.http.param.PageParam;
import os.imlive.miyin.data.http.param.PageSizeParam;
import os.imlive.miyin.data.http.param.RoomAddAdminParam;
import os.imlive.miyin.data.http.param.RoomBagGiftParam;
import os.imlive.miyin.data.http.param.RoomBgParam;
import os.imlive.miyin.data.http.param.RoomBlackParam;
import os.imlive.miyin.data.http.param.RoomFansParam;
import os.imlive.miyin.data.http.param.RoomFightPrepareParam;
import os.imlive.miyin.data.http.param.RoomGiftParam;
import os.imlive.miyin.data.http.param.RoomGiftSearchParam;
import os.imlive.miyin.data.http.param.RoomIdParam;
import os.imlive.miyin.data.http.param.RoomLinkerDownSeatParam;
import os.imlive.miyin.data.http.param.RoomLinkerInviteDownSeatParam;
import os.imlive.miyin.data.http.param.RoomLinkerJumpSeatParam;
import os.imlive.miyin.data.http.param.RoomLockParam;
import os.imlive.miyin.data.http.param.RoomLockPasswordParam;
import os.imlive.miyin.data.http.param.RoomLockStatusParam;
import os.imlive.miyin.data.http.param.RoomMainListParam;
import os.imlive.miyin.data.http.param.RoomPageParam;
import os.imlive.miyin.data.http.param.RoomSendBarrageParam;
import os.imlive.miyin.data.http.param.RoomTemplateChangeParam;
import os.imlive.miyin.data.http.param.RoomTemplateListParam;
import os.imlive.miyin.data.http.param.RoomUpdateParam;
import os.imlive.miyin.data.http.param.SearchUserRoomParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.AudiencesInfo;
import os.imlive.miyin.data.model.ChatWorldModel;
import os.imlive.miyin.data.model.DatingRelationList;
import os.imlive.miyin.data.model.GiftList;
import os.imlive.miyin.data.model.HeartbeatDataBean;
import os.imlive.miyin.data.model.InviteShareLinkInfo;
import os.imlive.miyin.data.model.LiveResourceInfo;
import os.imlive.miyin.data.model.LiveUserInfo;
import os.imlive.miyin.data.model.LiveVoiceEntryData;
import os.imlive.miyin.data.model.MyRoomInfo;
import os.imlive.miyin.data.model.MyRoomList;
import os.imlive.miyin.data.model.Room;
import os.imlive.miyin.data.model.RoomBackground;
import os.imlive.miyin.data.model.RoomBg;
import os.imlive.miyin.data.model.RoomConfigCollectList;
import os.imlive.miyin.data.model.RoomFollowFansInfo;
import os.imlive.miyin.data.model.RoomGiftSend;
import os.imlive.miyin.data.model.RoomKnockListInfo;
import os.imlive.miyin.data.model.RoomListModel;
import os.imlive.miyin.data.model.RoomMainConfig;
import os.imlive.miyin.data.model.RoomMemberInfo;
import os.imlive.miyin.data.model.RoomMemberList;
import os.imlive.miyin.data.model.RoomStyle;
import os.imlive.miyin.data.model.RoomTemplate;
import os.imlive.miyin.data.model.SearchUserRoom;
import os.imlive.miyin.data.model.SortMike;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.ui.live.widget.voice.VoiceLinkerItemBean;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit can only serve these methods if its instance has a call adapter that turns a call into
 * LiveData; without one, invoking a method throws instead of sending a request. Every path starts
 * with a slash, so it resolves from the host root of the base URL, and any path segment in that
 * base URL is dropped. Methods typed with a bare BaseResponse leave the payload untyped. Two
 * methods post to /room/config/collect/list: one sends LimitOffsetTimestampParam and reads
 * RoomListModel, the other sends PageParam and reads RoomConfigCollectList, so the same reply is
 * parsed into whichever model the caller's method names.
 */
public interface RoomService {
    /**
     * 直播间配置 创建新的直播间
     */
    @POST("/room/config/build")
    LiveData<BaseResponse> buildRoom(@Body BaseParam<MyRoomInfo> param);

    /**
     * 直播间配置 申请创建个人认证
     */
    @POST("/room/config/authentication")
    LiveData<BaseResponse> applyAuth(@Body BaseParam<RoomIdParam> param);

    /**
     * 直播间配置 取消收藏直播间
     */
    @POST("/room/config/un/collect")
    LiveData<BaseResponse> unCollect(@Body BaseParam<RoomIdParam> param);

    /**
     * 直播间配置 修改直播间
     */
    @POST("/room/config/updateRoomConfigInfo")
    LiveData<BaseResponse<Room>> updateRoomConfigInfo(@Body BaseParam<RoomUpdateParam> param);

    /**
     * 直播间配置 删除直播间
     */
    @POST("/room/config/delete")
    LiveData<BaseResponse> delete(@Body BaseParam<RoomIdParam> param);

    /**
     * 直播间配置 申请收藏直播间
     */
    @POST("/room/config/collect")
    LiveData<BaseResponse> collect(@Body BaseParam<CollectRoomInfo> param);

    /**
     * 直播间配置 获取当前直播间的背景列表
     */
    @POST("/room/config/listRoomBackground")
    LiveData<BaseResponse<List<RoomBackground>>> getRoomBackgroundList(@Body BaseParam<RoomIdParam> param);

    /**
     * 直播间配置 设置直播间背景
     */
    @POST("/room/config/updateRoomBackground")
    LiveData<BaseResponse<RoomBg>> updateRoomBackground(@Body BaseParam<RoomBgParam> param);

    /**
     * 直播间配置 设置锁定状态
     */
    @POST("/room/config/updateRoomLock")
    LiveData<BaseResponse<Boolean>> updateRoomLock(@Body BaseParam<RoomLockStatusParam> param);

    /**
     * 直播间配置 设置房间密码
     */
    @POST("/room/config/updateRoomPassword")
    LiveData<BaseResponse<Boolean>> updateRoomPassword(@Body BaseParam<RoomLockPasswordParam> param);
    /**
     * 直播间配置 获取锁定状态
     */
    @POST("/room/config/getLockStatus")
    LiveData<BaseResponse<Boolean>> getLockStatus(@Body BaseParam<LockStatusParam> param);

    /**
     * 直播间配置 新增一个房管
     */
    @POST("/room/config/addRoomAdmin")

    LiveData<BaseResponse<Object>>addRoomAdmin(@Body BaseParam<RoomAddAdminParam> param);

    /**
     * 直播间配置 删除房管
     */
    @POST("/room/config/deleteRoomAdmin")
    LiveData<BaseResponse<Object>>deleteRoomAdmin(@Body BaseParam<RoomAddAdminParam> param);

    /**
     * 直播间配置 黑名单用户
     */
    @POST("/room/blackRoomUser")

    LiveData<BaseResponse<Object>>blackRoomUser(@Body BaseParam<RoomBlackParam> param);

    /**
     * 直播间配置 移除黑名单用户
     */
    @POST("/room/config/deleteRoomForbidUser")
    LiveData<BaseResponse<Object>>deleteRoomForbidUser(@Body BaseParam<RoomAddAdminParam> param);

    /**
     * 直播间配置 移除踢出用户
     */
    @POST("/room/config/delete/kickRoom")
    LiveData<BaseResponse> deleteRoomKick(@Body BaseParam<RoomAddAdminParam> param);

    /**
     * 直播间配置 禁言用户
     */
    @POST("/room/shutUpRoomUser")
    LiveData<BaseResponse> shutUpRoomUser(@Body BaseParam<RoomAddAdminParam> param);

    /**
     * 直播间配置 踢出用户
     */
    @POST("/room/roomKick")
    LiveData<BaseResponse> roomKick(@Body BaseParam<RoomAddAdminParam> param);

    /**
     * 直播间配置 开启或关闭用户语音
     */
    @POST("/room/userOnOffVoiceClose")
    LiveData<BaseResponse> userOnOffVoiceClose(@Body BaseParam<RoomLockParam> param);

    /**
     * 直播间配置 我管理的直播间列表
     */
    @POST("/room/config/admin/list")
    LiveData<BaseResponse<RoomListModel>> roomConfigAdminList(@Body BaseParam<LimitOffsetTimestampParam> param);

    /**
     * 直播间配置 我的收藏列表
     */
    @POST("/room/config/collect/list")
    LiveData<BaseResponse<RoomListModel>> roomConfigCollectList(@Body BaseParam<LimitOffsetTimestampParam> param);

    /**
     * 直播间配置 我的收藏列表（分页）
     */
    @POST("/room/config/collect/list")
    LiveData<BaseResponse<RoomConfigCollectList>> getRoomConfigCollectList(@Body BaseParam<PageParam> param);

    /**
     * 直播间配置 我的（创建的）直播间
     */
    @POST("/room/config/list")
    LiveData<BaseResponse<MyRoomList>> getMyRoom(@Body BaseParam<Object> param);

    /**
     * 直播间配置 管理员列表
     */
    @POST("/room/config/listRoomAdmin")
    LiveData<BaseResponse<RoomMemberList>> listRoomAdmin(@Body BaseParam<RoomIdParam> param);

    /**
     * 直播间配置 粉丝(或关注)列表
     */
    @POST("/room/config/listRoomFansOrFollow")
    LiveData<BaseResponse<List<RoomFollowFansInfo>>> listRoomFansOrFollow(@Body BaseParam<RoomFansParam> param);

    /**
     * 直播间配置 获取房间风格
     */
    @POST("/room/config/listRoomTheme")
    LiveData<BaseResponse<List<RoomStyle>>> getRoomStyleList(@Body BaseParam<RoomIdParam> param);

    /**
     * 直播间配置 修改房间风格
     */
    @POST("/room/config/template/change")
    LiveData<BaseResponse<Object>> templateChange(@Body BaseParam<RoomTemplateChangeParam> param);

    /**
     * 直播间配置 模版list
     */
    @POST("/room/config/template/list")
    LiveData<BaseResponse<List<RoomTemplate>>> templateList(@Body BaseParam<RoomTemplateListParam> param);


    /**
     * 进入房间
     */
    @POST("/room/entry")
    LiveData<BaseResponse<LiveVoiceEntryData>> enterRoom(@Body BaseParam<EntryRoomParam> param);

    /**
     * 进入房间 获取在线用户列表
     */
    @POST("/room/onLineUserList")
    LiveData<BaseResponse<List<UserBase>>> onLineUserList(@Body BaseParam<RoomPageParam> param);

    /**
     * 进入房间 获取禁言和踢出的名单
     */
    @POST("/room/config/listForbidByType")
    LiveData<BaseResponse<List<RoomMemberInfo>>> listForbidByType(@Body BaseParam<RoomPageParam> param);
    /**
     * 进入房间 获取房间基本信息
     */
    @POST("/room/config/fetchRoomConfigInfo")
    LiveData<BaseResponse<Room>> fetchRoomConfigInfo(@Body BaseParam<RoomIdParam> param);

    /**
     * 进入房间 获取观众信息
     */
    @POST("/room/audiencesInfo")
    LiveData<BaseResponse<AudiencesInfo>> fetchAudiencesInfo(@Body BaseParam<RoomIdParam> param);

    /**
     * 进入房间 当前进入房间用户在房间卡片信息
     */
    @POST("/room/roomCardInfo")
    LiveData<BaseResponse<LiveUserInfo>> fetchUserInfo(@Body BaseParam<RoomAddAdminParam> param);

    /**
     * 进入房间 获取房间的资源列表
     */
    @POST("/room/resource/listRoomResourceMenu")
    LiveData<BaseResponse<List<LiveResourceInfo>>> getRoomResourceList(@Body BaseParam<LiveResourceParam> param);

    /**
     * 房间麦位 禁麦开关
     */
    @POST("/room/onOffMuteSeat")
    LiveData<BaseResponse> onOffMuteSeat(@Body BaseParam<RoomLockParam> param);

    /**
     * 房间麦位 锁位
     */
    @POST("/room/onOffLockSeat")
    LiveData<BaseResponse> onOffLockSeat(@Body BaseParam<RoomLockParam> param);

    /**
     * Sends a RoomPageParam, so the room and paging values travel in the JSON body rather than in
     * the URL. It reads back a single SortMike object, not a list, so any list or totals the
     * server returns must be fields of that model. A change to SortMike's field names changes how
     * this reply is read.
     */
    @POST("/room/sortMikeList")
    LiveData<BaseResponse<SortMike>> sortMikeList(@Body BaseParam<RoomPageParam> param);

    /**
     * Asks for a room's seat occupants by RoomIdParam and parses each list element straight into
     * VoiceLinkerItemBean from the UI widget package. Renaming or retyping that bean's fields
     * therefore changes how this network reply is deserialized. A missing data field is not turned
     * into an empty list here, so callers must handle whatever the converter yields.
     */
    @POST("/room/getSeatUserInfo")
    LiveData<BaseResponse<List<VoiceLinkerItemBean>>> getSeatUserInfo(@Body BaseParam<RoomIdParam> param);

    /**
     * 房间全局
     */

    @POST("/room/msg/chat/world")
    LiveData<BaseResponse<ChatWorldModel>> sendGlobalBarrage(@Body BaseParam<RoomSendBarrageParam> param);

    /**
     * 礼物
     */

    @POST("/g/room/giftList")
    LiveData<BaseResponse<GiftList>>fetchGifts(@Body BaseParam<GiftNewUserParam> param);

    /**
     * Unlike its neighbours, this path lives under /live rather than /room. The body parameter is
     * a raw BaseParam, so the compiler checks no payload type for what goes in it. The reply is
     * read as the same ChatWorldModel that sendGlobalBarrage returns, so both replies share one
     * model and a change to it affects both calls.
     */
    @POST("/live/chat/getChatWorldNum")
    LiveData<BaseResponse<ChatWorldModel>>getChatWorldNum(@Body BaseParam param);

    /**
     * Version-two recipient list for gifts. It searches with RoomGiftSearchParam and returns plain
     * UserBase entries, while getGiftUserList below takes only a room id and returns GiftUser
     * entries. The two endpoints are therefore not interchangeable for code that reads GiftUser
     * fields.
     */
    @POST("/room/gift/user/list/v2")
    LiveData<BaseResponse<List<UserBase>>> getGiftMoreUserList(@Body BaseParam<RoomGiftSearchParam> param);

    /**
     * GiftUser is imported from the param package yet serves here as the response element type.
     * Its fields therefore decide how this reply's list entries are parsed.
     */
    @POST("/room/gift/user/list")
    LiveData<BaseResponse<List<GiftUser>>> getGiftUserList(@Body BaseParam<RoomIdParam> param);
    /*
     *送礼物
     * */
    @POST("/g/module/send")
    LiveData<BaseResponse<RoomGiftSend>> sendGift(@Body BaseParam<RoomGiftParam> param);
    /*
     *背包送礼物
     * */
    @POST("/g/module/send/bag")
    LiveData<BaseResponse<RoomGiftSend>> sendBagGift(@Body BaseParam<RoomBagGiftParam> roomBagGiftParamBaseParam);
    /*
     *活动送礼物
     * */
    @POST("/gift/module/send/activity")
    LiveData<BaseResponse<RoomGiftSend>> sendGiftActivity(@Body BaseParam<RoomGiftParam> param);


    /**
     * 邀约
     */
    /**
     * 获取约会的加时列表
     */
    @POST("/room/dating/addTime/list")
    LiveData<BaseResponse<List<Integer>>> datingAddTimeList(@Body BaseParam param);

    /**
     * 获取PK的加时列表
     */
    @POST("/room/fight/addTime/list")
    LiveData<BaseResponse<List<Integer>>> fightAddTimeList(@Body BaseParam param);

    /**
     * 约会的加时
     */
    @POST("/room/dating/addTime")
    LiveData<BaseResponse<Boolean>> datingAddTime(@Body BaseParam<DatingAddTime> param);

    /**
     * PK的加时
     */
    @POST("/room/fight/addTime")
    LiveData<BaseResponse<Boolean>> addFightTime(@Body BaseParam<FightAddTime> param);

    /**
     * 男观众选择老用户关系列表
     */
    @POST("/room/dating/relation/filter/list")
    LiveData<BaseResponse<DatingRelationList>> datingRelationFilterList(@Body BaseParam<DatingRelationFilterListParam> param);

    /**
     * 男观众选择老用户关系
     */
    @POST("/room/dating/relation/master/select")
    LiveData<BaseResponse<Object>> datingRelationMasterSelect(@Body BaseParam<DatingRelationSelectParam> param);

    /**
     * 老用户选择关系
     */
    @POST("/room/dating/relation/user/select")
    LiveData<BaseResponse<Object>> datingRelationUserSelect(@Body BaseParam<DatingRelationSelectParam> param);

    /**
     * 主播端点跳过约会倒计时环节
     */
    @POST("/room/dating/skipStep")
    LiveData<BaseResponse<Boolean>> datingSkipStep(@Body BaseParam<DatingSkipStep> param);

    /**
     * 更新约会主播端助攻和不助攻的
     */
    @POST("/room/dating/updateAssistance")
    LiveData<BaseResponse<Boolean>> datingUpdateAssistance(@Body BaseParam<DatingUpdateAssistance> param);


    /**
     * 约会中主播申请PK，男观众确认
     */
    @POST("/room/fight/prepare")
    LiveData<BaseResponse<Boolean>> roomFightPrepare(@Body BaseParam<RoomFightPrepareParam> param);

    /**
     * 取消主播申请PK中的状态
     */
    @POST("/room/fight/stop")
    LiveData<BaseResponse<Boolean>> stopFight(@Body BaseParam<RoomFightPrepareParam> param);

    /**
     * 开始PK
     */
    @POST("/room/fight/start")
    LiveData<BaseResponse<Boolean>> startFight(@Body BaseParam<FightStartParam> param);

    /**
     * 分享有关接口
     */

    @POST("/room/share/sendShareMessage")
    LiveData<BaseResponse> shareSuccess(@Body BaseParam<RoomIdParam> param);

    /**
     * Reads the share data for one room as InviteShareLinkInfo. shareSuccess just above posts the
     * same RoomIdParam to /room/share/sendShareMessage but reads a bare BaseResponse, so that
     * call's payload is never typed.
     */
    @POST("/room/share/getShareInfo")
    LiveData<BaseResponse<InviteShareLinkInfo>> fetchRoomShareInfo(@Body BaseParam<RoomIdParam> param);

    /**
     * 主播大厅
     */
    /**
     * 主播大厅 推荐列表
     */
    @POST("/room/main/config")
    LiveData<BaseResponse<RoomMainConfig>> getRoomMainConfig(@Body BaseParam<PageParam> param);


    /**
     * 主播大厅 分类列表
     */
    @POST("/room/main/listByCat")
    LiveData<BaseResponse<List<Room>>> getRoomMainListByCat(@Body BaseParam<RoomMainListParam> param);

    /**
     * 主播大厅 搜索
     */
    @POST("/room/main/search/user")
    LiveData<BaseResponse<SearchUserRoom>> searchUserRoom(@Body BaseParam<SearchUserRoomParam> param);


    /**
     * 连麦主播
     */
    /**
     * 主播申请连麦
     */
    @POST("/room/applySortMike")
    LiveData<BaseResponse<Object>> linkerApplySortMike(@Body BaseParam<RoomIdParam> param);

    /**
     * 主播取消申请连麦
     */
    @POST("/room/cancelSortMike")
    LiveData<BaseResponse<Object>> linkerCancelSortMike(@Body BaseParam<RoomIdParam> param);

    /**
     * 主播下麦
     */
    @POST("/room/downSeat")
    LiveData<BaseResponse<Object>> linkerDownSeat(@Body BaseParam<RoomLinkerDownSeatParam> param);

    /**
     * 主播邀请下麦
     */
    @POST("/room/inviteDownSeat")
    LiveData<BaseResponse<Object>> linkerInviteDownSeat(@Body BaseParam<RoomLinkerInviteDownSeatParam> param);

    /**
     * 主播邀请跳麦
     */
    @POST("/room/inviteJumpSeat")
    LiveData<BaseResponse<Object>> linkerInviteJumpSeat(@Body BaseParam<RoomLinkerInviteDownSeatParam> param);

    /**
     * 主播邀请上麦
     */
    @POST("/room/inviteUpSeat")
    LiveData<BaseResponse<Object>> linkerInviteUpSeat(@Body BaseParam<RoomLinkerInviteDownSeatParam> param);

    /**
     * 主播跳麦
     */
    @POST("/room/jumpSeat")
    LiveData<BaseResponse<Object>> linkerJumpSeat(@Body BaseParam<RoomLinkerJumpSeatParam> param);

    /**
     * 主播上麦
     */
    @POST("/room/upSeat")
    LiveData<BaseResponse<Object>> linkerUpSeat(@Body BaseParam<RoomLinkerDownSeatParam> param);


    /**
     * 敲门
     */
    /**
     * 敲门 列表
     */
    @POST("/room/listKnockApply")
    LiveData<BaseResponse<RoomKnockListInfo>> listKnockApply(@Body BaseParam<ListKnockParam> param);

    /**
     * 敲门 处理敲门
     */
    @POST("/room/handleKnockApply")
    LiveData<BaseResponse<Boolean>> handleKnockApply(@Body BaseParam<HandleKnockParam> param);

    /**
     * 敲门 申请敲门
     */
    @POST("/room/knockApply")
    LiveData<BaseResponse<Boolean>> knockApply(@Body BaseParam<KnockApplyParam> param);


    /**
     * 心动排行
     */
    @POST("/room/dating/rank/get")
    LiveData<BaseResponse<HeartbeatDataBean>> getHeartbeatData(@Body BaseParam<PageSizeParam> param);
}
