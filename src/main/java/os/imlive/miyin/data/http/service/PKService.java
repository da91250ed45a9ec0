package os.imlive.miyin.data.http.service;

import androidx.lifecycle.LiveData;

import j.a.f_2;

import java.util.List;

import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.param.PKContributionListParam;
import os.imlive.miyin.data.http.param.PKHistroyListParam;
import os.imlive.miyin.data.http.param.PKIdParam;
import os.imlive.miyin.data.http.param.PKInviteInfoParam;
import os.imlive.miyin.data.http.param.PKInviteListParam;
import os.imlive.miyin.data.http.param.PKInviteParam;
import os.imlive.miyin.data.http.param.PKLidParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.PKAgoraInfo;
import os.imlive.miyin.data.model.PKAnchorsInfo;
import os.imlive.miyin.data.model.PKContributionList;
import os.imlive.miyin.data.model.PKHistroyList;
import os.imlive.miyin.data.model.PKInvite;
import os.imlive.miyin.data.model.PKInviteInfo;
import os.imlive.miyin.data.model.PKInviteList;
import os.imlive.miyin.data.model.PKSystemMatchInfo;
import os.imlive.miyin.data.model.PkLimitTimeInfo;

import w.a0.a;
import w.a0.m_2;

/**
 * Anchor PK calls. Every request is a BaseParam, and all but pkTouch return LiveData.
 */
public interface PKService {
    /**
     * Match and cancel carry a bare String payload rather than a param class.
     */
    @m_2("/live/pk/match")
    LiveData<BaseResponse<PKSystemMatchInfo>> pkMatch(@a BaseParam<String> param);

    @m_2("/live/pk/match/cancel")
    LiveData<BaseResponse<String>> pkMatchCancel(@a BaseParam<String> param);

    @m_2("/live/pk/get")
    LiveData<BaseResponse<PKAnchorsInfo>> fetchPKAnchorsInfo(@a BaseParam<PKInviteParam> param);

    /**
     * Shares PKInviteInfoParam with getPKUserInfo, and returns PKAgoraInfo, the same type pkAccept
     * returns.
     */
    @m_2("/live/pk/get/agoraChannelToken")
    LiveData<BaseResponse<PKAgoraInfo>> fetchAgoraInfo(@a BaseParam<PKInviteInfoParam> param);

    @m_2("/live/pk/agoraCdn/add")
    LiveData<BaseResponse> agoraCDNAdd(@a BaseParam<PKIdParam> param);

    /**
     * Unlike agoraCDNAdd, which sends a PKIdParam, this sends a raw BaseParam with no payload
     * type.
     */
    @m_2("/live/pk/agoraCdn/delete")
    LiveData<BaseResponse> agoraCDNDelete(@a BaseParam baseParam);

    @m_2("/live/pk/invite")
    LiveData<BaseResponse<PKInvite>> pkInvite(@a BaseParam<PKInviteParam> param);

    @m_2("/live/pk/invite/list")
    LiveData<BaseResponse<List<PKInviteList>>> fetchPKInviteList(@a BaseParam<PKInviteListParam> param);

    @m_2("/live/pk/invite/get")
    LiveData<BaseResponse<PKInviteInfo>> getPKUserInfo(@a BaseParam<PKInviteInfoParam> param);

    @m_2("/live/pk/invite/accept")
    LiveData<BaseResponse<PKAgoraInfo>> pkAccept(@a BaseParam<PKInviteParam> param);

    @m_2("/live/pk/invite/reject")
    LiveData<BaseResponse> pkReject(@a BaseParam<PKInviteParam> param);

    /**
     * Quit and give-up share PKLidParam and a String result, but they are separate paths.
     */
    @m_2("/live/pk/quit")
    LiveData<BaseResponse<String>> pkQuit(@a BaseParam<PKLidParam> param);

    @m_2("/live/pk/giveup")
    LiveData<BaseResponse<String>> pkGiveup(@a BaseParam<PKLidParam> param);

    //排行榜
    @m_2("/live/pk/list/contribution/rank")
    LiveData<BaseResponse<PKContributionList>> fetchPKContributionList(@a BaseParam<PKContributionListParam> param);

    //pk历史记录
    @m_2("/live/pk/list/record")
    LiveData<BaseResponse<PKHistroyList>> fetchPKHistroyList(@a BaseParam<PKHistroyListParam> param);

    //pk限制时间
    @m_2("/live/pk/config/get")
    LiveData<BaseResponse<PkLimitTimeInfo>> getPkLimitTime(@a BaseParam baseParam);


    //需要用rx
    @m_2("/live/pk/touch")
    f_2<BaseResponse<String>> pkTouch(@a BaseParam<PKLidParam> param);
    /**
     * Same /live/pk/touch path and PKLidParam body as pkTouch above; only the return type differs,
     * so edit both together.
     */
    @m_2("/live/pk/touch")
    LiveData<BaseResponse<String>> pkTouchCheck(@a BaseParam<PKLidParam> param);
}
