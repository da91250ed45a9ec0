/*
 * Wraps the room endpoints of RoomService for the live voice room screens, and holds two LiveData
 * fields that those screens share through this ViewModel. Nearly every method builds a small
 * parameter object from its arguments, wraps it in BaseParam, gets a RoomService from
 * ServiceFactory and returns that service call's LiveData unchanged. The response therefore
 * reaches the caller only through the returned LiveData, and nothing is cached here. A few methods
 * read the room id from the LiveVoiceManager singleton, or the entry origin from
 * getCurrOriginInfo, instead of their arguments, so they depend on state set elsewhere before the
 * call. sendGift is the only method that picks between two endpoints, and the two fields are
 * written here only through postValue in their setters.
 */
package os.imlive.miyin.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import os.imlive.miyin.data.http.ServiceFactory
import os.imlive.miyin.data.http.param.BaseParam
import os.imlive.miyin.data.http.param.CollectRoomInfo
import os.imlive.miyin.data.http.param.DatingAddTime
import os.imlive.miyin.data.http.param.DatingRelationFilterListParam
import os.imlive.miyin.data.http.param.DatingRelationSelectParam
import os.imlive.miyin.data.http.param.DatingSkipStep
import os.imlive.miyin.data.http.param.DatingUpdateAssistance
import os.imlive.miyin.data.http.param.EntryRoomParam
import os.imlive.miyin.data.http.param.FightAddTime
import os.imlive.miyin.data.http.param.FightStartChildParam
import os.imlive.miyin.data.http.param.FightStartParam
import os.imlive.miyin.data.http.param.GiftNewUserParam
import os.imlive.miyin.data.http.param.GiftUser
import os.imlive.miyin.data.http.param.HandleKnockParam
import os.imlive.miyin.data.http.param.KnockApplyParam
import os.imlive.miyin.data.http.param.ListKnockParam
import os.imlive.miyin.data.http.param.LiveResourceParam
import os.imlive.miyin.data.http.param.LockStatusParam
import os.imlive.miyin.data.http.param.PageParam
import os.imlive.miyin.data.http.param.PageSizeParam
import os.imlive.miyin.data.http.param.RoomAddAdminParam
import os.imlive.miyin.data.http.param.RoomBagGiftParam
import os.imlive.miyin.data.http.param.RoomBgParam
import os.imlive.miyin.data.http.param.RoomBlackParam
import os.imlive.miyin.data.http.param.RoomFansParam
import os.imlive.miyin.data.http.param.RoomFightPrepareParam
import os.imlive.miyin.data.http.param.RoomGiftParam
import os.imlive.miyin.data.http.param.RoomGiftSearchParam
import os.imlive.miyin.data.http.param.RoomIdParam
import os.imlive.miyin.data.http.param.RoomLinkerDownSeatParam
import os.imlive.miyin.data.http.param.RoomLinkerInviteDownSeatParam
import os.imlive.miyin.data.http.param.RoomLinkerJumpSeatParam
import os.imlive.miyin.data.http.param.RoomLockParam
import os.imlive.miyin.data.http.param.RoomLockPasswordParam
import os.imlive.miyin.data.http.param.RoomLockStatusParam
import os.imlive.miyin.data.http.param.RoomMainListParam
import os.imlive.miyin.data.http.param.RoomPageParam
import os.imlive.miyin.data.http.param.RoomSendBarrageParam
import os.imlive.miyin.data.http.param.RoomTemplateChangeParam
import os.imlive.miyin.data.http.param.RoomTemplateListParam
import os.imlive.miyin.data.http.param.RoomUpdateParam
import os.imlive.miyin.data.http.param.SearchUserRoomParam
import os.imlive.miyin.data.http.response.BaseResponse
import os.imlive.miyin.data.http.service.RoomService
import os.imlive.miyin.data.model.AudiencesInfo
import os.imlive.miyin.data.model.ChatWorldModel
import os.imlive.miyin.data.model.DatingRelationList
import os.imlive.miyin.data.model.GiftList
import os.imlive.miyin.data.model.HeartbeatDataBean
import os.imlive.miyin.data.model.InviteShareLinkInfo
import os.imlive.miyin.data.model.LiveResourceInfo
import os.imlive.miyin.data.model.LiveUserInfo
import os.imlive.miyin.data.model.LiveVoiceEntryData
import os.imlive.miyin.data.model.MyRoomInfo
import os.imlive.miyin.data.model.MyRoomList
import os.imlive.miyin.data.model.Room
import os.imlive.miyin.data.model.RoomBackground
import os.imlive.miyin.data.model.RoomBg
import os.imlive.miyin.data.model.RoomConfigCollectList
import os.imlive.miyin.data.model.RoomFollowFansInfo
import os.imlive.miyin.data.model.RoomGiftSend
import os.imlive.miyin.data.model.RoomKnockListInfo
import os.imlive.miyin.data.model.RoomMainConfig
import os.imlive.miyin.data.model.RoomMemberInfo
import os.imlive.miyin.data.model.RoomMemberList
import os.imlive.miyin.data.model.RoomStyle
import os.imlive.miyin.data.model.RoomTemplate
import os.imlive.miyin.data.model.SearchUserRoom
import os.imlive.miyin.data.model.SortMike
import os.imlive.miyin.data.model.UserBase
import os.imlive.miyin.ui.live.EnterInfoCollectKt.getCurrOriginInfo
import os.imlive.miyin.ui.live.manager.LiveVoiceManager
import os.imlive.miyin.ui.live.widget.voice.VoiceLinkerItemBean

