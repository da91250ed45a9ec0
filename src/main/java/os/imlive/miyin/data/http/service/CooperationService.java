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

import w.a0.a;
import w.a0.m_2;

/**
 * Calls typed BaseParam<Object> accept any payload, so nothing checks at compile time what is
 * sent.
 */
public interface CooperationService {
    @m_2("/live/cooperate/anchor/list")
    LiveData<BaseResponse<List<CooperationPartnerItem>>> getPartnerList(@a BaseParam<PartnerParam> param);

    /**
     * Despite the name, this calls taskList and yields AnchorCooperationItem entries.
     */
    @m_2("/live/cooperate/taskList")
    LiveData<BaseResponse<List<AnchorCooperationItem>>> getWordList(@a BaseParam<Object> param);

    /**
     * The add and delete calls share the BaseParam<Object> shape. Their data is Object, so judge
     * the result by the code.
     */
    @m_2("/live/cooperate/agoraCdn/add")
    LiveData<BaseResponse<Object>> agoraCDNAdd(@a BaseParam<Object> param);

    @m_2("/live/cooperate/agoraCdn/del")
    LiveData<BaseResponse<Object>> agoraCDNDelete(@a BaseParam<Object> param);

    @m_2("/live/cooperate/invite")
    LiveData<BaseResponse<CooperationInviteInfo>> invite(@a BaseParam<InviteParam> param);

    @m_2("/live/cooperate/get")
    LiveData<BaseResponse<CooperationAnchorInfo>> fetchCooperateAnchorsInfo(@a BaseParam<CooperationTid> param);

    /**
     * Accept and reject are separate endpoints, and only accept returns data
     * (CooperationAgreeInviteInfo).
     */
    @m_2("/live/cooperate/accept")
    LiveData<BaseResponse<CooperationAgreeInviteInfo>> agreeInvite(@a BaseParam<Object> param);

    @m_2("/live/cooperate/reject")
    LiveData<BaseResponse<Object>> rejectInvite(@a BaseParam<Object> param);

    @m_2("/live/cooperate/touch")
    LiveData<BaseResponse<Object>> cooperateTouch(@a BaseParam<Object> param);

    @m_2("/live/cooperate/end")
    LiveData<BaseResponse<Object>> endCooperate(@a BaseParam<Object> param);

    /**
     * 用户中奖状态领奖提示
     */
    @m_2("/live/cooperate/userAward")
    LiveData<BaseResponse<CooperateAwardsInfo>> cooperateUserAward(@a BaseParam<CooperateAwardParam> param);

    /**
     * 获取合作奖励提示信息
     */
    @m_2("/live/cooperate/prizeInfo")
    LiveData<BaseResponse<CooperateAwardInfo>> cooperatePrizeInfo(@a BaseParam<CooperateAwardParam> param);

    /**
     * 领取合作成就
     */
    @m_2("/live/cooperate/warriorAward")
    LiveData<BaseResponse<CooperationWarriorInfo>> cooperationWarrior(@a BaseParam<CooperateAwardParam> param);
}
