/*
 * Declares the gift, ranking and some user and live-room HTTP calls as a Retrofit interface.
 * Retrofit generates the implementation: each call posts its BaseParam argument as the request
 * body, parses the reply into the declared BaseResponse type and returns it inside LiveData, so
 * callers observe the result rather than block. Several pairs of methods share one path and differ
 * only in body class, so callers choose the payload shape for the same endpoint.
 */
package os.imlive.miyin.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.param.GiftNewUserParam;
import os.imlive.miyin.data.http.param.GiftParam;
import os.imlive.miyin.data.http.param.GiftRankParam;
import os.imlive.miyin.data.http.param.GiftReceivedParam;
import os.imlive.miyin.data.http.param.SendBagGiftBlackParam;
import os.imlive.miyin.data.http.param.SendBagGiftParam;
import os.imlive.miyin.data.http.param.SendGiftBlackParam;
import os.imlive.miyin.data.http.param.SendGiftParam;
import os.imlive.miyin.data.http.param.UserInfoParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.BlindBoxInfo;
import os.imlive.miyin.data.model.BlindBoxParam;
import os.imlive.miyin.data.model.CommonInfo;
import os.imlive.miyin.data.model.GiftList;
import os.imlive.miyin.data.model.GiftNewUserList;
import os.imlive.miyin.data.model.GiftRankInfo;
import os.imlive.miyin.data.model.GiftReceive;
import os.imlive.miyin.data.model.GiftSend;
import os.imlive.miyin.data.model.LiveAudienceUser;
import os.imlive.miyin.data.model.UserInfo;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit can build this interface only if its builder has a call adapter that produces LiveData,
 * because LiveData is not a built-in return type. Each path starts with a slash, so it resolves
 * against the host root and drops any path in the base URL.
 */
public interface GiftService {

    @POST("/gift/new/list")
    public LiveData<BaseResponse<GiftList>> fetchGifts(@Body BaseParam<GiftParam> param);

    /**
     * Shares /gift/send with sendGiftBlack, and only the body class differs, so a change to the
     * send contract touches both param classes.
     */
    @POST("/gift/send")
    public LiveData<BaseResponse<GiftSend>> sendGift(@Body BaseParam<SendGiftParam> param);

    /**
     * Unlike the rank calls, this reply's data is a bare list rather than a wrapper object.
     */
    @POST("/gift/list/receive/summary")
    public LiveData<BaseResponse<List<GiftReceive>>> fetchReceivedGifts(@Body BaseParam<GiftReceivedParam> param);

    /**
     * This rank call and the others below all take GiftRankParam and return GiftRankInfo, so they
     * differ only by path, and a change to either class affects every one of them.
     */
    @POST("/gift/list/receive/rank")
    public LiveData<BaseResponse<GiftRankInfo>> fetchReceivedGiftRanks(@Body BaseParam<GiftRankParam> param);

    @POST("/gift/list/send/rank")
    public LiveData<BaseResponse<GiftRankInfo>> fetchSentGiftRanks(@Body BaseParam<GiftRankParam> param);

    @POST("/gift/list/receive/rank/jewel")
    public LiveData<BaseResponse<GiftRankInfo>> fetchCloseRanks(@Body BaseParam<GiftRankParam> param);

    /**
     * This path's prefix differs from the /gift/ used by the other rank calls, and it is sent
     * exactly as written.
     */
    @POST("/g/list/receive/rank/integral")
    public LiveData<BaseResponse<GiftRankInfo>> fetchNewCloseRanks(@Body BaseParam<GiftRankParam> param);

    @POST("/gift/list/luck/rank")
    public LiveData<BaseResponse<GiftRankInfo>> fetchLuckRanks(@Body BaseParam<GiftRankParam> param);

    @POST("/gift/list/turnover/rank")
    public LiveData<BaseResponse<GiftRankInfo>> fetchFamilyRanks(@Body BaseParam<GiftRankParam> param);

    /**
     * Posts to the user endpoint rather than a gift one and returns the full UserInfo.
     */
    @POST("/user/get")
    public LiveData<BaseResponse<UserInfo>> fetchUserVip(@Body BaseParam<UserInfoParam> param);

    @POST("/activity/normal/getBags")
    public LiveData<BaseResponse<BlindBoxInfo>> fetchBlindBoxDetail(@Body BaseParam<BlindBoxParam> param);

    @POST("/gift/send")
    public LiveData<BaseResponse<GiftSend>> sendGiftBlack(@Body BaseParam<SendGiftBlackParam> param);

    /**
     * Shares /gift/send/activity with sendGiftActivity, the same body-class split as sendGift and
     * sendGiftBlack.
     */
    @POST("/gift/send/activity")
    public LiveData<BaseResponse<GiftSend>> sendGiftActivityBlack(@Body BaseParam<SendGiftBlackParam> param);

    @POST("/gift/send/activity")
    public LiveData<BaseResponse<GiftSend>> sendGiftActivity(@Body BaseParam<SendGiftParam> param);

    @POST("/g/list/bag")
    public LiveData<BaseResponse<GiftNewUserList>> bag(@Body BaseParam<GiftNewUserParam> param);

    /**
     * Bag sends use SendBagGiftParam, while sendGiftBlackBag posts SendBagGiftBlackParam to this
     * same path.
     */
    @POST("/gift/send/bag")
    public LiveData<BaseResponse<GiftSend>> sendGiftBag(@Body BaseParam<SendBagGiftParam> param);

    @POST("/gift/list/bag/rank")
    public LiveData<BaseResponse<GiftRankInfo>> rank(@Body BaseParam<GiftRankParam> param);

    /**
     * Takes a raw BaseParam, so the compiler does not check what it wraps, and the reply carries
     * CommonInfo.
     */
    @POST("/live/get/live/chargeUrl")
    public LiveData<BaseResponse<CommonInfo>> getVipDiscountUrl(@Body BaseParam param);

    @POST("/gift/send/bag")
    public LiveData<BaseResponse<GiftSend>> sendGiftBlackBag(@Body BaseParam<SendBagGiftBlackParam> param);

    /**
     * Like getVipDiscountUrl, this takes a raw BaseParam, and the reply is a bare list of audience
     * users.
     */
    @POST("/l/get/online/user")
    public LiveData<BaseResponse<List<LiveAudienceUser>>> getLiveOnlineUserList(@Body BaseParam param);

}