/**
 * Keeps no request state of its own. Each call makes a separate service call and yields a separate
 * LiveData, and only sortMikeChange and roomEntryLiveData last beyond a single call.
 */
class RoomViewModel : ViewModel() {

    //房间类型参数发生变化，来通知麦序修改的livedata
    var sortMikeChange = MutableLiveData<Int>()

    /**
     *  直播进房反馈数据
     */
    var roomEntryLiveData: MutableLiveData<LiveVoiceEntryData> = MutableLiveData<LiveVoiceEntryData>()

    /**
     * 获取Seat 上麦用户信息
     */
    fun getSeatUserInfo(unRoomId: Long): LiveData<BaseResponse<List<VoiceLinkerItemBean>>> {
        // The second RoomIdParam value is the same type slot that linkerApplySortMike fills from
        // its type argument. Here it is fixed at 0, as in most single-room requests below.
        val param = RoomIdParam(unRoomId, 0)
        return ServiceFactory.create(RoomService::class.java).getSeatUserInfo(BaseParam(param))
    }

    /**
     * 进入房间
     */
    fun entryRoom(
        unRoomId: Long,
        forceEnter: Boolean = true,
        withUuid: Boolean = false,
        password: String = ""
    ): LiveData<BaseResponse<LiveVoiceEntryData>> {
        // The origin info may be null when no entry source has been recorded. Both fields then
        // fall back: origin to an empty string and followId to 0L.
        val originInfo = getCurrOriginInfo()
        val origin = originInfo?.origin ?: ""
        val followId = originInfo?.followId ?: 0L
        // EntryRoomParam takes withUuid before forceEnter, the reverse of this method's parameter
        // order, so swapping the two booleans here would send the wrong flags. With the defaults,
        // entryRoom(id) sends withUuid=false, forceEnter=true and an empty password.
        val param = EntryRoomParam(withUuid, forceEnter, password, unRoomId, origin.toString(), followId)
        return ServiceFactory.create(RoomService::class.java).enterRoom(BaseParam(param))
    }

    /**
     * 添加房间成员
     */
    fun addRoomAdmin(tid: Long, unRoomId: Long): LiveData<BaseResponse<Any>> {
        // The same (tid, unRoomId) payload type is reused by every member action below and by
        // fetchUserInfo. Only the endpoint differs between them.
        val param = RoomAddAdminParam(tid, unRoomId)
        return ServiceFactory.create(RoomService::class.java).addRoomAdmin(BaseParam(param))
    }

    /**
     * 移除房间成员
     */
    fun deleteRoomAdmin(tid: Long, unRoomId: Long): LiveData<BaseResponse<Any>> {
        // Same payload as addRoomAdmin; the endpoint alone makes this a removal rather than an
        // addition.
        val param = RoomAddAdminParam(tid, unRoomId)
        return ServiceFactory.create(RoomService::class.java).deleteRoomAdmin(BaseParam(param))
    }

    /**
     * 踢出禁止名单
     */
    fun deleteRoomForbidUser(tid: Long, unRoomId: Long): LiveData<BaseResponse<Any>> {
        // No forbid type is sent with this request, unlike listForbidByType, so the endpoint alone
        // decides what is removed.
        val param = RoomAddAdminParam(tid, unRoomId)
        return ServiceFactory.create(RoomService::class.java).deleteRoomForbidUser(BaseParam(param))
    }

    /**
     * 踢出房间
     */
    fun deleteRoomKick(tid: Long, unRoomId: Long): LiveData<BaseResponse<Any>> {
        // deleteRoomKick and roomKick send identical payloads to different endpoints, so callers
        // choose between them by method, not by argument.
        val param = RoomAddAdminParam(tid, unRoomId)
        return ServiceFactory.create(RoomService::class.java).deleteRoomKick(BaseParam(param))
    }

    /**
     * 查询房间成员列表
     */
    fun listRoomAdmin(unRoomId: Long): LiveData<BaseResponse<RoomMemberList>> {
        // No paging values are sent, only the room id and type 0, so the whole list comes back
        // from one call.
        val param = RoomIdParam(unRoomId, 0)
        return ServiceFactory.create(RoomService::class.java).listRoomAdmin(BaseParam(param))
    }

    /**
     * 踢出房间用户
     */
    fun roomKick(tid: Long, unRoomId: Long): LiveData<BaseResponse<Any>> {
        // Carries only the target tid and the room; the endpoint decides the action.
        val param = RoomAddAdminParam(tid, unRoomId)
        return ServiceFactory.create(RoomService::class.java).roomKick(BaseParam(param))
    }

    /**
     * 禁言用户
     */
    fun shutUpRoomUser(tid: Long, unRoomId: Long): LiveData<BaseResponse<Any>> {
        // Carries no on/off flag, unlike blackRoomUser; the request holds only the target tid and
        // room.
        val param = RoomAddAdminParam(tid, unRoomId)
        return ServiceFactory.create(RoomService::class.java).shutUpRoomUser(BaseParam(param))
    }

