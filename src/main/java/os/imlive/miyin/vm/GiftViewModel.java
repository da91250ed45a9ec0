/*
 * Gives gift screens two observable holders, one for the chosen Gift and one for the Account, plus
 * a set of one-shot server calls. Each call method builds a request parameter object from its
 * arguments, wraps it in BaseParam and returns the LiveData from the matching GiftService method
 * obtained through ServiceFactory. Results therefore arrive by observing that LiveData, not as
 * plain return values. The holders and the calls share no state, so callers observe them
 * separately.
 */
package os.imlive.miyin.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import os.imlive.miyin.data.http.ServiceFactory;
import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.param.GiftNewUserParam;
import os.imlive.miyin.data.http.param.GiftParam;
import os.imlive.miyin.data.http.param.GiftRankParam;
import os.imlive.miyin.data.http.param.SendBagGiftBlackParam;
import os.imlive.miyin.data.http.param.SendBagGiftParam;
import os.imlive.miyin.data.http.param.SendGiftBlackParam;
import os.imlive.miyin.data.http.param.SendGiftParam;
import os.imlive.miyin.data.http.param.UserInfoParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.http.service.GiftService;
import os.imlive.miyin.data.model.Account;
import os.imlive.miyin.data.model.BlindBoxInfo;
import os.imlive.miyin.data.model.BlindBoxParam;
import os.imlive.miyin.data.model.CommonInfo;
import os.imlive.miyin.data.model.Gift;
import os.imlive.miyin.data.model.GiftList;
import os.imlive.miyin.data.model.GiftNewUserList;
import os.imlive.miyin.data.model.GiftRankInfo;
import os.imlive.miyin.data.model.GiftSend;
import os.imlive.miyin.data.model.LiveAudienceUser;
import os.imlive.miyin.data.model.LiveOnlineUserListRequest;
import os.imlive.miyin.data.model.RankPeriod;
import os.imlive.miyin.data.model.UserInfo;

public class GiftViewModel extends ViewModel {

    public MutableLiveData<Gift> mGiftLiveData = new MutableLiveData<>();

    public MutableLiveData<Account> mAccountLiveData = new MutableLiveData<>();

    public MutableLiveData<Gift> getGiftLiveData() {
        return mGiftLiveData;
    }

    /**
     * The getter exposes the account as read-only LiveData, unlike getGiftLiveData, which returns
     * the mutable type.
     */
    public LiveData<Account> getAccountLiveData() {
        return mAccountLiveData;
    }

    /**
     * postValue delivers on the main thread later, so code reading the holder right after this
     * call may still see the previous gift.
     */
    public void setGift(Gift gift) {
        getGiftLiveData().postValue(gift);
    }

    public void setAccount(Account account) {
        mAccountLiveData.postValue(account);
    }

