/*
 * Wraps each PK-related request. Every method packs its arguments into one of the PK param types,
 * wraps that in a BaseParam, and passes it to the matching PKService method obtained from
 * ServiceFactory.create. It returns that method's LiveData unchanged. The view model holds no
 * fields, so nothing is shared between calls and no call order is enforced here. The caller must
 * observe each returned LiveData to get the result, and endpoints with no input, such as the match
 * and CDN-delete calls, receive an empty BaseParam.
 */
package os.imlive.miyin.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import os.imlive.miyin.data.http.ServiceFactory;
import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.param.PKContributionListParam;
import os.imlive.miyin.data.http.param.PKHistroyListParam;
import os.imlive.miyin.data.http.param.PKIdParam;
import os.imlive.miyin.data.http.param.PKInviteInfoParam;
import os.imlive.miyin.data.http.param.PKInviteListParam;
import os.imlive.miyin.data.http.param.PKInviteParam;
import os.imlive.miyin.data.http.param.PKLidParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.http.service.PKService;
import os.imlive.miyin.data.model.PKAgoraInfo;
import os.imlive.miyin.data.model.PKAnchorsInfo;
import os.imlive.miyin.data.model.PKContributionList;
import os.imlive.miyin.data.model.PKHistroyList;
import os.imlive.miyin.data.model.PKInvite;
import os.imlive.miyin.data.model.PKInviteInfo;
import os.imlive.miyin.data.model.PKInviteList;
import os.imlive.miyin.data.model.PKSystemMatchInfo;
import os.imlive.miyin.data.model.PkLimitTimeInfo;

public class PKViewModel extends ViewModel {
    /**
     * Sends lid inside a PKIdParam, the only method here that uses that param type, and the
     * response carries no typed payload.
     */
    public LiveData<BaseResponse> agoraCDNAdd(long lid) {
        PKIdParam pkIdParam = new PKIdParam(lid);
        return ServiceFactory.create(PKService.class).agoraCDNAdd(new BaseParam<>(pkIdParam));
    }

    /**
     * Takes no arguments, so nothing held here links it to agoraCDNAdd.
     */
    public LiveData<BaseResponse> agoraCDNDelete() {
        return ServiceFactory.create(PKService.class).agoraCDNDelete(new BaseParam<>());
    }

    /**
     * Builds the same PKInviteInfoParam from the same lid as getPKUserInfo; the two differ only in
     * the service method and the response type.
     */
    public LiveData<BaseResponse<PKAgoraInfo>> fetchAgoraInfo(long lid) {
        PKInviteInfoParam param = new PKInviteInfoParam(lid);
        return ServiceFactory.create(PKService.class).fetchAgoraInfo(new BaseParam<>(param));
    }

    /**
     * PKInviteParam is shared by fetchPKAnchorsInfo, pkAccept, pkInvite and pkReject, and here its
     * second slot holds toUser.
     */
    public LiveData<BaseResponse<PKAnchorsInfo>> fetchPKAnchorsInfo(long lid, long toUser) {
        PKInviteParam param = new PKInviteParam(lid,toUser);
        return ServiceFactory.create(PKService.class).fetchPKAnchorsInfo(new BaseParam<>(param));
    }

    /**
     * page, size, lid and type are forwarded in that order without any checks, so a zero or
     * negative page reaches the service as is.
     */
    public LiveData<BaseResponse<PKContributionList>> fetchPKContributionList(int page, int size, long lid, long type) {
        PKContributionListParam param = new PKContributionListParam(page, size, lid, type);
        return ServiceFactory.create(PKService.class).fetchPKContributionList(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<PKHistroyList>> fetchPKHistroyList(int page, int size, long lid, long type) {
        PKHistroyListParam param = new PKHistroyListParam(page, size, lid, type);
        return ServiceFactory.create(PKService.class).fetchPKHistroyList(new BaseParam<>(param));
    }

    /**
     * Unlike the other list calls, this one takes a String user id and no lid.
     */
    public LiveData<BaseResponse<List<PKInviteList>>> fetchPKInviteList(int page, int size, String userId) {
        PKInviteListParam param = new PKInviteListParam(page, size, userId);
        return ServiceFactory.create(PKService.class).fetchPKInviteList(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<PKInviteInfo>> getPKUserInfo(long lid) {
        PKInviteInfoParam param = new PKInviteInfoParam(lid);
        return ServiceFactory.create(PKService.class).getPKUserInfo(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<PkLimitTimeInfo>> getPkLimitTime() {
        return ServiceFactory.create(PKService.class).getPkLimitTime(new BaseParam<>());
    }

    /**
     * Returns PKAgoraInfo, the same payload type as fetchAgoraInfo, with id placed in
     * PKInviteParam's second slot.
     */
    public LiveData<BaseResponse<PKAgoraInfo>> pkAccept(long lid, long id) {
        PKInviteParam param = new PKInviteParam(lid, id);
        return ServiceFactory.create(PKService.class).pkAccept(new BaseParam<>(param));
    }

    /**
     * pkGiveup, pkQuit and pkTouchCheck all send an identical PKLidParam built from lid and differ
     * only in the service method they call.
     */
    public LiveData<BaseResponse<String>> pkGiveup(long lid) {
        PKLidParam param = new PKLidParam(lid);
        return ServiceFactory.create(PKService.class).pkGiveup(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<PKInvite>> pkInvite(long lid, long toUserId) {
        PKInviteParam param = new PKInviteParam(lid,toUserId);
        return ServiceFactory.create(PKService.class).pkInvite(new BaseParam<>(param));
    }

    /**
     * pkMatch and pkMatchCancel take no arguments but still pass an empty BaseParam, because the
     * service methods take one.
     */
    public LiveData<BaseResponse<PKSystemMatchInfo>> pkMatch() {
        return ServiceFactory.create(PKService.class).pkMatch(new BaseParam<>());
    }

    public LiveData<BaseResponse<String>> pkMatchCancel() {
        return ServiceFactory.create(PKService.class).pkMatchCancel(new BaseParam<>());
    }

    public LiveData<BaseResponse<String>> pkQuit(long lid) {
        PKLidParam param = new PKLidParam(lid);
        return ServiceFactory.create(PKService.class).pkQuit(new BaseParam<>(param));
    }

    /**
     * pkSponsorId and inviteTime go into PKInviteParam by position, so their order must match that
     * constructor's two long parameters.
     */
    public LiveData<BaseResponse> pkReject(long pkSponsorId, long inviteTime) {
        PKInviteParam param = new PKInviteParam(pkSponsorId, inviteTime);
        return ServiceFactory.create(PKService.class).pkReject(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<String>> pkTouchCheck(long lid) {
        PKLidParam param = new PKLidParam(lid);
        return ServiceFactory.create(PKService.class).pkTouchCheck(new BaseParam<>(param));
    }
}