    /**
     * 禁封用户
     */
    fun blackRoomUser(tid: Long, unRoomId: Long, onOff: Boolean): LiveData<BaseResponse<Any>> {
        // RoomBlackParam puts onOff first, so blackRoomUser(7, 100, true) sends onOff=true, tid=7,
        // unRoomId=100.
        val param = RoomBlackParam(onOff, tid, unRoomId)
        return ServiceFactory.create(RoomService::class.java).blackRoomUser(BaseParam(param))
    }

    /**
     * 上麦，抱麦，踢下麦
     */
    fun linkerDownSeat(flag: Boolean, uid: Long, seatIndex: Int, unRoomId: Long): LiveData<BaseResponse<Any>> {
        // linkerDownSeat and linkerUpSeat build the same RoomLinkerDownSeatParam from the same
        // four arguments in the same order. Only the endpoint on the next line separates the two
        // calls.
        val param = RoomLinkerDownSeatParam(flag, uid, seatIndex, unRoomId)
        return ServiceFactory.create(RoomService::class.java).linkerDownSeat(BaseParam(param))
    }

    /**
     * 上麦
     */
    fun linkerUpSeat(flag: Boolean, uid: Long, seatIndex: Int, unRoomId: Long): LiveData<BaseResponse<Any>> {
        // Shares its payload and argument order with linkerDownSeat; only this endpoint differs.
        val param = RoomLinkerDownSeatParam(flag, uid, seatIndex, unRoomId)
        return ServiceFactory.create(RoomService::class.java).linkerUpSeat(BaseParam(param))
    }

    /**
     * 踢下麦
     */
    fun linkerJumpSeat(flag: Boolean, uid: Long, seatIndex: Int, targetSeatIndex: Int, unRoomId: Long): LiveData<BaseResponse<Any>> {
        // seatIndex and targetSeatIndex are separate fields, so both indexes travel in one request
        // and must not be swapped.
        val param = RoomLinkerJumpSeatParam(flag, uid, seatIndex, targetSeatIndex, unRoomId)
        return ServiceFactory.create(RoomService::class.java).linkerJumpSeat(BaseParam(param))
    }

    /**
     *  申请麦序
     */
    fun linkerApplySortMike(unRoomId: Long, type: Int = 0): LiveData<BaseResponse<Any>> {
        // The apply, cancel and list calls for the mike order each default type to 0 and pass it
        // through unchanged. They only agree on a mode when the caller gives all three the same
        // value.
        val param = RoomIdParam(unRoomId, type)
        return ServiceFactory.create(RoomService::class.java).linkerApplySortMike(BaseParam(param))
    }

    /**
     *  取消申请麦序
     */
    fun linkerCancelSortMike(unRoomId: Long, type: Int = 0): LiveData<BaseResponse<Any>> {
        val param = RoomIdParam(unRoomId, type)
        return ServiceFactory.create(RoomService::class.java).linkerCancelSortMike(BaseParam(param))
    }

    /**
     *  查看麦序
     */
    fun sortMikeList(unRoomId: Long, type: Int = 0): LiveData<BaseResponse<SortMike>> {
        // Asks for a single page with limit 100, offset 0, an empty forbid type and the given
        // type. This method never requests entries beyond the first hundred.
        val param = RoomPageParam(unRoomId, 100, 0, "", type)
        return ServiceFactory.create(RoomService::class.java).sortMikeList(BaseParam(param))
    }

    /**
     * Pages through a forbid list. forbidType fills the string slot that other RoomPageParam
     * callers leave empty, and the type slot is fixed at 0. The defaults request the first 20
     * entries.
     */
    fun listForbidByType(forbidType: String, unRoomId: Long, limit: Int = 20, offset: Int = 0): LiveData<BaseResponse<List<RoomMemberInfo>>>{
        val param = RoomPageParam(unRoomId, limit, offset, forbidType, 0)
        return ServiceFactory.create(RoomService::class.java).listForbidByType(BaseParam(param))
    }

    /**
     *  邀请上麦
     */
    fun linkerInviteUpSeat(uid: Long, seatIndex: Int, unRoomId: Long): LiveData<BaseResponse<Any>> {
        // linkerInviteUpSeat, linkerInviteDownSeat and linkerInviteJumpSeat all send the same
        // RoomLinkerInviteDownSeatParam of uid, seat index and room. None includes a flag or
        // target seat, so the three differ only in endpoint.
        val param = RoomLinkerInviteDownSeatParam(uid, seatIndex, unRoomId)
        return ServiceFactory.create(RoomService::class.java).linkerInviteUpSeat(BaseParam(param))
    }

    /**
     *  邀请下麦
     */
    fun linkerInviteDownSeat(uid: Long, seatIndex: Int, unRoomId: Long): LiveData<BaseResponse<Any>> {
        val param = RoomLinkerInviteDownSeatParam(uid, seatIndex, unRoomId)
        return ServiceFactory.create(RoomService::class.java).linkerInviteDownSeat(BaseParam(param))
    }