    public LiveData<BaseResponse<GiftList>> fetchGifts(long liveId) {
        GiftParam param = new GiftParam(liveId);
        return ServiceFactory.create(GiftService.class).fetchGifts(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<GiftSend>> sendGift(long from, long to, long live, long giftId, int num,
                                                     long effectId, long blackId, int acId) {
        // Two independent switches pick one of four endpoints. A non-zero blackId selects a black
        // variant whose param also carries blackId, and acId greater than zero selects an activity
        // variant; acId itself is never put into the param. For example, blackId 0 with acId 3
        // goes to sendGiftActivity with a SendGiftParam, while blackId 9 with acId 0 goes to
        // sendGiftBlack with a SendGiftBlackParam.
        if (blackId != 0) {
            SendGiftBlackParam param = new SendGiftBlackParam(from, to, live, giftId, num, effectId, blackId);
            if (acId > 0) {
                return ServiceFactory.create(GiftService.class).sendGiftActivityBlack(new BaseParam<>(param));
            } else {
                return ServiceFactory.create(GiftService.class).sendGiftBlack(new BaseParam<>(param));
            }
        } else {
            SendGiftParam param = new SendGiftParam(from, to, live, giftId, num, effectId);
            if (acId > 0) {
                return ServiceFactory.create(GiftService.class).sendGiftActivity(new BaseParam<>(param));
            } else {
                return ServiceFactory.create(GiftService.class).sendGift(new BaseParam<>(param));
            }
        }
    }

    public LiveData<BaseResponse<GiftSend>> sendGiftBag(long from, long to, long live, long gid, long bagId, int num,
                                                        long effectId, long blackId) {
        // Uses the same blackId split as sendGift but has no activity variant. Both params carry
        // bagId next to the gift id gid.
        if (blackId != 0) {
            SendBagGiftBlackParam param = new SendBagGiftBlackParam(from, to, live, gid, bagId, num, effectId, blackId);
            return ServiceFactory.create(GiftService.class).sendGiftBlackBag(new BaseParam<>(param));
        } else {
            SendBagGiftParam param = new SendBagGiftParam(from, to, live, gid, bagId, num, effectId);
            return ServiceFactory.create(GiftService.class).sendGiftBag(new BaseParam<>(param));
        }
    }

    public LiveData<BaseResponse<List<LiveAudienceUser>>> getLiveOnlineUserList(LiveOnlineUserListRequest request) {
        return ServiceFactory.create(GiftService.class).getLiveOnlineUserList(new BaseParam<>(request));
    }

    public LiveData<BaseResponse<GiftRankInfo>> rank(Long userId, RankPeriod period, int page, int pageSize) {
        // GiftRankParam receives pageSize before page, the reverse of this method's argument
        // order. Page 2 with pageSize 20 is built as (userId, period, 20, 2), and every ranking
        // method below keeps that order.
        GiftRankParam param = new GiftRankParam(userId, period, pageSize, page);
        return ServiceFactory.create(GiftService.class).rank(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<GiftRankInfo>> fetchFamilyRanks(Long id, RankPeriod period, int page, int pageSize) {
        GiftRankParam param = new GiftRankParam(id, period, pageSize, page);
        return ServiceFactory.create(GiftService.class).fetchFamilyRanks(new BaseParam<>(param));
    }
    public LiveData<BaseResponse<GiftRankInfo>> fetchLuckyRanks(Long id, RankPeriod period, int page, int pageSize) {
        GiftRankParam param = new GiftRankParam(id, period, pageSize, page);
        // The view-model method is named Lucky but delegates to the service method fetchLuckRanks,
        // so search for both names when tracing this call.
        return ServiceFactory.create(GiftService.class).fetchLuckRanks(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<GiftRankInfo>> fetchSentGiftRanks(Long id , RankPeriod rankPeriod , int page, int pageSize){
        GiftRankParam param = new GiftRankParam(id,rankPeriod,pageSize,page);
        return ServiceFactory.create(GiftService.class).fetchSentGiftRanks(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<GiftRankInfo>> fetchReceivedGiftRanks(Long id , RankPeriod rankPeriod , int page, int pageSize){
        GiftRankParam param = new GiftRankParam(id,rankPeriod,pageSize,page);
        return ServiceFactory.create(GiftService.class).fetchReceivedGiftRanks(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<UserInfo>> fetchUserVip(long userId) {
        UserInfoParam param = new UserInfoParam(userId);
        return ServiceFactory.create(GiftService.class).fetchUserVip(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<GiftRankInfo>> fetchCloseRanks(Long id, RankPeriod period, int page, int pageSize, int sex) {
        // The five-argument constructor adds sex after page. fetchNewCloseRanks builds the same
        // param and differs only in the service endpoint it calls.
        GiftRankParam param = new GiftRankParam(id, period, pageSize, page, sex);
        return ServiceFactory.create(GiftService.class).fetchCloseRanks(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<GiftRankInfo>> fetchNewCloseRanks(Long id, RankPeriod period, int page, int pageSize, int sex) {
        GiftRankParam param = new GiftRankParam(id, period, pageSize, page, sex);
        return ServiceFactory.create(GiftService.class).fetchNewCloseRanks(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<GiftNewUserList>> bag() {
        // The constructor arguments are fixed, so every call sends the same request whatever the
        // caller.
        GiftNewUserParam param = new GiftNewUserParam(1000, 0);
        return ServiceFactory.create(GiftService.class).bag(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<BlindBoxInfo>> fetchBlindBoxDetail(long boxId){
        BlindBoxParam param = new BlindBoxParam(boxId);
        return ServiceFactory.create(GiftService.class).fetchBlindBoxDetail(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<CommonInfo>> getVipDiscountUrl(){
        // Sends a BaseParam built by its no-argument constructor, with no payload object.
        return ServiceFactory.create(GiftService.class).getVipDiscountUrl(new BaseParam<>());
    }


}
