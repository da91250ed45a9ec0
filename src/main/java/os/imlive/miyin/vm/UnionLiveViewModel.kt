/*
 * Wraps the network calls of a joint live room for the UI. Each request method builds a parameter
 * object from its arguments, wraps it in BaseParam, gets a new UnionLiveService from
 * ServiceFactory and returns that service's LiveData as is. Callers must observe the returned
 * LiveData to get the result, because no request result is stored here. A few methods pick one of
 * two endpoints from a flag or id instead of sending it. The only shared state is two
 * MutableLiveData holders, entry data and a rendering flag, which are written through postValue.
 */
package os.imlive.miyin.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import os.imlive.miyin.data.http.ServiceFactory
import os.imlive.miyin.data.http.param.AudiencesParam
import os.imlive.miyin.data.http.param.BaseParam
import os.imlive.miyin.data.http.param.EnterLidParam
import os.imlive.miyin.data.http.param.GiftNewUserParam
import os.imlive.miyin.data.http.param.GlobalBarrageParam
import os.imlive.miyin.data.http.param.LidParam
import os.imlive.miyin.data.http.param.LiveAnchorInfoList
import os.imlive.miyin.data.http.param.LiveResourceParam
import os.imlive.miyin.data.http.param.OnlineAnchors
import os.imlive.miyin.data.http.param.SearchUserRoomParam
import os.imlive.miyin.data.http.param.UnionAdminParam
import os.imlive.miyin.data.http.param.UnionAnchorParam
import os.imlive.miyin.data.http.param.UnionFollowParam
import os.imlive.miyin.data.http.param.UnionForbidParam
import os.imlive.miyin.data.http.param.UnionSendGiftBagParam
import os.imlive.miyin.data.http.param.UnionSendGiftParam
import os.imlive.miyin.data.http.param.UnionUserParam
import os.imlive.miyin.data.http.param.UnionUsersParam
import os.imlive.miyin.data.http.response.BaseResponse
import os.imlive.miyin.data.http.service.UnionLiveService
import os.imlive.miyin.data.model.ChatWorldModel
import os.imlive.miyin.data.model.GiftList
import os.imlive.miyin.data.model.LiveResourceInfo
import os.imlive.miyin.data.model.LiveUnionEntryData
import os.imlive.miyin.data.model.LiveUserInfo
import os.imlive.miyin.data.model.NewAudiencesInfo
import os.imlive.miyin.data.model.SearchUserRoom
import os.imlive.miyin.data.model.UnionAnchorInfo
import os.imlive.miyin.data.model.UnionGiftSend
import os.imlive.miyin.data.model.UnionLiveUser
import os.imlive.miyin.ui.live.EnterInfoCollectKt.getCurrOriginInfo

class UnionLiveViewModel : ViewModel() {

    /**
     * 进入联合直播间
     */
    fun enterUnionLive(lid: Long): LiveData<BaseResponse<LiveUnionEntryData?>> {
        // Collects where the user entered the room from. When no origin info exists, origin falls
        // back to an empty string and linkUserId to 0L, so the request is still sent.
        val originInfo = getCurrOriginInfo()
        // The origin value is turned into text with toString, whatever its own type is.
        val origin = originInfo?.origin?.toString() ?: ""
        val linkUserId = originInfo?.followId ?: 0L
        return ServiceFactory.create<UnionLiveService>().enterUnionLive(
            BaseParam(
                EnterLidParam(
                    lid,
                    origin,
                    linkUserId,
                )
            )
        )
    }

    /**
     * 主持端上榜数据
     */
    fun fetchAdminInfo(lid: Long, limit: Int = 100, offset: Int = 0): LiveData<BaseResponse<NewAudiencesInfo>> {
        // The defaults ask for the first page of up to 100 entries. For example,
        // fetchAdminInfo(lid) sends AudiencesParam(lid, 100, 0).
        return ServiceFactory.create<UnionLiveService>().fetchAdminInfo(BaseParam(AudiencesParam(lid, limit, offset)))
    }

    /**
     * 获取直播间主播信息（主持端，连麦信息）
     */
    fun fetchAnchorInfo(lid: Long, uid: Long, type: Int): LiveData<BaseResponse<UnionAnchorInfo>> {
        // The type argument is passed through unchecked.
        return ServiceFactory.create<UnionLiveService>().fetchAnchorInfo(BaseParam(UnionAnchorParam(lid, uid, type)))
    }