    /**
     *  邀请抱麦下麦
     */
    fun linkerInviteJumpSeat(uid: Long, seatIndex: Int, unRoomId: Long): LiveData<BaseResponse<Any>> {
        val param = RoomLinkerInviteDownSeatParam(uid, seatIndex, unRoomId)
        return ServiceFactory.create(RoomService::class.java).linkerInviteJumpSeat(BaseParam(param))
    }

    /**
     * 开关麦
     */
    fun userOnOffVoiceClose(index: Int, onOff: Boolean, unRoomId: Long): LiveData<BaseResponse<Any>> {
        // RoomLockParam is shared with onOffLockSeat and onOffMuteSeat. index, onOff and unRoomId
        // go in unchanged, and the endpoint alone decides what the flag switches.
        val param = RoomLockParam(index, onOff, unRoomId)
        return ServiceFactory.create(RoomService::class.java).userOnOffVoiceClose(BaseParam(param))
    }


    /**
     * 敲门申请
     */
    fun knockApply(unRoomId: Long): LiveData<BaseResponse<Boolean>> {
        // Only the room id is sent. The Boolean result is passed back exactly as the service gives
        // it.
        val param = KnockApplyParam(unRoomId)
        return ServiceFactory.create(RoomService::class.java).knockApply(BaseParam(param))
    }

    /**
     * 查看轰趴间敲门申请列表
     */
    fun listKnockApply(unRoomId: Long, page: Int, pageSize: Int): LiveData<BaseResponse<RoomKnockListInfo>> {
        // page and pageSize have no defaults and go straight into ListKnockParam, so every caller
        // chooses its own paging.
        val param = ListKnockParam(unRoomId, page, pageSize)
        return ServiceFactory.create(RoomService::class.java).listKnockApply(BaseParam(param))
    }

    /**
     * 操作敲门申请
     */
    fun handleKnockApply(applyId: Long, status: Int, unRoomId: Long): LiveData<BaseResponse<Boolean>> {
        // status is an integer code forwarded unchanged; this method does not check it against any
        // set of values.
        val param = HandleKnockParam(applyId, status, unRoomId)
        return ServiceFactory.create(RoomService::class.java).handleKnockApply(BaseParam(param))
    }

    /*空麦位 设置锁麦、解锁*/
    fun onOffLockSeat(index: Int, onOff: Boolean, unRoomId: Long): LiveData<BaseResponse<Any>> {
        // Same payload type as userOnOffVoiceClose; only the endpoint differs.
        val param = RoomLockParam(index, onOff, unRoomId)
        return ServiceFactory.create(RoomService::class.java).onOffLockSeat(BaseParam(param))
    }

    /*空麦位 开麦、关麦*/
    fun onOffMuteSeat(index: Int, onOff: Boolean, unRoomId: Long): LiveData<BaseResponse<Any>> {
        // Same RoomLockParam again, sent to the mute endpoint.
        val param = RoomLockParam(index, onOff, unRoomId)
        return ServiceFactory.create(RoomService::class.java).onOffMuteSeat(BaseParam(param))
    }


    /**
     * 群聊发送世界消息
     */
    fun sendGlobalBarrage(body: String, unRoomId: Long,  type: String): LiveData<BaseResponse<ChatWorldModel>> {
        // type is a free string sent with the body. Nothing here restricts its value or checks
        // whether the body is empty.
        val param = RoomSendBarrageParam(body, unRoomId, type)
        return ServiceFactory.create(RoomService::class.java).sendGlobalBarrage(BaseParam(param))
    }

    /**
     * 房间送礼
     * @param giftId 礼物id
     * @param receiverId 接收人id
     * @param count 数量
     * @param giftType 礼物分类
     * @param unRoomId 房间id
     */
    fun sendGift(
        giftId: Int,
        receiverId: Long,
        count: Int,
        giftType: Int,
        unRoomId: Long,
        tids: List<Long>,
        requestId: Long,
        msgId: Long,
        activityId: Int
    ): LiveData<BaseResponse<RoomGiftSend>> {
        // activityId chooses the endpoint but is not part of RoomGiftParam, so both endpoints
        // receive identical payloads. tids, requestId and msgId are passed along as given.
        val param = RoomGiftParam(giftId, receiverId, count, giftType, unRoomId, tids, requestId, msgId)
        // Any positive activityId routes the gift to sendGiftActivity, and 0 or a negative value
        // falls back to sendGift. For example, activityId 12 uses the activity call and 0 uses the
        // plain one.
        return if (activityId > 0)
            ServiceFactory.create(RoomService::class.java).sendGiftActivity(BaseParam(param))
        else {
            ServiceFactory.create(RoomService::class.java).sendGift(BaseParam(param))
        }
    }

    /**
     * 房间背包送礼
     * @param receiverId 礼物接收人 0 全麦
     * @param unRoomId 房间号
     * @param count 礼物数量
     * @param requestId 请求id 平台生成uuid
     * @param tids 全麦id列表
     * @param msgId 消息id
     * @param giftId 礼物id
     */
    fun sendGiftBag(
        receiverId: Long,
        unRoomId: Long,
        giftId: Int,
        count: Int,
        requestId: Long,
        tids: List<Long>,
        msgId: Long,
        bagId: Long
    ): LiveData<BaseResponse<RoomGiftSend>> {
        // The RoomBagGiftParam argument order matches this method's parameter list exactly. Unlike
        // sendGift, there is no giftType and no routing; bagId is added, and every bag gift goes
        // to sendBagGift.
        val param = RoomBagGiftParam(receiverId, unRoomId, giftId, count, requestId, tids, msgId, bagId)
        return ServiceFactory.create(RoomService::class.java).sendBagGift(BaseParam(param))
    }


