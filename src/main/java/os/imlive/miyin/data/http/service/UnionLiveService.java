package os.imlive.miyin.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.miyin.data.http.param.AudiencesParam;
import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.param.EnterLidParam;
import os.imlive.miyin.data.http.param.GiftNewUserParam;
import os.imlive.miyin.data.http.param.GlobalBarrageParam;
import os.imlive.miyin.data.http.param.LidParam;
import os.imlive.miyin.data.http.param.LiveAnchorInfoList;
import os.imlive.miyin.data.http.param.LiveResourceParam;
import os.imlive.miyin.data.http.param.OnlineAnchors;
import os.imlive.miyin.data.http.param.SearchUserRoomParam;
import os.imlive.miyin.data.http.param.UnionAdminParam;
import os.imlive.miyin.data.http.param.UnionAnchorParam;
import os.imlive.miyin.data.http.param.UnionFollowParam;
import os.imlive.miyin.data.http.param.UnionForbidParam;
import os.imlive.miyin.data.http.param.UnionSendGiftBagParam;
import os.imlive.miyin.data.http.param.UnionSendGiftParam;
import os.imlive.miyin.data.http.param.UnionUserParam;
import os.imlive.miyin.data.http.param.UnionUsersParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.ChatWorldModel;
import os.imlive.miyin.data.model.GiftList;
import os.imlive.miyin.data.model.LiveResourceInfo;
import os.imlive.miyin.data.model.LiveUnionEntryData;
import os.imlive.miyin.data.model.LiveUserInfo;
import os.imlive.miyin.data.model.NewAudiencesInfo;
import os.imlive.miyin.data.model.SearchUserRoom;
import os.imlive.miyin.data.model.UnionAnchorInfo;
import os.imlive.miyin.data.model.UnionGiftSend;
import os.imlive.miyin.data.model.UnionLiveUser;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 联合直播接口
 */

public interface UnionLiveService {

    /**
     * 进入房间
     */
    @POST("/unionlive/entry")
    LiveData<BaseResponse<LiveUnionEntryData>> enterUnionLive(@Body BaseParam<EnterLidParam> param);

    /**
     * 查询在线数据
     */
    @POST("/unionlive/onlineData")
    LiveData<BaseResponse<UnionLiveUser>> onlineData(@Body BaseParam<LidParam> param);

    /**
     * 断线重连回调接口
     */
    @POST("/unionlive/getUnionLiveData")
    LiveData<BaseResponse<LiveUnionEntryData>> reconnectFetchData(@Body BaseParam<LidParam> param);

    /**
     * 搜索房间
     */
    @POST("/pms/search/user/v2")
    LiveData<BaseResponse<SearchUserRoom>> searchUnionLiveRoom(@Body BaseParam<SearchUserRoomParam> param);

    /**
     * 查询连麦主播列表
     */
    @POST("/unionlive/listLiveAnchor")
    LiveData<BaseResponse<OnlineAnchors>> getOnLineAnchorList(@Body BaseParam<UnionUsersParam> param);

    /**
     * 观众 关注主播 取关
     */
    @POST("/unionlive/follow")
    LiveData<BaseResponse> follow(@Body BaseParam<UnionFollowParam> param);

    /**
     * 观众 禁言
     */
    @POST("/unionlive/shutUpOrUnShutUp")
    LiveData<BaseResponse> setForbidStatus(@Body BaseParam<UnionForbidParam> param);

    /**
     * 观众 踢人
     */
    @POST("/unionlive/kickOrUnkick")
    LiveData<BaseResponse> setKickStatus(@Body BaseParam<UnionForbidParam> param);

    /**
     * 赠送礼物
     */
    @POST("/g/unionlive/send")
    LiveData<BaseResponse<UnionGiftSend>> sendGift(@Body BaseParam<UnionSendGiftParam> param);

    /**
     * 赠送活动礼物
     */
    @POST("/g/unionlive/send/activity")
    LiveData<BaseResponse<UnionGiftSend>> sendGiftActivity(@Body BaseParam<UnionSendGiftParam> param);

    /**
     * 赠送礼物背包
     */
    @POST("/g/unionlive/send/bag")
    LiveData<BaseResponse<UnionGiftSend>> sendGiftBag(@Body BaseParam<UnionSendGiftBagParam> param);

    /**
     * 世界聊天滚动公告
     */
    @POST("/unionlive/msg/chat/world")
    LiveData<BaseResponse<ChatWorldModel>> sendGlobalBarrage(@Body BaseParam<GlobalBarrageParam> param);

    /**
     * 获取世界聊天数量
     */
    @POST("/live/chat/getChatWorldNum")
    LiveData<BaseResponse<ChatWorldModel>> getChatWorldNum(@Body BaseParam param);

    /**
     * 设置房管
     */
    @POST("/unionlive/config/admin/add")
    LiveData<BaseResponse> addAdminStatus(@Body BaseParam<UnionAdminParam> param);

    /**
     * 删除房管
     */
    @POST("/unionlive/config/admin/delete")
    LiveData<BaseResponse> deleteAdminStatus(@Body BaseParam<UnionAdminParam> param);

    /**
     * 用户送礼榜
     */
    @POST("/unionlive/gift/user/list")
    LiveData<BaseResponse<List<LiveAnchorInfoList>>> getGiftUserList(@Body BaseParam<UnionUsersParam> param);

    /**
     * 主播收益榜
     */
    @POST("/unionlive/gift/anchor/list")
    LiveData<BaseResponse<List<LiveAnchorInfoList>>> getGiftAnchorList(@Body BaseParam<UnionUsersParam> param);

    /**
     * 房间资源包
     */
    @POST("/unionlive/resource/list/resource")
    LiveData<BaseResponse<List<LiveResourceInfo>>> getRoomResourceList(@Body BaseParam<LiveResourceParam> param);

    /**
     * 查看贵族列表
     */
    @POST("/unionlive/listNobleInfo")
    LiveData<BaseResponse<NewAudiencesInfo>> fetchNobleInfo(@Body BaseParam<AudiencesParam> param);

    /**
     * 查看观众列表
     */
    @POST("/unionlive/listAudiences")
    LiveData<BaseResponse<NewAudiencesInfo>> fetchAudiencesInfo(@Body BaseParam<AudiencesParam> param);

    /**
     * 查看房管列表
     */
    @POST("/unionlive/listAdminInfo")
    LiveData<BaseResponse<NewAudiencesInfo>> fetchAdminInfo(@Body BaseParam<AudiencesParam> param);

    /**
     * 用户信息卡返回
     */
    @POST("/unionlive/user/cardInfo")
    LiveData<BaseResponse<LiveUserInfo>> fetchNewUserInfo(@Body BaseParam<UnionUserParam> param);

    /**
     * 主播信息卡返回
     */
    @POST("/unionlive/anchor/cardInfo")
    LiveData<BaseResponse<UnionAnchorInfo>> fetchAnchorInfo(@Body BaseParam<UnionAnchorParam> param);

    /**
     * 礼物列表
     */
    @POST("/g/unionlive/giftList")
    LiveData<BaseResponse<GiftList>> fetchGifts(@Body BaseParam<GiftNewUserParam> param);
}
