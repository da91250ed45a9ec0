/*
 * Wraps the follow, blacklist, fan and chat lookup requests. Every method turns its arguments into
 * a param object, wraps it in BaseParam and passes it to the matching RelationService method
 * obtained from ServiceFactory.create, returning that method's LiveData. No state is held between
 * calls. Several methods share param types: OnoffParam for black and the two-argument follow,
 * ContactPageParam for fans and follows, and UserInfoParam for the chat lookups and preCheck.
 */
package os.imlive.miyin.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import os.imlive.miyin.data.http.ServiceFactory;
import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.param.ContactPageParam;
import os.imlive.miyin.data.http.param.LiveFollowParam;
import os.imlive.miyin.data.http.param.MultiFollowParam;
import os.imlive.miyin.data.http.param.OnoffParam;
import os.imlive.miyin.data.http.param.PageParam;
import os.imlive.miyin.data.http.param.UserInfoParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.http.service.RelationService;
import os.imlive.miyin.data.model.CommonInfo;
import os.imlive.miyin.data.model.LiveUser;
import os.imlive.miyin.data.model.RelationCount;
import os.imlive.miyin.data.model.UserChatCheckInfo;
import os.imlive.miyin.data.model.UserChatInfo;
import os.imlive.miyin.data.model.UserInChatPayInfo;

public class RelationViewModel extends ViewModel {

    /**
     * on and uid go into an OnoffParam, the same shape the two-argument follow uses.
     */
    public LiveData<BaseResponse> black(boolean on,long uid) {
        OnoffParam followParam = new OnoffParam(on,uid);
        return ServiceFactory.create(RelationService.class).black(new BaseParam<>(followParam));
    }

    public LiveData<BaseResponse<RelationCount>> count() {
        return ServiceFactory.create(RelationService.class).count(new BaseParam<>());
    }

    /**
     * Takes only page and size; unlike fetchFans and fetchFollows, it sends no uid.
     */
    public LiveData<BaseResponse<List<LiveUser>>> fetchBlacklist(int page, int size) {
        PageParam pageParam = new PageParam(page, size);
        return ServiceFactory.create(RelationService.class).fetchBlacklist(new BaseParam<>(pageParam));
    }

    /**
     * fetchFans and fetchFollows build an identical ContactPageParam and differ only in the
     * endpoint.
     */
    public LiveData<BaseResponse<List<LiveUser>>> fetchFans(long uid, int page, int size) {
        ContactPageParam contactPageParam = new ContactPageParam(uid, page, size);
        return ServiceFactory.create(RelationService.class).fetchFans(new BaseParam<>(contactPageParam));
    }

    public LiveData<BaseResponse<List<LiveUser>>> fetchFollows(long uid, int page, int size) {
        ContactPageParam contactPageParam = new ContactPageParam(uid, page, size);
        return ServiceFactory.create(RelationService.class).fetchFollows(new BaseParam<>(contactPageParam));
    }

    public LiveData<BaseResponse<UserChatInfo>> fetchUserInChat(long uid) {
        UserInfoParam param = new UserInfoParam(uid);
        return ServiceFactory.create(RelationService.class).fetchUserInChat(new BaseParam<>(param));
    }

    /**
     * Uses the same UserInfoParam as fetchUserInChat, but calls a different endpoint and gets a
     * different response type.
     */
    public LiveData<BaseResponse<UserInChatPayInfo>> fetchUserInChatPay(long id) {
        UserInfoParam param = new UserInfoParam(id);
        return ServiceFactory.create(RelationService.class).fetchUserInChatPay(new BaseParam<>(param));
    }

    /**
     * This two-argument overload calls follow, while the three-argument overload below calls
     * followForLive, so passing a lid changes the endpoint and not just the payload.
     */
    public LiveData<BaseResponse> follow(boolean type,long id) {
        OnoffParam followParam = new OnoffParam(type,id);
        return ServiceFactory.create(RelationService.class).follow(new BaseParam<>(followParam));
    }

    /**
     * ids is handed to MultiFollowParam as given; an empty list or one with duplicates is not
     * filtered here.
     */
    public LiveData<BaseResponse> followMulti(List<Long> ids) {
        MultiFollowParam multiFollowParam = new MultiFollowParam(ids);
        return ServiceFactory.create(RelationService.class).multiFollow(new BaseParam<>(multiFollowParam));
    }

    public LiveData<BaseResponse<UserChatCheckInfo>> preCheck(long userId) {
        UserInfoParam userInfoParam = new UserInfoParam(userId);
        return ServiceFactory.create(RelationService.class).preCheck(new BaseParam<>(userInfoParam));
    }

    /**
     * Carries lid alongside followTo and toUid in a LiveFollowParam.
     */
    public LiveData<BaseResponse> follow(boolean followTo, long toUid, long lid) {
        LiveFollowParam param = new LiveFollowParam(followTo,toUid,lid);
        return ServiceFactory.create(RelationService.class).followForLive(new BaseParam<>(param));
    }

    /**
     * Sends an empty BaseParam and returns a CommonInfo.
     */
    public LiveData<BaseResponse<CommonInfo>> registerJump() {
        return ServiceFactory.create(RelationService.class).registerJump(new BaseParam<>());
    }
}