    /**
     * 房间送礼获取用户列表
     * @param unRoomId 房间号
     */
    fun getGiftUserList(unRoomId: Long): LiveData<BaseResponse<List<GiftUser>>> {
        // Room id with type 0 is the whole request.
        val param = RoomIdParam(unRoomId, 0)
        return ServiceFactory.create(RoomService::class.java).getGiftUserList(BaseParam(param))
    }


    /**
     * 独立房间的心跳包数据
     * @param pageSize 页大小
     */
    fun getHeartbeatData(pageSize: Int): LiveData<BaseResponse<HeartbeatDataBean>> {
        // Only a page size is sent. No room id is included, so this request is not tied to any
        // particular room.
        val param = PageSizeParam(pageSize)
        return ServiceFactory.create(RoomService::class.java).getHeartbeatData(BaseParam(param))
    }

    /**
     * 房间送礼获取更多用户列表
     * @param keyword 搜索关键字
     * @param page 页码
     * @param pageSize 页大小
     * @param unRoomId 房间号
     */
    fun getGiftMoreUserList(
        keyword: String,
        page: Int,
        pageSize: Int,
        unRoomId: Long
    ): LiveData<BaseResponse<List<UserBase>>> {
        // keyword, page and pageSize pass through unchanged. An empty keyword is sent as it is,
        // and nothing here trims or checks it.
        val param = RoomGiftSearchParam(keyword, page, pageSize, unRoomId)
        return ServiceFactory.create(RoomService::class.java).getGiftMoreUserList(BaseParam(param))
    }


    /**
     * 加入收藏或取消收藏
     * @param onRoom 是否在直播间
     * @param collectFlag 是否收藏
     * @param unRoomId 房间号
     */
    fun collect(onRoom: Boolean, collectFlag: Boolean, unRoomId: Long): LiveData<BaseResponse<*>> {
        // CollectRoomInfo is built empty and filled through its setters, unlike the other
        // requests, which use constructor arguments. Any field not set before wrapping would go
        // out with its default value.
        val collectRoomInfo = CollectRoomInfo()
        collectRoomInfo.onRoom = onRoom
        collectRoomInfo.collectFlag = collectFlag
        collectRoomInfo.unRoomId = unRoomId
        return ServiceFactory.create(RoomService::class.java).collect(BaseParam(collectRoomInfo))
    }

    /**
     *自己房间
     */
    fun getMyRoom(): LiveData<BaseResponse<MyRoomList>> {
        // No parameters are needed, so a bare Any() is wrapped as the payload. getChatWorldNum,
        // fightAddTimeList and datingAddTimeList do the same.
        return ServiceFactory.create(RoomService::class.java).getMyRoom(BaseParam(Any()))
    }

    /**
     * Sends the caller's MyRoomInfo as the payload and fills no field itself, so the caller
     * controls every value that goes out.
     */
    fun buildRoom(info: MyRoomInfo): LiveData<BaseResponse<*>> {
        return ServiceFactory.create(RoomService::class.java).buildRoom(BaseParam(info))
    }

    /**
     * 房间号搜索房间
     * @param keyword 搜索关键字
     */
    fun searchUserRoom(keyword: String?): LiveData<BaseResponse<SearchUserRoom>> {
        // keyword may be null and reaches SearchUserRoomParam as null; no empty check is made
        // here.
        val param = SearchUserRoomParam(keyword)
        return ServiceFactory.create(RoomService::class.java).searchUserRoom(BaseParam(param))
    }

    /**
     * 获取礼物列表
     */
    fun fetchGifts(): LiveData<BaseResponse<GiftList>> {
        // roomMode is read from the LiveVoiceManager singleton at call time, so the request
        // reflects whatever mode that manager holds when fetchGifts runs. The other two values are
        // fixed at 1000 and 0.
        val param = GiftNewUserParam(1000, 0, LiveVoiceManager.getInstance().roomMode)
        return ServiceFactory.create(RoomService::class.java).fetchGifts(BaseParam(param))
    }

    /**
     * 获取 房间内用户list
     * @param unRoomId 房间号
     */
    fun onLineUserList(unRoomId: Long): LiveData<BaseResponse<List<UserBase>>> {
        // Fixed to limit 20, offset 0, an empty forbid type and type 0. Only the first 20 users
        // are requested, and this method cannot page further.
        val param = RoomPageParam(unRoomId, 20, 0, "", 0)
        return ServiceFactory.create(RoomService::class.java).onLineUserList(BaseParam(param))
    }

    /**
     * 获取c端用户主页信息
     * @param tid
     * @param unRoomId 房间号
     */
    fun fetchUserInfo(tid: Long, unRoomId: Long): LiveData<BaseResponse<LiveUserInfo>> {
        // Reuses the member-action payload, so a profile is fetched with the same (tid, unRoomId)
        // pair used for kicks and admin changes.
        val param = RoomAddAdminParam(tid, unRoomId)
        return ServiceFactory.create(RoomService::class.java).fetchUserInfo(BaseParam(param))
    }

