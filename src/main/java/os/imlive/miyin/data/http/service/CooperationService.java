/*
 * Declares Retrofit endpoints for anchor cooperation: the partner and task lists, adding and
 * deleting the CDN, inviting, reading cooperation info, accepting or rejecting, touching, ending,
 * and award calls. Calls whose body is BaseParam<Object> carry no typed payload, and replies typed
 * BaseResponse<Object> carry no model, so callers use only the code and message.
 */
package os.imlive.miyin.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.AnchorCooperationItem;
import os.imlive.miyin.data.model.CooperateAwardInfo;
import os.imlive.miyin.data.model.CooperateAwardParam;
import os.imlive.miyin.data.model.CooperateAwardsInfo;
import os.imlive.miyin.data.model.CooperationAgreeInviteInfo;
import os.imlive.miyin.data.model.CooperationAnchorInfo;
import os.imlive.miyin.data.model.CooperationInviteInfo;
import os.imlive.miyin.data.model.CooperationPartnerItem;
import os.imlive.miyin.data.model.CooperationTid;
import os.imlive.miyin.data.model.CooperationWarriorInfo;
import os.imlive.miyin.data.model.InviteParam;
import os.imlive.miyin.data.model.PartnerParam;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Each method returns LiveData of the parsed BaseResponse.
 */
public interface CooperationService {
    /**
     * Lists partner anchors selected by PartnerParam.
     */
    @POST("/live/cooperate/anchor/list")
    LiveData<BaseResponse<List<CooperationPartnerItem>>> getPartnerList(@Body BaseParam<PartnerParam> param);

    /**
     * Posts to the taskList path and parses each entry as AnchorCooperationItem.
     */
    @POST("/live/cooperate/taskList")
    LiveData<BaseResponse<List<AnchorCooperationItem>>> getWordList(@Body BaseParam<Object> param);

    /**
     * Pairs with agoraCDNDelete; neither sends nor returns typed data.
     */
    @POST("/live/cooperate/agoraCdn/add")
    LiveData<BaseResponse<Object>> agoraCDNAdd(@Body BaseParam<Object> param);

    /**
     * Removes what agoraCDNAdd added, judged only by the response code.
     */
    @POST("/live/cooperate/agoraCdn/del")
    LiveData<BaseResponse<Object>> agoraCDNDelete(@Body BaseParam<Object> param);

    /**
     * Sends InviteParam and parses the reply into CooperationInviteInfo.
     */
    @POST("/live/cooperate/invite")
    LiveData<BaseResponse<CooperationInviteInfo>> invite(@Body BaseParam<InviteParam> param);

    /**
     * Looks up cooperation info by CooperationTid.
     */
    @POST("/live/cooperate/get")
    LiveData<BaseResponse<CooperationAnchorInfo>> fetchCooperateAnchorsInfo(@Body BaseParam<CooperationTid> param);

    /**
     * Accepting returns CooperationAgreeInviteInfo data, while rejectInvite returns no model.
     */
    @POST("/live/cooperate/accept")
    LiveData<BaseResponse<CooperationAgreeInviteInfo>> agreeInvite(@Body BaseParam<Object> param);

    /**
     * Untyped body and untyped reply.
     */
    @POST("/live/cooperate/reject")
    LiveData<BaseResponse<Object>> rejectInvite(@Body BaseParam<Object> param);

    /**
     * Untyped body and untyped reply, like endCooperate.
     */
    @POST("/live/cooperate/touch")
    LiveData<BaseResponse<Object>> cooperateTouch(@Body BaseParam<Object> param);

    /**
     * Ends the cooperation; the reply has no typed data.
     */
    @POST("/live/cooperate/end")
    LiveData<BaseResponse<Object>> endCooperate(@Body BaseParam<Object> param);

    /**
     * 用户中奖状态领奖提示
     */
    @POST("/live/cooperate/userAward")
    LiveData<BaseResponse<CooperateAwardsInfo>> cooperateUserAward(@Body BaseParam<CooperateAwardParam> param);

    /**
     * 获取合作奖励提示信息
     */
    @POST("/live/cooperate/prizeInfo")
    LiveData<BaseResponse<CooperateAwardInfo>> cooperatePrizeInfo(@Body BaseParam<CooperateAwardParam> param);

    /**
     * 领取合作成就
     */
    @POST("/live/cooperate/warriorAward")
    LiveData<BaseResponse<CooperationWarriorInfo>> cooperationWarrior(@Body BaseParam<CooperateAwardParam> param);
}
