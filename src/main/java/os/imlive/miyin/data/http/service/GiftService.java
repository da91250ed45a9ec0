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

import w.a0.a;
import w.a0.m_2;

/**
 * Every method returns LiveData, so callers observe it for the response. Several methods share a
 * path and differ only in body type, so the body alone tells those requests apart.
 */
public interface GiftService {

    @m_2("/gift/new/list")
    public LiveData<BaseResponse<GiftList>> fetchGifts(@a BaseParam<GiftParam> param);

    @m_2("/gift/send")
    public LiveData<BaseResponse<GiftSend>> sendGift(@a BaseParam<SendGiftParam> param);

    @m_2("/gift/list/receive/summary")
    public LiveData<BaseResponse<List<GiftReceive>>> fetchReceivedGifts(@a BaseParam<GiftReceivedParam> param);

    @m_2("/gift/list/receive/rank")
    public LiveData<BaseResponse<GiftRankInfo>> fetchReceivedGiftRanks(@a BaseParam<GiftRankParam> param);

    @m_2("/gift/list/send/rank")
    public LiveData<BaseResponse<GiftRankInfo>> fetchSentGiftRanks(@a BaseParam<GiftRankParam> param);

    @m_2("/gift/list/receive/rank/jewel")
    public LiveData<BaseResponse<GiftRankInfo>> fetchCloseRanks(@a BaseParam<GiftRankParam> param);

    /**
     * This path and the one for bag use the /g/ prefix, not /gift/, so keep the paths exactly as
     * written.
     */
    @m_2("/g/list/receive/rank/integral")
    public LiveData<BaseResponse<GiftRankInfo>> fetchNewCloseRanks(@a BaseParam<GiftRankParam> param);

    @m_2("/gift/list/luck/rank")
    public LiveData<BaseResponse<GiftRankInfo>> fetchLuckRanks(@a BaseParam<GiftRankParam> param);

    @m_2("/gift/list/turnover/rank")
    public LiveData<BaseResponse<GiftRankInfo>> fetchFamilyRanks(@a BaseParam<GiftRankParam> param);

    @m_2("/user/get")
    public LiveData<BaseResponse<UserInfo>> fetchUserVip(@a BaseParam<UserInfoParam> param);

    @m_2("/activity/normal/getBags")
    public LiveData<BaseResponse<BlindBoxInfo>> fetchBlindBoxDetail(@a BaseParam<BlindBoxParam> param);

    /**
     * Same path as sendGift; only the body type differs, SendGiftBlackParam instead of
     * SendGiftParam.
     */
    @m_2("/gift/send")
    public LiveData<BaseResponse<GiftSend>> sendGiftBlack(@a BaseParam<SendGiftBlackParam> param);

    /**
     * Shares its path with sendGiftActivity, with SendGiftBlackParam as the body.
     */
    @m_2("/gift/send/activity")
    public LiveData<BaseResponse<GiftSend>> sendGiftActivityBlack(@a BaseParam<SendGiftBlackParam> param);

    @m_2("/gift/send/activity")
    public LiveData<BaseResponse<GiftSend>> sendGiftActivity(@a BaseParam<SendGiftParam> param);

    @m_2("/g/list/bag")
    public LiveData<BaseResponse<GiftNewUserList>> bag(@a BaseParam<GiftNewUserParam> param);

    @m_2("/gift/send/bag")
    public LiveData<BaseResponse<GiftSend>> sendGiftBag(@a BaseParam<SendBagGiftParam> param);

    @m_2("/gift/list/bag/rank")
    public LiveData<BaseResponse<GiftRankInfo>> rank(@a BaseParam<GiftRankParam> param);

    /**
     * Sends a raw BaseParam with no typed payload; the reply is read as CommonInfo.
     */
    @m_2("/live/get/live/chargeUrl")
    public LiveData<BaseResponse<CommonInfo>> getVipDiscountUrl(@a BaseParam param);

    /**
     * Shares its path with sendGiftBag, with SendBagGiftBlackParam as the body.
     */
    @m_2("/gift/send/bag")
    public LiveData<BaseResponse<GiftSend>> sendGiftBlackBag(@a BaseParam<SendBagGiftBlackParam> param);

    /**
     * Also a raw BaseParam, so the body carries no typed payload.
     */
    @m_2("/l/get/online/user")
    public LiveData<BaseResponse<List<LiveAudienceUser>>> getLiveOnlineUserList(@a BaseParam param);

}