    /**
     * 申请获取连麦权限
     * @param unRoomId 房间号
     */
    fun applyAuth(unRoomId: Long): LiveData<BaseResponse<*>> {
        // Only the room id and type 0 are sent.
        val param = RoomIdParam(unRoomId, 0)
        return ServiceFactory.create(RoomService::class.java).applyAuth(BaseParam(param))
    }

    /**
     * 删除自己房间
     * @params unRoomId 房间号
     */
    fun delete(unRoomId: Long): LiveData<BaseResponse<*>> {
        // The request carries only the room id, and no confirmation step happens in this method.
        val param = RoomIdParam(unRoomId, 0)
        return ServiceFactory.create(RoomService::class.java).delete(BaseParam(param))
    }


    /**
     * 获取新用户快速进房的房间数据
     * @param unRoomId 房间号
     */
    fun fetchNewUserInfo(unRoomId: Long): LiveData<BaseResponse<Room>> {
        // The endpoint called is fetchRoomConfigInfo, and its result is typed as a Room.
        val param = RoomIdParam(unRoomId, 0)
        return ServiceFactory.create(RoomService::class.java).fetchRoomConfigInfo(BaseParam(param))
    }

    /**
     * 获取麦图的分层信息
     */
    fun getRoomResourceList(type: Int): LiveData<BaseResponse<List<LiveResourceInfo>>> {
        // type goes into LiveResourceParam unchanged; no room id is sent.
        val param = LiveResourceParam(type)
        return ServiceFactory.create(RoomService::class.java).getRoomResourceList(BaseParam(param))
    }

    /**
     * 获取房间内粉丝关注列表
     */
    fun listRoomFansOrFollow(unRoomId: Long, type: Int = 1, offset: Int = 0, limit: Int = 20, tid: Long = 0): LiveData<BaseResponse<List<RoomFollowFansInfo>>> {
        // The defaults request the first 20 entries of type 1 with tid 0. A non-zero tid is sent
        // alongside the room id.
        val param = RoomFansParam(unRoomId, type, offset, limit, tid)
        return ServiceFactory.create(RoomService::class.java).listRoomFansOrFollow(BaseParam(param))
    }

    /**
     * 获取房间类型的数据
     */
    fun getRoomStyleList(unRoomId: Long): LiveData<BaseResponse<List<RoomStyle>>> {
        // Room id with type 0, the same payload shape as getRoomBackgroundList.
        val param = RoomIdParam(unRoomId, 0)
        return ServiceFactory.create(RoomService::class.java).getRoomStyleList(BaseParam(param))
    }

    /**
     * 更改房间其他配置字段 修改麦序模式、上麦卡的开关、锁麦的开关目前都是0关闭；1开启。
     * 字段类型请遵循 intro, bgUrl, roomMode(小匹房 2v2)
     * @param type 字段
     * @param val 值
     * @param unRoomId 房间号
     */
    fun updateRoomConfigInfo(type: String, `val`: String, unRoomId: Long): LiveData<BaseResponse<Room>> {
        // val is backquoted because it is a Kotlin keyword. Both the field name and its value
        // travel as strings, and nothing here checks that the name is one the endpoint accepts.
        val param = RoomUpdateParam(type, `val`, unRoomId)
        return ServiceFactory.create(RoomService::class.java).updateRoomConfigInfo(BaseParam(param))
    }

    /**
     * 更新房间背景
     * @param bgId 背景 ID
     * @param unRoomId 房间号
     */
    fun updateRoomBackground(bgId: Int, unRoomId: Long): LiveData<BaseResponse<RoomBg>> {
        // bgId is an Int, while the room id stays a Long.
        val param = RoomBgParam(bgId, unRoomId)
        return ServiceFactory.create(RoomService::class.java).updateRoomBackground(BaseParam(param))
    }

    /**
     * 房间背景列表
     * @param unRoomId 房间号
     */
    fun getRoomBackgroundList(unRoomId: Long): LiveData<BaseResponse<List<RoomBackground>>> {
        val param = RoomIdParam(unRoomId, 0)
        return ServiceFactory.create(RoomService::class.java).getRoomBackgroundList(BaseParam(param))
    }

    /**
     * Sets the room lock. status is sent as an integer without mapping, the service replies with a
     * Boolean, and the password is changed separately through updateRoomPassword.
     */
    fun updateRoomLock(status: Int, unRoomId: Long): LiveData<BaseResponse<Boolean>> {
        val param = RoomLockStatusParam(status, unRoomId)
        return ServiceFactory.create(RoomService::class.java).updateRoomLock(BaseParam(param))
    }

    /**
     * 查询房间锁状态
     * @param unRoomId 房间号
     */
    fun getLockStatus(unRoomId: Long): LiveData<BaseResponse<Boolean>> {
        // Only the room id is sent, wrapped in its own LockStatusParam.
        val param = LockStatusParam(unRoomId)
        return ServiceFactory.create(RoomService::class.java).getLockStatus(BaseParam(param))
    }

