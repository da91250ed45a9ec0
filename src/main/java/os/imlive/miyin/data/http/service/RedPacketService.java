/*
 * Declares Retrofit endpoints for red packets and daily sign-in. These cover live-room lucky red
 * packets under /lucky/redpack (get, grab, reward record, live page), the sign-in list and action,
 * invitation entry and info under /redpack, and a /redPacket group covering verify, detail, task,
 * obtain, winner list, thanks and a turning list. Every method is a POST with a BaseParam body and
 * returns LiveData of a BaseResponse. Several request types are shared between calls, so one param
 * object can serve a pair of calls.
 */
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

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Within the /redPacket group, verify and detail share RedPacketDetailParam, and obtained and
 * prizeUser share RedPacketResultParam, so each pair can be driven by one request object.
 */
public interface RedPacketService {
    /**
     * get and grab send the same LiveRedPacketParam, so the object used to fetch a room's packet
     * can be resent to grab it; live reuses the LiveRedPacketInfo result type but takes an
     * ExitLiveParam body.
     */
    @POST("/lucky/redpack/get")
    LiveData<BaseResponse<LiveRedPacketInfo>> get(@Body BaseParam<LiveRedPacketParam> param);
    //领取直播间红包
    @POST("/lucky/redpack/grab")
    LiveData<BaseResponse<LiveRedPacketResultInfo>> grab(@Body BaseParam<LiveRedPacketParam> param);
    //中奖记录
    @POST("/lucky/redpack/record")
    LiveData<BaseResponse<List<LiveRedPacketRewardInfo>>> getRedPacketRewardList(@Body BaseParam<LiveRedPacketListParam> param);
    //红包每日签到
    @POST("/sign/list")
    LiveData<BaseResponse<SignListInfo>> getSignList(@Body BaseParam baseParam);
    //直播页红包
    @POST("/lucky/redpack/live")
    LiveData<BaseResponse<LiveRedPacketInfo>> live(@Body BaseParam<ExitLiveParam> param);
    //签到
    @POST("/sign/do")
    LiveData<BaseResponse<SignListInfo.SignResultInfo>> doSign(@Body BaseParam<EntryLiveParam> param);

    //邀请入口
    @POST("/redpack/isReceive")
    LiveData<BaseResponse<UserRedPacketInfo>> isReceive(@Body BaseParam<UserParam> param);
    //幸运红包邀请信息
    @POST("/redpack/invite/infos")
    LiveData<BaseResponse<LuckyRedpackShareInfo>> infos(@Body BaseParam<ShareRedPacketParam> param);
    //红包 校验
    @POST("/redPacket/verify")
    LiveData<BaseResponse<RedpackVerifyVo>> redPacketVerify(@Body BaseParam<RedPacketDetailParam> param);
    //红包 详情
    @POST("/redPacket/detail")
    LiveData<BaseResponse<RedpacDetailResp>> redPacketDetail(@Body BaseParam<RedPacketDetailParam> param);
    //红包 做任务
    @POST("/redPacket/doTask")
    LiveData<BaseResponse<RedpackTaskResp>> redPacketDoTask(@Body BaseParam<RedPacketDoTaskParam> param);
    //红包 领取
    @POST("/redPacket/obtained")
    LiveData<BaseResponse<RedPacketResultInfo>> obtainedRedPacket(@Body BaseParam<RedPacketResultParam> param);
    //红包 领取结果
    @POST("/redPacket/prizeUser")
    LiveData<BaseResponse<List<RedPacketPrizeUserInfo>>> getPrizeUserLists(@Body BaseParam<RedPacketResultParam> param);
    //红包 感谢金主
    @POST("/redPacket/thank")
    LiveData<BaseResponse<Object>> thankBoss(@Body BaseParam<RedPacketThankParam> param);

    /**
     * Raw BaseParam, so no payload type is checked for this call; the result is a list of
     * LiveRedPacketTurningList entries.
     */
    @POST("/redPacket/turning/list")
    LiveData<BaseResponse<List<LiveRedPacketTurningList>>> getRedPacketTurningList(@Body BaseParam baseParam);
}
