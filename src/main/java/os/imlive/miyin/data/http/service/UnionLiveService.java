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

import w.a0.a;
import w.a0.m_2;

/**
 * 联合直播接口
 */

public interface UnionLiveService {

    /**
     * 进入房间
     */
    @m_2("/unionlive/entry")
    LiveData<BaseResponse<LiveUnionEntryData>> enterUnionLive(@a BaseParam<EnterLidParam> param);

    /**
     * 查询在线数据
     */
    @m_2("/unionlive/onlineData")
    LiveData<BaseResponse<UnionLiveUser>> onlineData(@a BaseParam<LidParam> param);

    /**
     * 断线重连回调接口
     */
    @m_2("/unionlive/getUnionLiveData")
    LiveData<BaseResponse<LiveUnionEntryData>> reconnectFetchData(@a BaseParam<LidParam> param);

    /**
     * 搜索房间
     */
    @m_2("/pms/search/user/v2")
    LiveData<BaseResponse<SearchUserRoom>> searchUnionLiveRoom(@a BaseParam<SearchUserRoomParam> param);

    /**
     * 查询连麦主播列表
     */
    @m_2("/unionlive/listLiveAnchor")
    LiveData<BaseResponse<OnlineAnchors>> getOnLineAnchorList(@a BaseParam<UnionUsersParam> param);

    /**
     * 观众 关注主播 取关
     */
    @m_2("/unionlive/follow")
    LiveData<BaseResponse> follow(@a BaseParam<UnionFollowParam> param);

    /**
     * 观众 禁言
     */
    @m_2("/unionlive/shutUpOrUnShutUp")
    LiveData<BaseResponse> setForbidStatus(@a BaseParam<UnionForbidParam> param);

    /**
     * 观众 踢人
     */
    @m_2("/unionlive/kickOrUnkick")
    LiveData<BaseResponse> setKickStatus(@a BaseParam<UnionForbidParam> param);

    /**
     * 赠送礼物
     */
    @m_2("/g/unionlive/send")
    LiveData<BaseResponse<UnionGiftSend>> sendGift(@a BaseParam<UnionSendGiftParam> param);

    /**
     * 赠送活动礼物
     */
    @m_2("/g/unionlive/send/activity")
    LiveData<BaseResponse<UnionGiftSend>> sendGiftActivity(@a BaseParam<UnionSendGiftParam> param);

    /**
     * 赠送礼物背包
     */
    @m_2("/g/unionlive/send/bag")
    LiveData<BaseResponse<UnionGiftSend>> sendGiftBag(@a BaseParam<UnionSendGiftBagParam> param);

    /**
     * 世界聊天滚动公告
     */
    @m_2("/unionlive/msg/chat/world")
    LiveData<BaseResponse<ChatWorldModel>> sendGlobalBarrage(@a BaseParam<GlobalBarrageParam> param);

    /**
     * 获取世界聊天数量
     */
    @m_2("/live/chat/getChatWorldNum")
    LiveData<BaseResponse<ChatWorldModel>> getChatWorldNum(@a BaseParam param);

    /**
     * 设置房管
     */
    @m_2("/unionlive/config/admin/add")
    LiveData<BaseResponse> addAdminStatus(@a BaseParam<UnionAdminParam> param);

    /**
     * 删除房管
     */
    @m_2("/unionlive/config/admin/delete")
    LiveData<BaseResponse> deleteAdminStatus(@a BaseParam<UnionAdminParam> param);

    /**
     * 用户送礼榜
     */
    @m_2("/unionlive/gift/user/list")
    LiveData<BaseResponse<List<LiveAnchorInfoList>>> getGiftUserList(@a BaseParam<UnionUsersParam> param);

    /**
     * 主播收益榜
     */
    @m_2("/unionlive/gift/anchor/list")
    LiveData<BaseResponse<List<LiveAnchorInfoList>>> getGiftAnchorList(@a BaseParam<UnionUsersParam> param);

    /**
     * 房间资源包
     */
    @m_2("/unionlive/resource/list/resource")
    LiveData<BaseResponse<List<LiveResourceInfo>>> getRoomResourceList(@a BaseParam<LiveResourceParam> param);

    /**
     * 查看贵族列表
     */
    @m_2("/unionlive/listNobleInfo")
    LiveData<BaseResponse<NewAudiencesInfo>> fetchNobleInfo(@a BaseParam<AudiencesParam> param);

    /**
     * 查看观众列表
     */
    @m_2("/unionlive/listAudiences")
    LiveData<BaseResponse<NewAudiencesInfo>> fetchAudiencesInfo(@a BaseParam<AudiencesParam> param);

    /**
     * 查看房管列表
     */
    @m_2("/unionlive/listAdminInfo")
    LiveData<BaseResponse<NewAudiencesInfo>> fetchAdminInfo(@a BaseParam<AudiencesParam> param);

    /**
     * 用户信息卡返回
     */
    @m_2("/unionlive/user/cardInfo")
    LiveData<BaseResponse<LiveUserInfo>> fetchNewUserInfo(@a BaseParam<UnionUserParam> param);

    /**
     * 主播信息卡返回
     */
    @m_2("/unionlive/anchor/cardInfo")
    LiveData<BaseResponse<UnionAnchorInfo>> fetchAnchorInfo(@a BaseParam<UnionAnchorParam> param);

    /**
     * 礼物列表
     */
    @m_2("/g/unionlive/giftList")
    LiveData<BaseResponse<GiftList>> fetchGifts(@a BaseParam<GiftNewUserParam> param);
}