    /**
     * 修改房间密码
     * @param password 密码
     * @param unRoomId 房间号
     */
    fun updateRoomPassword(password: String, unRoomId: Long): LiveData<BaseResponse<Boolean>> {
        // password is sent as given, with no length, emptiness or format check here.
        val param = RoomLockPasswordParam(password, unRoomId)
        return ServiceFactory.create(RoomService::class.java).updateRoomPassword(BaseParam(param))
    }

    /**
     * 获取心动暗恋
     * @param unRoomId 房间号
     */
    fun datingRelationFilterList(unRoomId: Long): LiveData<BaseResponse<DatingRelationList>> {
        // Only the room id is sent.
        val param = DatingRelationFilterListParam(unRoomId)
        return ServiceFactory.create(RoomService::class.java).datingRelationFilterList(BaseParam(param))
    }

    /**
     * 选择心动暗恋人 (用户提交)
     * @param tid 暗恋人tid
     * @param unRoomId 房间号
     */
    fun datingRelationUserSelect(tid: Long, unRoomId: Long): LiveData<BaseResponse<Any>> {
        // datingRelationUserSelect and datingRelationMasterSelect send the same
        // DatingRelationSelectParam. Only the endpoint shows which side made the choice.
        val param = DatingRelationSelectParam(tid, unRoomId)
        return ServiceFactory.create(RoomService::class.java).datingRelationUserSelect(BaseParam(param))
    }

    /**
     * 选择心动暗恋人 (主持人提交)
     * @param tid 暗恋人tid
     * @param unRoomId 房间号
     */
    fun datingRelationMasterSelect(tid: Long, unRoomId: Long): LiveData<BaseResponse<Any>> {
        // Identical payload to the user selection; only the endpoint differs.
        val param = DatingRelationSelectParam(tid, unRoomId)
        return ServiceFactory.create(RoomService::class.java).datingRelationMasterSelect(BaseParam(param))
    }


    /**
     *直播间房间 - 粉丝或假动
     */
    fun getRoomConfigCollectList(page: Int, pageSize: Int): LiveData<BaseResponse<RoomConfigCollectList>> {
        // Paging only: no room id or category goes out with this request.
        val param = PageParam(page, pageSize)
        return ServiceFactory.create(RoomService::class.java).getRoomConfigCollectList(BaseParam(param))
    }

    /**
     *直播间分类房间
     */
    fun getRoomMainConfig(page: Int, pageSize: Int): LiveData<BaseResponse<RoomMainConfig>> {
        // Same PageParam shape as getRoomConfigCollectList, sent to a different endpoint.
        val param = PageParam(page, pageSize)
        return ServiceFactory.create(RoomService::class.java).getRoomMainConfig(BaseParam(param))
    }

    /**
     *直播间搜索单个分类下房间TID roomCat 0 全部房间
     * 1颜值 2音乐 3交友 4情感 5轰趴 6美食 7剧本 8语聊 9吃鸡 10王者 11学习 12游戏
     */
    fun getRoomMainListByCat(
        catId: Long,
        page: Int,
        pageSize: Int
    ): LiveData<BaseResponse<List<Room>>> {
        // catId, page and pageSize go into RoomMainListParam in that order. catId is a Long,
        // unlike the Int paging values.
        val param = RoomMainListParam(catId, page, pageSize)
        return ServiceFactory.create(RoomService::class.java).getRoomMainListByCat(BaseParam(param))
    }

    /**
     * 房间主播分享
     */
    fun fetchRoomShareInfo(unRoomId: Long): LiveData<BaseResponse<InviteShareLinkInfo>> {
        // Room id with type 0 is the whole request.
        val param = RoomIdParam(unRoomId, 0)
        return ServiceFactory.create(RoomService::class.java).fetchRoomShareInfo(BaseParam(param))

    }

    /**
     * 分享成功
     */
    fun shareSuccess(unRoomId: Long): LiveData<BaseResponse<Any>> {
        // Same payload as fetchRoomShareInfo, sent to the share-success endpoint.
        val param = RoomIdParam(unRoomId, 0)
        return ServiceFactory.create(RoomService::class.java).shareSuccess(BaseParam(param))
    }

    /**
     * 获取世界消息要展示的数量
     */
    fun getChatWorldNum(): LiveData<BaseResponse<ChatWorldModel>> {
        // Sends an empty Any() payload, so the request carries no room id.
        return ServiceFactory.create(RoomService::class.java).getChatWorldNum(BaseParam(Any()))
    }

    /**
     * 开启结束战场准备（请求服务器）
     */
    fun roomFightPrepare(): LiveData<BaseResponse<Boolean>> {
        // The room id comes from the LiveVoiceManager singleton, not from an argument, so the
        // manager must already hold the current room when this runs; otherwise it sends whatever
        // id it holds. The same applies to every fight and dating call below except the two
        // time-list calls.
        val param = RoomFightPrepareParam(LiveVoiceManager.getInstance().unRoomId)
        return ServiceFactory.create(RoomService::class.java).roomFightPrepare(BaseParam(param))
    }

    /**
     * 中途加时（2v2轰趴房）
     */
    fun fightAddTimeList(): LiveData<BaseResponse<List<Int>>> {
        // No room id is sent, only an empty payload.
        return ServiceFactory.create(RoomService::class.java).fightAddTimeList(BaseParam(Any()))
    }