    /**
     * 主持端上榜数据
     */
    fun fetchAudiencesInfo(lid: Long, limit: Int = 100, offset: Int = 0): LiveData<BaseResponse<NewAudiencesInfo>> {
        // Builds the same AudiencesParam shape as fetchAdminInfo, and only the endpoint differs.
        return ServiceFactory.create<UnionLiveService>().fetchAudiencesInfo(BaseParam(AudiencesParam(lid, limit, offset)))
    }

    /**
     * 拉取礼物列表
     */
    fun fetchGifts(): LiveData<BaseResponse<GiftList?>> {
        // The arguments are fixed, so every call sends an identical request and callers cannot
        // change paging.
        return ServiceFactory.create<UnionLiveService>().fetchGifts(
            BaseParam(
                GiftNewUserParam(
                    1000,
                    0
                )
            )
        )
    }

    /**
     * 获取直播间用户信息（主持端，上榜用户）
     */
    fun fetchNewUserInfo(lid: Long, uid: Long): LiveData<BaseResponse<LiveUserInfo>> {
        return ServiceFactory.create<UnionLiveService>().fetchNewUserInfo(BaseParam(UnionUserParam(lid, uid)))
    }

    /**
     * 主持端上榜数据
     */
    fun fetchNobleInfo(lid: Long, limit: Int = 100, offset: Int = 0): LiveData<BaseResponse<NewAudiencesInfo>> {
        // Same parameters as fetchAudiencesInfo, sent to the noble list endpoint.
        return ServiceFactory.create<UnionLiveService>().fetchNobleInfo(BaseParam(AudiencesParam(lid, limit, offset)))
    }

    /**
     * 主播关注
     */
    fun follow(followed: Boolean, lid: Long): LiveData<BaseResponse<*>> {
        // The arguments are reordered here. The signature takes (followed, lid), but
        // UnionFollowParam receives (lid, followed).
        return ServiceFactory.create<UnionLiveService>().follow(BaseParam(UnionFollowParam(lid, followed)))
    }

    /**
     * Takes no arguments and wraps an empty Any() as the payload.
     */
    fun getChatWorldNum(): LiveData<BaseResponse<ChatWorldModel?>> = ServiceFactory.create<UnionLiveService>().getChatWorldNum(BaseParam(Any()))

    /**
     * 拉取“送礼主播排行榜”数据
     */
    fun getGiftAnchorList(lid: Long, page: Int): LiveData<BaseResponse<List<LiveAnchorInfoList>>> {
        // Page size is fixed at 10, and page is passed through. For example, page 2 sends
        // UnionUsersParam(lid, 10, 2).
        val param = UnionUsersParam(lid, 10, page)
        return ServiceFactory.create<UnionLiveService>().getGiftAnchorList(BaseParam(param))
    }

    /**
     * 拉去送礼给自己的用户榜单
     */
    fun getGiftUserList(lid: Long, page: Int): LiveData<BaseResponse<List<LiveAnchorInfoList>>> {
        // Same paging as getGiftAnchorList, but sent to the user ranking endpoint.
        val param = UnionUsersParam(lid, 10, page)
        return ServiceFactory.create<UnionLiveService>().getGiftUserList(BaseParam(param))
    }

    /**
     * 获取当前的连麦主播数据
     */
    fun getOnLineAnchorList(lid: Long): LiveData<BaseResponse<OnlineAnchors>>{
        // Always asks for the first page of 10, so only one fixed request per room is possible.
        val param = UnionUsersParam(lid, 10, 0)
        return ServiceFactory.create<UnionLiveService>().getOnLineAnchorList(BaseParam(param))
    }

    /**
     * 获取直播间的聊天背景和进场特效
     */
    fun getRoomResourceList(type: Int): LiveData<BaseResponse<List<LiveResourceInfo>>> {
        // The type chooses which resource kind the server returns.
        val param = LiveResourceParam(type)
        return ServiceFactory.create<UnionLiveService>().getRoomResourceList(BaseParam(param))
    }


    fun onlineData(lid: Long): LiveData<BaseResponse<UnionLiveUser?>> {
        // Sends only the room id.
        return ServiceFactory.create<UnionLiveService>().onlineData(BaseParam(LidParam(lid)))
    }

    /**
     * 直播间断线重连接口
     */
    fun reconnectFetchData(lid: Long): LiveData<BaseResponse<LiveUnionEntryData?>> {
        // Returns the same entry data type as enterUnionLive but sends only the room id, without
        // the origin details.
        return ServiceFactory.create<UnionLiveService>().reconnectFetchData(
            BaseParam(
                LidParam(
                    lid
                )
            )
        )
    }

