/*
 * Wraps each cooperation endpoint of CooperationService in a one-line method that returns the
 * service's LiveData response directly, for the caller to observe. The ViewModel keeps no state of
 * its own: every call builds its service through ServiceFactory.create and wraps its argument in
 * BaseParam. Endpoints that take no input get an empty Any() body. Nothing is cached, so calling a
 * method twice issues two separate requests and yields two LiveData objects.
 */
package os.imlive.miyin.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import os.imlive.miyin.data.http.ServiceFactory
import os.imlive.miyin.data.http.param.BaseParam
import os.imlive.miyin.data.http.response.BaseResponse
import os.imlive.miyin.data.http.service.CooperationService
import os.imlive.miyin.data.model.AnchorCooperationItem
import os.imlive.miyin.data.model.CooperateAwardInfo
import os.imlive.miyin.data.model.CooperateAwardParam
import os.imlive.miyin.data.model.CooperateAwardsInfo
import os.imlive.miyin.data.model.CooperationAgreeInviteInfo
import os.imlive.miyin.data.model.CooperationAnchorInfo
import os.imlive.miyin.data.model.CooperationInviteInfo
import os.imlive.miyin.data.model.CooperationPartnerItem
import os.imlive.miyin.data.model.CooperationTid
import os.imlive.miyin.data.model.CooperationWarriorInfo
import os.imlive.miyin.data.model.InviteParam
import os.imlive.miyin.data.model.PartnerParam

class CooperationViewModel : ViewModel() {
    fun fetchCooperateAnchorsInfo(tid: Long): LiveData<BaseResponse<CooperationAnchorInfo>> {
        val map = CooperationTid(tid)
        val data = ServiceFactory.create(CooperationService::class.java).fetchCooperateAnchorsInfo(BaseParam(map))
        return data
    }

    /**
     * awardId may be null and is passed on unchanged inside CooperateAwardParam;
     * cooperateUserAward does the same, whereas cooperatePrizeInfo requires a non-null id.
     */
    fun cooperationWarrior(awardId: String?): LiveData<BaseResponse<CooperationWarriorInfo>> {
        val data = ServiceFactory.create(CooperationService::class.java).cooperationWarrior(BaseParam(CooperateAwardParam(awardId)))
        return data
    }

    fun cooperateTouch(): LiveData<BaseResponse<Any>> {
        val data = ServiceFactory.create(CooperationService::class.java).cooperateTouch(BaseParam(Any()))
        return data
    }

    fun rejectInvite(): LiveData<BaseResponse<Any>> {
        val data = ServiceFactory.create(CooperationService::class.java).rejectInvite(BaseParam(Any()))
        return data
    }

    /**
     * Like the other no-argument calls, this sends BaseParam(Any()), so the request still carries
     * the shared BaseParam envelope.
     */
    fun agoraCDNAdd(): LiveData<BaseResponse<Any>> {
        val data = ServiceFactory.create(CooperationService::class.java).agoraCDNAdd(BaseParam(Any()))
        return data
    }

    fun agoraCDNDelete(): LiveData<BaseResponse<Any>> {
        val data = ServiceFactory.create(CooperationService::class.java).agoraCDNDelete(BaseParam(Any()))
        return data
    }

    fun endCooperate(): LiveData<BaseResponse<Any>> {
        val data = ServiceFactory.create(CooperationService::class.java).endCooperate(BaseParam(Any()))
        return data
    }


    fun cooperateUserAward(awardId: String?): LiveData<BaseResponse<CooperateAwardsInfo>>  {
        val data = ServiceFactory.create(CooperationService::class.java).cooperateUserAward(BaseParam(CooperateAwardParam(awardId)))
        return data
    }


    /**
     * Returns the whole list in one response; unlike getPartnerList it takes no paging parameters.
     */
    fun getWordList(): LiveData<BaseResponse<List<AnchorCooperationItem>>> {
        val data = ServiceFactory.create(CooperationService::class.java).getWordList(BaseParam(Any()))
        return data
    }

    fun cooperatePrizeInfo(awardId: String): LiveData<BaseResponse<CooperateAwardInfo>>  {
        val data = ServiceFactory.create(CooperationService::class.java).cooperatePrizeInfo(BaseParam(CooperateAwardParam(awardId)))
        return data
    }



    /**
     * type and tid are sent together in InviteParam, and the call goes to the service's invite
     * endpoint even though this method is named inviter.
     */
    fun inviter(type: Int, tid: Long): LiveData<BaseResponse<CooperationInviteInfo>> {
        val param = InviteParam(type, tid)
        val data = ServiceFactory.create(CooperationService::class.java).invite(BaseParam(param))
        return data
    }

    fun agreeInvite(): LiveData<BaseResponse<CooperationAgreeInviteInfo>> {
        val data = ServiceFactory.create(CooperationService::class.java).agreeInvite(BaseParam(Any()))
        return data
    }

    /**
     * The defaults ask for page 0 with 20 items; both values are forwarded unchanged in
     * PartnerParam, with no range checks here.
     */
    fun getPartnerList(pageSize: Int = 20, page: Int = 0): LiveData<BaseResponse<List<CooperationPartnerItem>>> {
        val param = PartnerParam(pageSize, page)
        val data = ServiceFactory.create(CooperationService::class.java).getPartnerList(BaseParam(param))
        return data
    }
}