    /**
     * 中途加时（2v2轰趴房）
     */
    fun addFightTime(addTime: Int): LiveData<BaseResponse<Boolean>> {
        // addTime is forwarded unchanged; nothing here checks it against the values
        // fightAddTimeList returns.
        val fightAddTime = FightAddTime(addTime, LiveVoiceManager.getInstance().unRoomId)
        return ServiceFactory.create(RoomService::class.java).addFightTime(BaseParam(fightAddTime))
    }

    /**
     * 直投向请求战场
     */
    fun startFight(
        blueTeamMembers: List<FightStartChildParam>,
        redTeamMembers: List<FightStartChildParam>,
        matchId: Long
    ): LiveData<BaseResponse<Boolean>> {
        // The two team lists go in as given, with no check on their sizes or contents. matchId
        // sits between the lists and the manager's room id.
        val param =
            FightStartParam(blueTeamMembers, redTeamMembers, matchId, LiveVoiceManager.getInstance().unRoomId)
        return ServiceFactory.create(RoomService::class.java).startFight(BaseParam(param))
    }

    /**
     * 结束战场请求
     */
    fun stopFight(): LiveData<BaseResponse<Boolean>> {
        // Same payload as roomFightPrepare; only the endpoint separates stopping from preparing.
        val param = RoomFightPrepareParam(LiveVoiceManager.getInstance().unRoomId)
        return ServiceFactory.create(RoomService::class.java).stopFight(BaseParam(param))
    }

    /**
     * 添加缘分房剩余时间
     */
    fun datingAddTime(addTime: Int): LiveData<BaseResponse<Boolean>> {
        // addTime is forwarded without checking it against the values datingAddTimeList returns.
        val datingAddTime = DatingAddTime(addTime, LiveVoiceManager.getInstance().unRoomId)
        return ServiceFactory.create(RoomService::class.java).datingAddTime(BaseParam(datingAddTime))
    }

    /**
     * 添加缘分房剩余时间选择列表
     */
    fun datingAddTimeList(): LiveData<BaseResponse<List<Int>>> {
        // Like fightAddTimeList, this sends an empty payload and returns a list of integers.
        return ServiceFactory.create(RoomService::class.java).datingAddTimeList(BaseParam(Any()))
    }

    /**
     * 部分轰趴间（心动暗恋，星座匹配），跳过此步
     */
    fun datingSkipStep(step: Int): LiveData<BaseResponse<Boolean>> {
        // step is an integer passed through unchanged, together with the manager's room id.
        val datingSkipStep = DatingSkipStep(step, LiveVoiceManager.getInstance().unRoomId)
        return ServiceFactory.create(RoomService::class.java).datingSkipStep(BaseParam(datingSkipStep))
    }

    /**
     * 部分轰趴间（心动暗恋，星座匹配），主持人可以帮助用户选择
     */
    fun datingUpdateAssistance(assistance: Int): LiveData<BaseResponse<Boolean>> {
        // assistance is an integer code sent as it is, together with the manager's room id.
        val datingUpdateAssistance = DatingUpdateAssistance(assistance, LiveVoiceManager.getInstance().unRoomId)
        return ServiceFactory.create(RoomService::class.java).datingUpdateAssistance(BaseParam(datingUpdateAssistance))
    }

    /**
     * Uses postValue, so it can be called from a background thread. If several values are posted
     * before the main thread runs, observers see only the last one. Because sortMikeChange is a
     * var, an observer attached to an instance that is later replaced gets nothing from this
     * method.
     */
    fun setSortMikeChange(sortNumberType: Int){
        sortMikeChange.postValue(sortNumberType)
    }

    /**
     * 设置直播数据模型
     */
    fun setRoomEntryLiveData(liveVoiceEntryData: LiveVoiceEntryData) {
        // Same postValue behaviour as setSortMikeChange: only the latest entry data posted in a
        // burst is delivered. entryRoom does not call this itself, so the caller must pass the
        // entry response in.
        roomEntryLiveData.postValue(liveVoiceEntryData)
    }

    /**
     * 实时查看观众端信息
     */
    fun fetchAudiencesInfo(roomId: Long): LiveData<BaseResponse<AudiencesInfo>> {
        // roomId fills the same RoomIdParam slot that unRoomId fills elsewhere, with type 0.
        val param = RoomIdParam(roomId, 0)
        return ServiceFactory.create(RoomService::class.java).fetchAudiencesInfo(BaseParam(param))
    }


    /**
     * 房间模版列表
     */
    fun templateList(unRoomId: Long): LiveData<BaseResponse<List<RoomTemplate>>> {
        // Three fixed values come before the room id and never vary, so every call for a given
        // room sends an identical request.
        val param = RoomTemplateListParam(10, 0, 0L, unRoomId)
        return ServiceFactory.create(RoomService::class.java).templateList(BaseParam(param))
    }

    /**
     * 修改房间模型
     */
    fun templateChange(templateType: Int, unRoomId: Long): LiveData<BaseResponse<Any>> {
        // templateType is forwarded as an integer with no check against the list that templateList
        // returns.
        val param = RoomTemplateChangeParam(templateType, unRoomId)
        return ServiceFactory.create(RoomService::class.java).templateChange(BaseParam(param))
    }

}
