/*
 * Declares Retrofit endpoints for PK between live rooms: system matching and cancelling,
 * invitations (send, list, details, accept, reject), Agora channel token and CDN add/delete,
 * quitting and giving up, contribution rank, history, time limits and a touch call. All are POSTs
 * with a BaseParam body. Every method returns LiveData except pkTouch, which returns an RxJava 2
 * Observable, so Retrofit needs both a LiveData call adapter and an RxJava 2 call adapter.
 */
package os.imlive.miyin.data.http.service;

import androidx.lifecycle.LiveData;

import io.reactivex.Observable;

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

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PKService {
    /**
     * pkMatch and pkMatchCancel take a bare String payload instead of a param class.
     */
    @POST("/live/pk/match")
    LiveData<BaseResponse<PKSystemMatchInfo>> pkMatch(@Body BaseParam<String> param);

    @POST("/live/pk/match/cancel")
    LiveData<BaseResponse<String>> pkMatchCancel(@Body BaseParam<String> param);

    @POST("/live/pk/get")
    LiveData<BaseResponse<PKAnchorsInfo>> fetchPKAnchorsInfo(@Body BaseParam<PKInviteParam> param);

    @POST("/live/pk/get/agoraChannelToken")
    LiveData<BaseResponse<PKAgoraInfo>> fetchAgoraInfo(@Body BaseParam<PKInviteInfoParam> param);

    @POST("/live/pk/agoraCdn/add")
    LiveData<BaseResponse> agoraCDNAdd(@Body BaseParam<PKIdParam> param);

    /**
     * Raw BaseParam and raw BaseResponse, so neither the body payload nor the result is typed,
     * unlike agoraCDNAdd, which sends PKIdParam.
     */
    @POST("/live/pk/agoraCdn/delete")
    LiveData<BaseResponse> agoraCDNDelete(@Body BaseParam baseParam);

    @POST("/live/pk/invite")
    LiveData<BaseResponse<PKInvite>> pkInvite(@Body BaseParam<PKInviteParam> param);

    @POST("/live/pk/invite/list")
    LiveData<BaseResponse<List<PKInviteList>>> fetchPKInviteList(@Body BaseParam<PKInviteListParam> param);

    @POST("/live/pk/invite/get")
    LiveData<BaseResponse<PKInviteInfo>> getPKUserInfo(@Body BaseParam<PKInviteInfoParam> param);

    /**
     * Accepting an invite returns PKAgoraInfo, the same type that fetchAgoraInfo returns, so the
     * accept response and the token fetch can feed one handler.
     */
    @POST("/live/pk/invite/accept")
    LiveData<BaseResponse<PKAgoraInfo>> pkAccept(@Body BaseParam<PKInviteParam> param);

    @POST("/live/pk/invite/reject")
    LiveData<BaseResponse> pkReject(@Body BaseParam<PKInviteParam> param);

    @POST("/live/pk/quit")
    LiveData<BaseResponse<String>> pkQuit(@Body BaseParam<PKLidParam> param);

    @POST("/live/pk/giveup")
    LiveData<BaseResponse<String>> pkGiveup(@Body BaseParam<PKLidParam> param);

    //排行榜
    @POST("/live/pk/list/contribution/rank")
    LiveData<BaseResponse<PKContributionList>> fetchPKContributionList(@Body BaseParam<PKContributionListParam> param);

    //pk历史记录
    @POST("/live/pk/list/record")
    LiveData<BaseResponse<PKHistroyList>> fetchPKHistroyList(@Body BaseParam<PKHistroyListParam> param);

    //pk限制时间
    @POST("/live/pk/config/get")
    LiveData<BaseResponse<PkLimitTimeInfo>> getPkLimitTime(@Body BaseParam baseParam);


    //需要用rx
    @POST("/live/pk/touch")
    Observable<BaseResponse<String>> pkTouch(@Body BaseParam<PKLidParam> param);
    /**
     * Uses the same path and parameter as pkTouch above but returns LiveData. With Retrofit's
     * RxJava adapter, the Observable form sends a new request on each subscription, while this
     * form hands back a single LiveData.
     */
    @POST("/live/pk/touch")
    LiveData<BaseResponse<String>> pkTouchCheck(@Body BaseParam<PKLidParam> param);
}
