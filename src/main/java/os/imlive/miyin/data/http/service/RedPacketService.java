package os.imlive.miyin.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.param.EntryLiveParam;
import os.imlive.miyin.data.http.param.ExitLiveParam;
import os.imlive.miyin.data.http.param.LiveRedPacketListParam;
import os.imlive.miyin.data.http.param.LiveRedPacketParam;
import os.imlive.miyin.data.http.param.LiveRedPacketTurningList;
import os.imlive.miyin.data.http.param.RedPacketDetailParam;
import os.imlive.miyin.data.http.param.RedPacketDoTaskParam;
import os.imlive.miyin.data.http.param.RedPacketPrizeUserInfo;
import os.imlive.miyin.data.http.param.RedPacketResultInfo;
import os.imlive.miyin.data.http.param.RedPacketResultParam;
import os.imlive.miyin.data.http.param.RedPacketThankParam;
import os.imlive.miyin.data.http.param.RedpacDetailResp;
import os.imlive.miyin.data.http.param.RedpackTaskResp;
import os.imlive.miyin.data.http.param.RedpackVerifyVo;
import os.imlive.miyin.data.http.param.ShareRedPacketParam;
import os.imlive.miyin.data.http.param.UserParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.LiveRedPacketInfo;
import os.imlive.miyin.data.model.LiveRedPacketResultInfo;
import os.imlive.miyin.data.model.LiveRedPacketRewardInfo;
import os.imlive.miyin.data.model.LuckyRedpackShareInfo;
import os.imlive.miyin.data.model.SignListInfo;
import os.imlive.miyin.data.model.UserRedPacketInfo;

import w.a0.a;
import w.a0.m_2;

/**
 * Two red-packet families live here. The /lucky/redpack calls serve the live room. The /redPacket
 * calls cover verify, detail, doTask, obtained, prizeUser and thank; verify and detail share
 * RedPacketDetailParam, and obtained and prizeUser share RedPacketResultParam. The /sign calls sit
 * between the two families.
 */
public interface RedPacketService {
    /**
     * get and live both return LiveRedPacketInfo; get and grab send the same LiveRedPacketParam.
     */
    @m_2("/lucky/redpack/get")
    LiveData<BaseResponse<LiveRedPacketInfo>> get(@a BaseParam<LiveRedPacketParam> param);
    //领取直播间红包
    @m_2("/lucky/redpack/grab")
    LiveData<BaseResponse<LiveRedPacketResultInfo>> grab(@a BaseParam<LiveRedPacketParam> param);
    //中奖记录
    @m_2("/lucky/redpack/record")
    LiveData<BaseResponse<List<LiveRedPacketRewardInfo>>> getRedPacketRewardList(@a BaseParam<LiveRedPacketListParam> param);
    //红包每日签到
    @m_2("/sign/list")
    LiveData<BaseResponse<SignListInfo>> getSignList(@a BaseParam baseParam);
    //直播页红包
    @m_2("/lucky/redpack/live")
    LiveData<BaseResponse<LiveRedPacketInfo>> live(@a BaseParam<ExitLiveParam> param);
    //签到
    @m_2("/sign/do")
    LiveData<BaseResponse<SignListInfo.SignResultInfo>> doSign(@a BaseParam<EntryLiveParam> param);

    //邀请入口
    @m_2("/redpack/isReceive")
    LiveData<BaseResponse<UserRedPacketInfo>> isReceive(@a BaseParam<UserParam> param);
    //幸运红包邀请信息
    @m_2("/redpack/invite/infos")
    LiveData<BaseResponse<LuckyRedpackShareInfo>> infos(@a BaseParam<ShareRedPacketParam> param);
    //红包 校验
    @m_2("/redPacket/verify")
    LiveData<BaseResponse<RedpackVerifyVo>> redPacketVerify(@a BaseParam<RedPacketDetailParam> param);
    //红包 详情
    @m_2("/redPacket/detail")
    LiveData<BaseResponse<RedpacDetailResp>> redPacketDetail(@a BaseParam<RedPacketDetailParam> param);
    //红包 做任务
    @m_2("/redPacket/doTask")
    LiveData<BaseResponse<RedpackTaskResp>> redPacketDoTask(@a BaseParam<RedPacketDoTaskParam> param);
    //红包 领取
    @m_2("/redPacket/obtained")
    LiveData<BaseResponse<RedPacketResultInfo>> obtainedRedPacket(@a BaseParam<RedPacketResultParam> param);
    //红包 领取结果
    @m_2("/redPacket/prizeUser")
    LiveData<BaseResponse<List<RedPacketPrizeUserInfo>>> getPrizeUserLists(@a BaseParam<RedPacketResultParam> param);
    //红包 感谢金主
    @m_2("/redPacket/thank")
    LiveData<BaseResponse<Object>> thankBoss(@a BaseParam<RedPacketThankParam> param);

    /**
     * Sends a raw BaseParam with no payload type and returns the turning entries as a plain list.
     */
    @m_2("/redPacket/turning/list")
    LiveData<BaseResponse<List<LiveRedPacketTurningList>>> getRedPacketTurningList(@a BaseParam baseParam);
}