    /**
     * The keyword is passed unchanged, with no trimming or empty check.
     */
    fun searchUnionLiveRoom(keyword: String): LiveData<BaseResponse<SearchUserRoom?>> = ServiceFactory.create<UnionLiveService>()
        .searchUnionLiveRoom(BaseParam(SearchUserRoomParam(keyword)))

    /**
     * 送礼
     */
    fun sendGift(
        lid: Long,
        num: Int,
        type: Int,
        uid: Long,
        giftId: Long,
        anchorId: Long,
        sessionId: Long,
        activityId: Int
    ): LiveData<BaseResponse<UnionGiftSend?>> {
        // One parameter object serves both endpoints, and activityId is not part of it.
        val param = UnionSendGiftParam(lid, num, type, uid, giftId, anchorId, sessionId)
        // activityId only selects the endpoint. A value of 3 goes to sendGiftActivity, while 0 or
        // a negative value goes to sendGift.
        return if (activityId > 0) {
            ServiceFactory.create<UnionLiveService>().sendGiftActivity(BaseParam(param))
        } else {
            ServiceFactory.create<UnionLiveService>().sendGift(BaseParam(param))
        }
    }

    /**
     * 送礼包
     */
    fun sendGiftBag(
        lid: Long,
        uid: Long,
        num: Int,
        type: Int,
        giftId: Long,
        anchorId: Long,
        sessionId: Long,
        bagId: Long
    ): LiveData<BaseResponse<UnionGiftSend?>> = ServiceFactory.create<UnionLiveService>()
        .sendGiftBag(
            BaseParam(
                UnionSendGiftBagParam(
                    lid,
                    uid,
                    num,
                    type,
                    giftId,
                    anchorId,
                    sessionId,
                    bagId
                )
            )
        )

    /**
     * 发送全局弹幕
     */
    fun sendGlobalBarrage(
        body: String,
        lid: Long,
        type: String
    ): LiveData<BaseResponse<ChatWorldModel?>> = ServiceFactory.create<UnionLiveService>()
        .sendGlobalBarrage(
            BaseParam(
                GlobalBarrageParam(
                    body,
                    lid,
                    type
                )
            )
        )

    /**
     * 管理员设置
     */
    fun setAdminStatus(
        lid: Long,
        uid: Long,
        isAdmin: Boolean,
    ): LiveData<BaseResponse<Any>> {
        // The parameter carries no add or remove flag, so the direction is expressed only by which
        // endpoint is called.
        val param = UnionAdminParam(lid, uid)
        // When true, this calls addAdminStatus. When false, it calls deleteAdminStatus with the
        // same lid and uid.
        return if (isAdmin) {
            ServiceFactory.create<UnionLiveService>().addAdminStatus(BaseParam(param))
        } else {
            ServiceFactory.create<UnionLiveService>().deleteAdminStatus(BaseParam(param))
        }
    }

    /**
     * 禁言设置
     */
    fun setForbidStatus(
        lid: Long,
        uid: Long,
        isForbid: Boolean,
    ): LiveData<BaseResponse<Any>> = ServiceFactory.create<UnionLiveService>()
        .setForbidStatus(
            BaseParam(UnionForbidParam(lid, uid, isForbid))
        )

    /**
     * 踢出 设置
     */
    fun setKickStatus(
        lid: Long,
        uid: Long,
        isKick: Boolean,
    ): LiveData<BaseResponse<Any>> = ServiceFactory.create<UnionLiveService>()
        .setKickStatus(
            BaseParam(UnionForbidParam(lid, uid, isKick))
        )

    @JvmField
    val mLiveUnionEntryLiveData = MutableLiveData<LiveUnionEntryData>()
    /**
     * Returns the mutable holder itself, so anyone holding it can also post values.
     */
    val liveUnionEntryLiveData: MutableLiveData<LiveUnionEntryData>
        get() = mLiveUnionEntryLiveData
    fun setLiveUnionEntryLiveData(liveEntryData: LiveUnionEntryData) {
        // postValue hands the value to the main thread later, so it can be called from a
        // background thread. A getValue right after may still return the old value. If several
        // posts happen before the main thread runs, only the last one reaches observers.
        mLiveUnionEntryLiveData.postValue(liveEntryData)
    }

    /**
     * 渲染状态
     */
    @JvmField
    val mRenderingLiveData = MutableLiveData<Boolean>()
    /**
     * Exposes the same instance as mRenderingLiveData, typed as mutable.
     */
    val renderingLiveData: MutableLiveData<Boolean>
        get() = mRenderingLiveData
    fun setRendering(rendering: Boolean) {
        // Posted like the entry data, so quick true/false changes may reach observers only as
        // their final value.
        mRenderingLiveData.postValue(rendering)
    }

}
