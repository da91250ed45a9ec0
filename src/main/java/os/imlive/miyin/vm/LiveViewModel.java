/*
 * Connects live-room screens to the backend through a ViewModel that holds a few MutableLiveData
 * fields for shared screen state, plus many one-shot request methods. Each request method builds a
 * parameter object from its arguments and wraps it in a BaseParam. It then gets a LiveService or
 * RedPacketService from ServiceFactory and returns the LiveData that the service call produces, so
 * callers observe the reply instead of receiving it directly. The request methods never read or
 * write the state fields, so a reply reaches shared state only when a caller forwards it through
 * one of the setters. Every setter writes with postValue, so it may run on any thread and
 * observers receive the value on the main thread.
 */
package os.imlive.miyin.vm;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import os.imlive.miyin.data.http.ServiceFactory;
import os.imlive.miyin.data.http.param.AddWishListParam;
import os.imlive.miyin.data.http.param.AnchorParam;
import os.imlive.miyin.data.http.param.AnchorSilenceParam;
import os.imlive.miyin.data.http.param.AnchorUuidLidParam;
import os.imlive.miyin.data.http.param.ApplyUserParam;
import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.param.ChangeBgParam;
import os.imlive.miyin.data.http.param.CommonUrlParam;
import os.imlive.miyin.data.http.param.EntryBlackLiveParam;
import os.imlive.miyin.data.http.param.EntryLiveParam;
import os.imlive.miyin.data.http.param.ExitLiveParam;
import os.imlive.miyin.data.http.param.FamilyMembersParam;
import os.imlive.miyin.data.http.param.GiftIdParam;
import os.imlive.miyin.data.http.param.GuardParam;
import os.imlive.miyin.data.http.param.HelpBlindBoxParam;
import os.imlive.miyin.data.http.param.LiveInteractionParam;
import os.imlive.miyin.data.http.param.LiveOffParam;
import os.imlive.miyin.data.http.param.LiveOnParam;
import os.imlive.miyin.data.http.param.LivePageParam;
import os.imlive.miyin.data.http.param.LiveRedPacketListParam;
import os.imlive.miyin.data.http.param.LiveRedPacketParam;
import os.imlive.miyin.data.http.param.LiveResourceParam;
import os.imlive.miyin.data.http.param.LiveRoomLinkParam;
import os.imlive.miyin.data.http.param.LiveState;
import os.imlive.miyin.data.http.param.OpenBlindBoxParam;
import os.imlive.miyin.data.http.param.PreloadUrlParam;
import os.imlive.miyin.data.http.param.RankInApplyParam;
import os.imlive.miyin.data.http.param.RecommendCommParam;
import os.imlive.miyin.data.http.param.SendBarrageParam;
import os.imlive.miyin.data.http.param.ShareSuccessParam;
import os.imlive.miyin.data.http.param.SwitchEnableParam;
import os.imlive.miyin.data.http.param.SwitchParam;
import os.imlive.miyin.data.http.param.TaskParam;
import os.imlive.miyin.data.http.param.UserAgreeInviteParam;
import os.imlive.miyin.data.http.param.UserCloseCallParam;
import os.imlive.miyin.data.http.param.UserInfoParam;
import os.imlive.miyin.data.http.param.UserRefuseInviteParam;
import os.imlive.miyin.data.http.param.UserSilenceParam;
import os.imlive.miyin.data.http.param.VoiceCDNParam;
import os.imlive.miyin.data.http.param.VoiceCallAnchorParam;
import os.imlive.miyin.data.http.param.VoiceCallParam;
import os.imlive.miyin.data.http.param.VoiceEntranceParam;
import os.imlive.miyin.data.http.param.VoiceInviteParam;
import os.imlive.miyin.data.http.param.VoiceRecentActiveUserParam;
import os.imlive.miyin.data.http.param.WishListParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.http.service.LiveService;
import os.imlive.miyin.data.http.service.RedPacketService;
import os.imlive.miyin.data.im.payload.chat.ChatSayHelloText;
import os.imlive.miyin.data.im.payload.live.LiveBlindBoxResult;
import os.imlive.miyin.data.im.payload.live.LiveWishWindow;
import os.imlive.miyin.data.model.AgoraChannelToken;
import os.imlive.miyin.data.model.Anchor;
import os.imlive.miyin.data.model.AnchorLevel;
import os.imlive.miyin.data.model.ApplyUser;
import os.imlive.miyin.data.model.AudiencesInfo;
import os.imlive.miyin.data.model.BeautyListInfo;
import os.imlive.miyin.data.model.CallingUser;
import os.imlive.miyin.data.model.ChatWorldModel;
import os.imlive.miyin.data.model.CheckGiftInfo;
import os.imlive.miyin.data.model.CommonInfo;
import os.imlive.miyin.data.model.DayTaskInfo;
import os.imlive.miyin.data.model.FaceEffectListInfo;
import os.imlive.miyin.data.model.FamilyMembersModel;
import os.imlive.miyin.data.model.FansListInfo;
import os.imlive.miyin.data.model.Gift;
import os.imlive.miyin.data.model.GiftAmountInfo;
import os.imlive.miyin.data.model.GuardUserMessage;
import os.imlive.miyin.data.model.HideConfigInfo;
import os.imlive.miyin.data.model.LiveAdvertisementInfo;
import os.imlive.miyin.data.model.LiveAudienceUser;
import os.imlive.miyin.data.model.LiveCoverAuditInfo;
import os.imlive.miyin.data.model.LiveCoverAuditParams;
import os.imlive.miyin.data.model.LiveEntryData;
import os.imlive.miyin.data.model.LiveGuardList;
import os.imlive.miyin.data.model.LiveHotData;
import os.imlive.miyin.data.model.LiveOnData;
import os.imlive.miyin.data.model.LivePrepare;
import os.imlive.miyin.data.model.LiveRecommendInfo;
import os.imlive.miyin.data.model.LiveRedPacketInfo;
import os.imlive.miyin.data.model.LiveRedPacketResultInfo;
import os.imlive.miyin.data.model.LiveRedPacketRewardInfo;
import os.imlive.miyin.data.model.LiveResourceInfo;
import os.imlive.miyin.data.model.LiveVoiceWindowList;
import os.imlive.miyin.data.model.ModuleInfo;
import os.imlive.miyin.data.model.ModuleInfoKt;
import os.imlive.miyin.data.model.PlumFlowerRankModel;
import os.imlive.miyin.data.model.PreloadResource;
import os.imlive.miyin.data.model.PreloadUrlInfo;
import os.imlive.miyin.data.model.RepayInfo;
import os.imlive.miyin.data.model.SilenceStatus;
import os.imlive.miyin.data.model.SwitchInfo;
import os.imlive.miyin.data.model.UserCloseCallStatus;
import os.imlive.miyin.data.model.UserInviteStatus;
import os.imlive.miyin.data.model.UserRelation;
import os.imlive.miyin.data.model.VoiceConnectorListInfo;
import os.imlive.miyin.data.model.VoiceEntrance;
import os.imlive.miyin.data.model.VoiceListAmount;
import os.imlive.miyin.data.model.VoiceRecentActiveList;
import os.imlive.miyin.data.model.VoiceWaitUser;
import os.imlive.miyin.data.model.WeekEntranceList;
import os.imlive.miyin.data.model.WishListInfo;
import os.imlive.miyin.ui.live.EnterInfo;
import os.imlive.miyin.ui.live.EnterInfoCollectKt;

/**
 * Holds live-room state for as long as its ViewModel scope lasts. The state fields are public and
 * also exposed through getters, so callers can reach the same MutableLiveData either way.
 */
public class LiveViewModel extends ViewModel {

    /**
     * A public no-argument constructor lets the default ViewModelProvider factory create this
     * class by reflection, with no custom factory.
     */
    public LiveViewModel() {
    }

    
    /**
     * Carries the start-broadcast result. Only setLiveOnResponse writes it here, and liveOn()
     * never fills it because that call returns LiveEntryData, not LiveOnData.
     */
    public final MutableLiveData<LiveOnData> mLiveOnLiveData = new MutableLiveData<>();
    /**
     * No setter in this class writes this field, and liveOff() does not post its reply here.
     * Anything observed on it has to be set by a caller through the getter or the public field.
     */
    public final MutableLiveData<LiveEntryData> mLiveOffLiveData = new MutableLiveData<>();
    /**
     * Filled by setLiveEntryData, usually with a reply from entryLive(). It is separate from
     * mBlackLiveEntryLiveData, so the two entry paths can be observed independently.
     */
    public final MutableLiveData<LiveEntryData> mLiveEntryLiveData = new MutableLiveData<>();
    /**
     * Counterpart of mLiveEntryLiveData for entryBlackLive() replies. It is written only through
     * setBlackLiveEntryLiveData.
     */
    public final MutableLiveData<LiveEntryData> mBlackLiveEntryLiveData = new MutableLiveData<>();

    /**
     * Boolean rendering flag, written only by setRendering. It has no initial value, so observers
     * get nothing until the first post.
     */
    public final MutableLiveData<Boolean> mRenderingLiveData = new MutableLiveData<>();
    /**
     * Current anchor shared between screens, written only by setAnchorLiveData.
     */
    public final MutableLiveData<Anchor> anchorLiveData = new MutableLiveData<>();

    /**
     * String list with no fixed meaning in this class. It is written by setStringListData and read
     * through getStringListData or the public field.
     */
    public final MutableLiveData<List<String>> mIsStringListData = new MutableLiveData<>();
    
    /**
     * Returns the mutable object itself, so a caller holding it could also call setValue directly
     * and bypass the posting setter.
     */
    public MutableLiveData<List<String>> getStringListData() {
        return mIsStringListData;
    }

    
    /**
     * Uses postValue, so several calls made before the main thread runs are merged and only the
     * last list reaches observers. For example, posting A and then B in quick succession may
     * deliver only B.
     */
    public void setStringListData(List<String> is) {
        mIsStringListData.postValue(is);
    }

    
    /**
     * Returns the same object as the public mLiveOnLiveData field.
     */
    public MutableLiveData<LiveOnData> getLiveOnLiveData() {
        return mLiveOnLiveData;
    }

    
    public MutableLiveData<Boolean> getRenderingLiveData() {
        return mRenderingLiveData;
    }

    
    public MutableLiveData<LiveEntryData> getLiveEntryLiveData() {
        return mLiveEntryLiveData;
    }

    
    public MutableLiveData<LiveEntryData> getBlackLiveEntryLiveData() {
        return mBlackLiveEntryLiveData;
    }

    
    public MutableLiveData<LiveEntryData> getLiveOffLiveData() {
        return mLiveOffLiveData;
    }

    
    /**
     * Exposes the anchor holder. Values are set through setAnchorLiveData, which posts
     * asynchronously, so a getValue right after a set may still return the previous anchor.
     */
    public MutableLiveData<Anchor> getAnchorLiveData() {
        return anchorLiveData;
    }

    
    /**
     * postValue defers delivery to the main thread, so observers see the new anchor on a later
     * frame, not during this call.
     */
    public void setAnchorLiveData(Anchor anchor) {
        anchorLiveData.postValue(anchor);
    }

    
    /**
     * The only writer of mLiveOnLiveData in this class. Callers must convert or forward a
     * LiveOnData themselves, because liveOn() yields LiveEntryData.
     */
    public void setLiveOnResponse(LiveOnData liveOnData) {
        mLiveOnLiveData.postValue(liveOnData);
    }

    
    /**
     * Boxes the flag and posts it. As with the other setters, rapid true/false toggles can merge
     * into just the final value.
     */
    public void setRendering(boolean rendering) {
        mRenderingLiveData.postValue(rendering);
    }

    
    /**
     * Posts an entry reply for observers of mLiveEntryLiveData. Passing null is posted as-is, so
     * observers must handle a null value.
     */
    public void setLiveEntryData(LiveEntryData liveEntryData) {
        mLiveEntryLiveData.postValue(liveEntryData);
    }

    
    /**
     * Same posting rule as setLiveEntryData, but it targets the separate black-entry holder.
     */
    public void setBlackLiveEntryLiveData(LiveEntryData liveEntryData) {
        mBlackLiveEntryLiveData.postValue(liveEntryData);
    }

    
    /**
     * Sets the three fields through setters in a different order from the arguments: stream name,
     * then title, then cover. The reply is typed LiveEntryData and is not stored in
     * mLiveOnLiveData.
     */
    public LiveData<BaseResponse<LiveEntryData>> liveOn(String coverUrl, String streamName, String title) {
        LiveOnParam param = new LiveOnParam();
        param.setStreamName(streamName);
        param.setTitle(title);
        param.setCoverUrl(coverUrl);
        return ServiceFactory.create(LiveService.class).liveOn(new BaseParam<>(param));
    }

    
    /**
     * Shares its AnchorParam shape with liveLevelGetDetail and differs only in the endpoint
     * called, so both reply as AnchorLevel for the same anchor id.
     */
    public LiveData<BaseResponse<AnchorLevel>> liveLevelGetCardInfo(long anchorId) {
        AnchorParam anchorParam = new AnchorParam(anchorId);
        return ServiceFactory.create(LiveService.class).liveLevelGetCardInfo(new BaseParam<>(anchorParam));
    }

    
    /**
     * Same request body as liveLevelGetCardInfo, sent to the detail endpoint instead.
     */
    public LiveData<BaseResponse<AnchorLevel>> liveLevelGetDetail(long anchorId) {
        AnchorParam anchorParam = new AnchorParam(anchorId);
        return ServiceFactory.create(LiveService.class).liveLevelGetDetail(new BaseParam<>(anchorParam));
    }

    
    public LiveData<BaseResponse<PlumFlowerRankModel>> getPlumFlowerRankData(long anchorId) {
        MutableLiveData<BaseResponse<PlumFlowerRankModel>> liveData = new MutableLiveData<>();
        return liveData;
    }

    /**
     * Reads the current origin info at call time, so the origin sent is whatever
     * EnterInfoCollectKt holds at that moment. When no info is recorded, origin stays null and
     * followId stays 0. For example, anchorId 42 with no info sends EntryLiveParam(42, null, 0).
     */
    public LiveData<BaseResponse<LiveEntryData>> entryLive(long anchorId) {
        EnterInfo enterInfo = EnterInfoCollectKt.getCurrOriginInfo();
        String origin = null;
        long followId = 0;
        if (enterInfo != null) {
            origin = enterInfo.getOrigin().toString();
            followId = enterInfo.getFollowId();
        }
        EntryLiveParam param = new EntryLiveParam(anchorId, origin, followId);
        return ServiceFactory.create(LiveService.class).entryLive(new BaseParam<>(param));
    }

    
    /**
     * Builds the origin and followId exactly as entryLive does but sends an EntryBlackLiveParam to
     * a separate endpoint. A change to how origin is gathered has to be made in both methods.
     */
    public LiveData<BaseResponse<LiveEntryData>> entryBlackLive(long anchorId) {
        EnterInfo enterInfo = EnterInfoCollectKt.getCurrOriginInfo();
        String origin = null;
        long followId = 0;
        if (enterInfo != null) {
            origin = enterInfo.getOrigin().toString();
            followId = enterInfo.getFollowId();
        }
        EntryBlackLiveParam param = new EntryBlackLiveParam(anchorId, origin, followId);
        return ServiceFactory.create(LiveService.class).entryBlackLive(new BaseParam<>(param));
    }

    
    /**
     * Wraps only the room id. The reply is returned to the caller and is not posted to
     * mLiveOffLiveData.
     */
    public LiveData<BaseResponse<LiveEntryData>> liveOff(long roomId) {
        LiveOffParam param = new LiveOffParam(roomId);
        return ServiceFactory.create(LiveService.class).liveOff(new BaseParam<>(param));
    }

    
    /**
     * Sends an empty BaseParam, so the request carries no caller-supplied fields.
     */
    public LiveData<BaseResponse<CommonInfo>> guardUrl() {
        return ServiceFactory.create(LiveService.class).guardUrl(new BaseParam<>());
    }

    
    /**
     * The key "trueLove" is fixed in code, so this method can only ask for that one URL through
     * getTrueLoveUrl.
     */
    public LiveData<BaseResponse<CommonInfo>> getTrueLoveUrl() {
        CommonUrlParam param = new CommonUrlParam("trueLove");
        return ServiceFactory.create(LiveService.class).getTrueLoveUrl(new BaseParam<>(param));
    }

    
    /**
     * The gift id goes first in GiftIdParam and the anchor id second, matching the argument order
     * of this method.
     */
    public LiveData<BaseResponse<CheckGiftInfo>> checkGift(long giftId, long anchorId) {
        GiftIdParam param = new GiftIdParam(giftId, anchorId);
        return ServiceFactory.create(LiveService.class).checkGift(new BaseParam<>(param));
    }

    
    /**
     * The voice int is forwarded unchanged, with no range check here. Its meaning is left to the
     * server.
     */
    public LiveData<BaseResponse<SilenceStatus>> userSilence(long roomId, int voice) {
        UserSilenceParam param = new UserSilenceParam(roomId, voice);
        return ServiceFactory.create(LiveService.class).userSilence(new BaseParam<>(param));
    }

    
    /**
     * Same shape as userSilence but builds an AnchorSilenceParam and calls the anchor-side
     * endpoint.
     */
    public LiveData<BaseResponse<SilenceStatus>> anchorSilence(long roomId, int voice) {
        AnchorSilenceParam param = new AnchorSilenceParam(roomId, voice);
        return ServiceFactory.create(LiveService.class).anchorSilence(new BaseParam<>(param));
    }

    /**
     * Takes no arguments and asks for the gift amount list with an empty BaseParam.
     */
    public LiveData<BaseResponse<List<GiftAmountInfo>>> getGiftAmount() {
        return ServiceFactory.create(LiveService.class).getGiftAmount(new BaseParam<>());
    }

    
    /**
     * Reuses the plain AnchorParam used by many anchor-scoped lookups here.
     */
    public LiveData<BaseResponse<GuardUserMessage>> getGuardUserMessage(long anchorId) {
        AnchorParam anchorParam = new AnchorParam(anchorId);
        return ServiceFactory.create(LiveService.class).getGuardUserMessage(new BaseParam<>(anchorParam));
    }

    
    public LiveData<BaseResponse<LiveGuardList>> getGuardUsers(long anchorId) {
        AnchorParam anchorParam = new AnchorParam(anchorId);
        return ServiceFactory.create(LiveService.class).getGuardUsers(new BaseParam<>(anchorParam));
    }

    
    /**
     * showPcLink is passed through as a string without checks. The reply is a ChatSayHelloText
     * payload, not a URL object.
     */
    public LiveData<BaseResponse<ChatSayHelloText>> getRedEnvelopeLiveRoom(long anchorId, String showPcLink) {
        LiveRoomLinkParam anchorParam = new LiveRoomLinkParam(anchorId, showPcLink);
        return ServiceFactory.create(LiveService.class).getRedEnvelopeLiveRoom(new BaseParam<>(anchorParam));
    }

    
    /**
     * Returns the week entrance entries directly as a list of WeekEntranceList.WeekEntranceInfo.
     */
    public LiveData<BaseResponse<List<WeekEntranceList.WeekEntranceInfo>>> entrance(long anchorId) {
        AnchorParam anchorParam = new AnchorParam(anchorId);
        return ServiceFactory.create(LiveService.class).entrance(new BaseParam<>(anchorParam));
    }

    
    /**
     * SendBarrageParam takes content first, then anchorId, then userUuid, unlike this method's
     * argument order. The request goes to the sendGlobalBarrage endpoint, not a room-local one.
     */
    public LiveData<BaseResponse<ChatWorldModel>> sendBarrage(long anchorId, String content, String userUuid) {
        SendBarrageParam param = new SendBarrageParam(content, anchorId, userUuid);
        return ServiceFactory.create(LiveService.class).sendGlobalBarrage(new BaseParam<>(param));
    }

    
    /**
     * Queries by user id wrapped in UserInfoParam. The reply shares the ChatWorldModel type with
     * sendBarrage.
     */
    public LiveData<BaseResponse<ChatWorldModel>> getChatWorldNum(long userId) {
        UserInfoParam param = new UserInfoParam(userId);
        return ServiceFactory.create(LiveService.class).getChatWorldNum(new BaseParam<>(param));
    }

    
    public LiveData<BaseResponse<List<DayTaskInfo>>> fetchTaskList() {
        return ServiceFactory.create(LiveService.class).fetchTaskList(new BaseParam<>());
    }

    
    /**
     * The raw BaseResponse type means no typed payload is read here. Callers only see the response
     * envelope.
     */
    public LiveData<BaseResponse> getTaskReward(long taskId) {
        TaskParam param = new TaskParam(taskId);
        return ServiceFactory.create(LiveService.class).getTaskReward(new BaseParam<>(param));
    }

    
    /**
     * Separate from liveOff: it takes an ExitLiveParam and replies with an untyped BaseResponse.
     */
    public LiveData<BaseResponse> exitLive(long roomId) {
        ExitLiveParam param = new ExitLiveParam(roomId);
        return ServiceFactory.create(LiveService.class).exitLive(new BaseParam<>(param));
    }

    
    /**
     * Simplest overload. It fixes targetUuid at 0 and defers to the two-argument form.
     */
    public LiveData<BaseResponse> interaction(@Nullable String action) {
        return interaction(action, 0);
    }

    
    /**
     * Fills module and unModuleId from a ModuleInfo that ModuleInfoKt.createModuleInfo() builds on
     * each call. Two calls in different contexts may therefore report different modules.
     */
    public LiveData<BaseResponse> interaction(@Nullable String action, long targetUuid) {
        ModuleInfo moduleInfo = ModuleInfoKt.createModuleInfo();
        return interaction(moduleInfo.getModule(), action, moduleInfo.getUnModuleId(), targetUuid);
    }

    
    /**
     * Final overload that all interaction calls reach. It packs the four values into
     * LiveInteractionParam in the order module, action, unModuleId, targetUuid.
     */
    public LiveData<BaseResponse> interaction(@Nullable String module, @Nullable String action, long unModuleId, long targetUuid) {
        LiveInteractionParam param = new LiveInteractionParam(module, action, unModuleId, targetUuid);
        return ServiceFactory.create(LiveService.class).interaction(new BaseParam<>(param));
    }

    
    /**
     * RecommendCommParam takes pageSize before page, the reverse of this method's arguments. For
     * example, page 2 with pageSize 20 becomes RecommendCommParam(categoryId, 20, 2).
     */
    public LiveData<BaseResponse<LiveHotData>> getLiveCommendList(long categoryId, int page, int pageSize) {
        RecommendCommParam recommendCommParam = new RecommendCommParam(categoryId,pageSize, page);
        return ServiceFactory.create(LiveService.class).getLiveCommendList(new BaseParam<>(recommendCommParam));
    }

    
    /**
     * Same argument swap as getLiveCommendList: pageSize is passed before page, and the request
     * goes to the family list endpoint.
     */
    public LiveData<BaseResponse<LiveHotData>> getLiveFamilyList(long categoryId, int page, int pageSize) {
        RecommendCommParam recommendCommParam = new RecommendCommParam(categoryId,pageSize,page);
        return ServiceFactory.create(LiveService.class).getLiveFamilyList(new BaseParam<>(recommendCommParam));
    }

    
    /**
     * Uses the one-argument RecommendCommParam constructor with a user id, unlike the list calls
     * that pass a category id.
     */
    public LiveData<BaseResponse<LiveRecommendInfo>> getLiveCommendStatus(long userId) {
        RecommendCommParam recommendCommParam = new RecommendCommParam(userId);
        return ServiceFactory.create(LiveService.class).getLiveCommendStatus(new BaseParam<>(recommendCommParam));
    }

    /**
     * Reuses ExitLiveParam to carry the room id for the like endpoint. Any change to
     * ExitLiveParam's fields also changes this request.
     */
    public LiveData<BaseResponse> likeOperation(long roomId) {
        ExitLiveParam param = new ExitLiveParam(roomId);
        return ServiceFactory.create(LiveService.class).like(new BaseParam<>(param));
    }

    /**
     * The item list is handed to AddWishListParam as given. An empty list is sent as empty, not
     * rejected.
     */
    public LiveData<BaseResponse> addWishList(List<AddWishListParam.WishListItemParam> dataList) {
        AddWishListParam param = new AddWishListParam(dataList);
        return ServiceFactory.create(LiveService.class).addWishList(new BaseParam<>(param));
    }

    /**
     * Status codes are passed as a list and sent unchanged, so the server applies the filter.
     */
    public LiveData<BaseResponse<List<RepayInfo>>> getRepay(List<Integer> status) {
        WishListParam.WishListRepayParam param = new WishListParam.WishListRepayParam(status);
        return ServiceFactory.create(LiveService.class).getRepay(new BaseParam<>(param));
    }

    /**
     * Looks up gifts by id list through WishListGiftParam and returns full Gift objects.
     */
    public LiveData<BaseResponse<List<Gift>>> getWishGift(List<Long> giftIdList) {
        WishListParam.WishListGiftParam param = new WishListParam.WishListGiftParam(giftIdList);
        return ServiceFactory.create(LiveService.class).getWishGift(new BaseParam<>(param));
    }

    /**
     * loginUserId fills the first slot of LivePageParam, the same slot that fetchAudiences fills
     * with a room id.
     */
    public LiveData<BaseResponse<List<UserRelation>>> fetchAdmins(long loginUserId, long anchorId, int page, int pageSize) {
        LivePageParam param = new LivePageParam(loginUserId, anchorId, page, pageSize);
        return ServiceFactory.create(LiveService.class).fetchAdmins(new BaseParam<>(param));
    }

    
    /**
     * Puts the room and anchor ids first, then paging, all in one LivePageParam. It replies with a
     * plain list of audience users.
     */
    public LiveData<BaseResponse<List<LiveAudienceUser>>> fetchAudiences(long roomId, long anchorId, int page, int pageSize) {
        LivePageParam param = new LivePageParam(roomId, anchorId, page, pageSize);
        return ServiceFactory.create(LiveService.class).fetchAudiences(new BaseParam<>(param));
    }

    
    /**
     * Same request body as fetchAudiences, but the reply is a single AudiencesInfo object instead
     * of a list.
     */
    public LiveData<BaseResponse<AudiencesInfo>> fetchAudiencesInfo(long roomId, long anchorId, int page, int pageSize) {
        LivePageParam param = new LivePageParam(roomId, anchorId, page, pageSize);
        return ServiceFactory.create(LiveService.class).fetchAudiencesInfo(new BaseParam<>(param));
    }

    /**
     * Untyped reply, so callers must read any phrase data from the raw envelope.
     */
    public LiveData<BaseResponse> getQuickPhrase() {
        return ServiceFactory.create(LiveService.class).getQuickPhrase(new BaseParam<>());
    }

    
    /**
     * Shares OpenBlindBoxParam(trackId, logId) with userOpenBlindBox. The two differ only in
     * endpoint and reply type: this one returns a LiveBlindBoxResult.
     */
    public LiveData<BaseResponse<LiveBlindBoxResult>> openBlindBox(long trackId, long logId) {
        OpenBlindBoxParam param = new OpenBlindBoxParam(trackId, logId);
        return ServiceFactory.create(LiveService.class).openBlindBox(new BaseParam<>(param));
    }

    
    /**
     * User-side variant of openBlindBox, returning a ChatSayHelloText payload.
     */
    public LiveData<BaseResponse<ChatSayHelloText>> userOpenBlindBox(long trackId, long logId) {
        OpenBlindBoxParam param = new OpenBlindBoxParam(trackId, logId);
        return ServiceFactory.create(LiveService.class).userOpenBlindBox(new BaseParam<>(param));
    }

    
    /**
     * Only a room id is sent, wrapped in HelpBlindBoxParam.
     */
    public LiveData<BaseResponse<ChatSayHelloText>> box(long roomId) {
        HelpBlindBoxParam param = new HelpBlindBoxParam(roomId);
        return ServiceFactory.create(LiveService.class).box(new BaseParam<>(param));
    }

    
    /**
     * Uses the one-argument VoiceCallParam constructor with a room id.
     */
    public LiveData<BaseResponse<VoiceConnectorListInfo>> voiceConnector(long roomId) {
        VoiceCallParam param = new VoiceCallParam(roomId);
        return ServiceFactory.create(LiveService.class).voiceConnector(new BaseParam<>(param));
    }

    
    /**
     * Two-argument VoiceCallParam of room id and anchor id, the same body used by voiceApplyCall
     * and voiceCancelApplyCall.
     */
    public LiveData<BaseResponse<List<LiveVoiceWindowList.LiveVoiceWindowInfo>>> voiceListWindow(long roomId, long anchorId) {
        VoiceCallParam param = new VoiceCallParam(roomId, anchorId);
        return ServiceFactory.create(LiveService.class).voiceListWindow(new BaseParam<>(param));
    }

    
    /**
     * The interval is forwarded unchanged inside VoiceEntranceParam.
     */
    public LiveData<BaseResponse<VoiceEntrance>> voiceEntrance(long anchorId, long interval) {
        VoiceEntranceParam param = new VoiceEntranceParam(anchorId, interval);
        return ServiceFactory.create(LiveService.class).voiceEntrance(new BaseParam<>(param));
    }

    
    /**
     * Places unModuleId in the first VoiceCallParam slot, where other voice calls put a room id.
     */
    public LiveData<BaseResponse<VoiceListAmount>> voiceListAmount(long unModuleId, long anchorId) {
        VoiceCallParam param = new VoiceCallParam(unModuleId, anchorId);
        return ServiceFactory.create(LiveService.class).voiceListAmount(new BaseParam<>(param));
    }

    
    /**
     * Same VoiceInviteParam body as voiceInvite. Only the endpoint differs, and both reply with an
     * AgoraChannelToken.
     */
    public LiveData<BaseResponse<AgoraChannelToken>> voiceAnchorAgreeInvite(long inviterId, long inviteeId) {
        VoiceInviteParam param = new VoiceInviteParam(inviterId, inviteeId);
        return ServiceFactory.create(LiveService.class).voiceAnchorAgreeInvite(new BaseParam<>(param));
    }

    
    public LiveData<BaseResponse<AgoraChannelToken>> voiceInvite(long inviterId, long inviteeId) {
        VoiceInviteParam param = new VoiceInviteParam(inviterId, inviteeId);
        return ServiceFactory.create(LiveService.class).voiceInvite(new BaseParam<>(param));
    }

    
    /**
     * A successful reply carries an AgoraChannelToken. voiceCancelApplyCall sends the identical
     * body to withdraw the request.
     */
    public LiveData<BaseResponse<AgoraChannelToken>> voiceApplyCall(long roomId, long anchorId) {
        VoiceCallParam param = new VoiceCallParam(roomId, anchorId);
        return ServiceFactory.create(LiveService.class).voiceApplyCall(new BaseParam<>(param));
    }

    
    /**
     * Untyped reply. Only the envelope tells the caller whether cancelling worked.
     */
    public LiveData<BaseResponse> voiceCancelApplyCall(long roomId, long anchorId) {
        VoiceCallParam param = new VoiceCallParam(roomId, anchorId);
        return ServiceFactory.create(LiveService.class).voiceCancelApplyCall(new BaseParam<>(param));
    }

    
    /**
     * Fetches a token with AnchorUuidLidParam, which carries the anchor id and interval.
     */
    public LiveData<BaseResponse<AgoraChannelToken>> voiceGetToken(long anchorId, long interval) {
        AnchorUuidLidParam param = new AnchorUuidLidParam(anchorId, interval);
        return ServiceFactory.create(LiveService.class).voiceGetToken(new BaseParam<>(param));
    }

    
    /**
     * pageNum is a long here, while voiceUserWaitUser takes an int page number.
     */
    public LiveData<BaseResponse<VoiceRecentActiveList>> voiceRecentActiveUser(long anchorId, long pageNum, int moduleId, int pageSize) {
        VoiceRecentActiveUserParam param = new VoiceRecentActiveUserParam(anchorId, pageNum, moduleId, pageSize);
        return ServiceFactory.create(LiveService.class).voiceRecentActiveUser(new BaseParam<>(param));
    }

    
    /**
     * RankInApplyParam receives anchorId, pageNum and moduleId in the same order as this method's
     * arguments.
     */
    public LiveData<BaseResponse<VoiceWaitUser>> voiceUserWaitUser(long anchorId, int pageNum, int moduleId) {
        RankInApplyParam param = new RankInApplyParam(anchorId, pageNum, moduleId);
        return ServiceFactory.create(LiveService.class).voiceUserWaitUser(new BaseParam<>(param));
    }

    
    /**
     * ApplyUserParam takes pageSize before moduleId, the reverse of this method's arguments. For
     * example, moduleId 3 with pageSize 10 becomes ApplyUserParam(anchorId, 10, 3). The request
     * calls getApplyUser.
     */
    public LiveData<BaseResponse<ApplyUser>> applyUser(long anchorId, int moduleId, int pageSize) {
        ApplyUserParam param = new ApplyUserParam(anchorId, pageSize, moduleId);
        return ServiceFactory.create(LiveService.class).getApplyUser(new BaseParam<>(param));
    }

    
    /**
     * One-argument VoiceCallParam, here holding an anchor id rather than the room id that
     * voiceConnector passes.
     */
    public LiveData<BaseResponse<List<CallingUser>>> callingUser(long anchorId) {
        VoiceCallParam param = new VoiceCallParam(anchorId);
        return ServiceFactory.create(LiveService.class).callingUser(new BaseParam<>(param));
    }

    
    /**
     * Only the anchor id is sent. The reply reports the resulting invite status.
     */
    public LiveData<BaseResponse<UserInviteStatus>> userRefuseInvite(long anchorId) {
        UserRefuseInviteParam param = new UserRefuseInviteParam(anchorId);
        return ServiceFactory.create(LiveService.class).userRefuseInvite(new BaseParam<>(param));
    }

    
    /**
     * Accepting an invite replies with an AgoraChannelToken, as the other join paths do.
     */
    public LiveData<BaseResponse<AgoraChannelToken>> userAgreeInvite(long anchorId, long inviteeId) {
        UserAgreeInviteParam param = new UserAgreeInviteParam(anchorId, inviteeId);
        return ServiceFactory.create(LiveService.class).userAgreeInvite(new BaseParam<>(param));
    }

    
    /**
     * User-side close using UserCloseCallParam. anchorCloseCall sends the same two values through
     * VoiceCallAnchorParam.
     */
    public LiveData<BaseResponse<UserCloseCallStatus>> userCloseCall(long anchorId, long interval) {
        UserCloseCallParam param = new UserCloseCallParam(anchorId, interval);
        return ServiceFactory.create(LiveService.class).userCloseCall(new BaseParam<>(param));
    }

    
    public LiveData<BaseResponse<UserCloseCallStatus>> anchorCloseCall(long anchorId, long interval) {
        VoiceCallAnchorParam param = new VoiceCallAnchorParam(anchorId, interval);
        return ServiceFactory.create(LiveService.class).anchorCloseCall(new BaseParam<>(param));
    }

    
    /**
     * Uses VoiceCallAnchorParam, while getCallInfo below packs the same two values into
     * VoiceCallParam.
     */
    public LiveData<BaseResponse<CallingUser>> getAnchorCallInfo(long anchorId, long interval) {
        VoiceCallAnchorParam param = new VoiceCallAnchorParam(anchorId, interval);
        return ServiceFactory.create(LiveService.class).getAnchorCallInfo(new BaseParam<>(param));
    }

    
    public LiveData<BaseResponse<CallingUser>> getCallInfo(long anchorId, long interval) {
        VoiceCallParam param = new VoiceCallParam(anchorId, interval);
        return ServiceFactory.create(LiveService.class).getCallInfo(new BaseParam<>(param));
    }

    
    /**
     * Pages by a single page number with no page size argument.
     */
    public LiveData<BaseResponse<WishListInfo.WishListList>> getWishList(long anchorId, int page) {
        WishListParam.WishListListParam param = new WishListParam.WishListListParam(anchorId, page);
        return ServiceFactory.create(LiveService.class).getWishList(new BaseParam<>(param));
    }

    
    public LiveData<BaseResponse<WishListInfo.WishListSetList>> buyWishList() {
        return ServiceFactory.create(LiveService.class).buyWishList(new BaseParam<>());
    }

    
    /**
     * The boolean is wrapped in SwitchEnableParam and sent unchanged.
     */
    public LiveData<BaseResponse> openWishList(boolean enable) {
        SwitchEnableParam param = new SwitchEnableParam(enable);
        return ServiceFactory.create(LiveService.class).openWishList(new BaseParam<>(param));
    }

    
    public LiveData<BaseResponse<WishListInfo.WishListSetList>> listAnchorWish() {
        return ServiceFactory.create(LiveService.class).listAnchorWish(new BaseParam<>());
    }

    
    public LiveData<BaseResponse> isPk(long anchorId) {
        AnchorParam anchorParam = new AnchorParam(anchorId);
        return ServiceFactory.create(LiveService.class).isPk(new BaseParam<>(anchorParam));
    }

    
    /**
     * Type and duration are plain ints forwarded to GuardParam after the room and anchor ids, with
     * no validation here.
     */
    public LiveData<BaseResponse> buyGuard(long roomId, long anchorId, int type, int duration) {
        GuardParam anchorParam = new GuardParam(roomId, anchorId, type, duration);
        return ServiceFactory.create(LiveService.class).buyGuard(new BaseParam<>(anchorParam));
    }

    
    /**
     * Wraps the room id in an AnchorParam, the same type other methods here fill with an anchor
     * id.
     */
    public LiveData<BaseResponse<LiveState>> getLiveState(long roomId) {
        AnchorParam anchorParam = new AnchorParam(roomId);
        return ServiceFactory.create(LiveService.class).getLiveState(new BaseParam<>(anchorParam));
    }

    /**
     * Red packet calls go through RedPacketService instead of LiveService. grab and get send the
     * same LiveRedPacketParam.
     */
    public LiveData<BaseResponse<LiveRedPacketResultInfo>> grab(long liveId, long packetId) {
        LiveRedPacketParam param = new LiveRedPacketParam(liveId, packetId);
        return ServiceFactory.create(RedPacketService.class).grab(new BaseParam<>(param));
    }

    /**
     * Reads one packet by live and packet id without grabbing it.
     */
    public LiveData<BaseResponse<LiveRedPacketInfo>> get(long liveId, long packetId) {
        LiveRedPacketParam param = new LiveRedPacketParam(liveId, packetId);
        return ServiceFactory.create(RedPacketService.class).get(new BaseParam<>(param));
    }

    /**
     * Reuses ExitLiveParam to carry the live id for the room-level red packet query.
     */
    public LiveData<BaseResponse<LiveRedPacketInfo>> live(long liveId) {
        ExitLiveParam param = new ExitLiveParam(liveId);
        return ServiceFactory.create(RedPacketService.class).live(new BaseParam<>(param));
    }

    /**
     * Lists rewards for a live id through a dedicated LiveRedPacketListParam.
     */
    public LiveData<BaseResponse<List<LiveRedPacketRewardInfo>>> getRedPacketRewardList(long liveId) {
        LiveRedPacketListParam param = new LiveRedPacketListParam(liveId);
        return ServiceFactory.create(RedPacketService.class).getRedPacketRewardList(new BaseParam<>(param));
    }

    /**
     * Wraps a fresh Object in BaseParam instead of using the no-argument BaseParam constructor
     * that the other parameterless calls use.
     */
    public LiveData<BaseResponse<FansListInfo>> getFansList() {
        return ServiceFactory.create(LiveService.class).getFansList(new BaseParam<>(new Object()));
    }

    /**
     * Same new Object() body as getFansList.
     */
    public LiveData<BaseResponse<HideConfigInfo>> getHideConfig() {
        return ServiceFactory.create(LiveService.class).getHideConfig(new BaseParam<>(new Object()));
    }

    /**
     * Sends the same LiveResourceParam as getLiveResourceListV2. Only the endpoint differs.
     */
    public LiveData<BaseResponse<List<LiveResourceInfo>>> getLiveResourceList(int id) {
        LiveResourceParam param = new LiveResourceParam(id);
        return ServiceFactory.create(LiveService.class).getLiveResourceList(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<FamilyMembersModel>> getFamilyMembersData(long anchorId) {
        FamilyMembersParam familyParam = new FamilyMembersParam(anchorId);
        return ServiceFactory.create(LiveService.class).getFamilyMembers(new BaseParam<>(familyParam));
    }

    /**
     * Counterpart of getLiveResourceList with an identical body and reply type.
     */
    public LiveData<BaseResponse<List<LiveResourceInfo>>> getLiveResourceListV2(int id) {
        LiveResourceParam param = new LiveResourceParam(id);
        return ServiceFactory.create(LiveService.class).getLiveResourceListV2(new BaseParam<>(param));
    }

    /**
     * Returns the service LiveData directly. The local variable adds no processing.
     */
    public LiveData<BaseResponse<SwitchInfo>> getSwitch() {
        LiveData<BaseResponse<SwitchInfo>> stringLiveData = ServiceFactory.create(LiveService.class).getSwitch(new BaseParam<>());
        return stringLiveData;
    }

    /**
     * The int is passed to SwitchParam as-is, with no value check here.
     */
    public LiveData<BaseResponse> updateSwitch(int wish) {
        SwitchParam param = new SwitchParam(wish);
        return ServiceFactory.create(LiveService.class).updateSwitch(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<List<LiveAdvertisementInfo>>> liveAdvertisement() {
        return ServiceFactory.create(LiveService.class).liveAdvertisement(new BaseParam<>());
    }

    public LiveData<BaseResponse<PreloadResource>> getLiveFrames() {
        return ServiceFactory.create(LiveService.class).getLiveFrames(new BaseParam<>());
    }

    public LiveData<BaseResponse<List<BeautyListInfo>>> listBeauty() {
        return ServiceFactory.create(LiveService.class).listBeauty(new BaseParam<>());
    }

    public LiveData<BaseResponse<FaceEffectListInfo>> getFaceEffect() {
        return ServiceFactory.create(LiveService.class).getFaceEffect(new BaseParam<>());
    }

    public LiveData<BaseResponse<FaceEffectListInfo>> buyFaceEffect() {
        return ServiceFactory.create(LiveService.class).buyFaceEffect(new BaseParam<>());
    }

    /**
     * The id is wrapped in VoiceCDNParam and sent with no further processing.
     */
    public LiveData<BaseResponse> agoraVoiceCDNAdd(int id) {
        VoiceCDNParam param = new VoiceCDNParam(id);
        return ServiceFactory.create(LiveService.class).agoraVoiceCDNAdd(new BaseParam<>(param));
    }

    /**
     * Paired with singleCDNDelete. Both send an empty BaseParam, so the server decides which
     * stream they affect.
     */
    public LiveData<BaseResponse> singleCDNAdd() {
        return ServiceFactory.create(LiveService.class).singleCDNAdd(new BaseParam<>());
    }

    public LiveData<BaseResponse> singleCDNDelete() {
        return ServiceFactory.create(LiveService.class).singleCDNDelete(new BaseParam<>());
    }

    /**
     * Empty request. The reply is a LivePrepare object.
     */
    public LiveData<BaseResponse<LivePrepare>> prepare() {
        return ServiceFactory.create(LiveService.class).prepare(new BaseParam<>());
    }

    /**
     * The reply payload is typed as UserInfoParam, a request parameter class, so callers read the
     * result fields from that type.
     */
    public LiveData<BaseResponse<UserInfoParam>> recommendLive() {
        return ServiceFactory.create(LiveService.class).recommendLive(new BaseParam<>());
    }

    public LiveData<BaseResponse<LiveCoverAuditInfo>> liveCoverAuditInfo() {
        return ServiceFactory.create(LiveService.class).liveCoverAuditInfo(new BaseParam<>());
    }

    /**
     * LiveCoverAuditParams receives coverUrl, height and width in that order. The reply payload is
     * a plain Object with no typed fields.
     */
    public LiveData<BaseResponse<Object>> liveCoverAudit(String coverUrl, int height, int width) {
        LiveCoverAuditParams params = new LiveCoverAuditParams(coverUrl, height, width);
        return ServiceFactory.create(LiveService.class).liveCoverAudit(new BaseParam<>(params));
    }

    public LiveData<BaseResponse> liveGreet(long anchorId) {
        AnchorParam anchorParam = new AnchorParam(anchorId);
        return ServiceFactory.create(LiveService.class).liveGreet(new BaseParam<>(anchorParam));
    }

    /**
     * Sends the anchor id through its own PreloadUrlParam and returns PreloadUrlInfo.
     */
    public LiveData<BaseResponse<PreloadUrlInfo>> fetchPreloadUrlInfo(long anchorId) {
        PreloadUrlParam preloadUrlParam = new PreloadUrlParam(anchorId);
        return ServiceFactory.create(LiveService.class).fetchPreloadUrlInfo(new BaseParam<>(preloadUrlParam));
    }

    public LiveData<BaseResponse> shareLive() {
        return ServiceFactory.create(LiveService.class).shareLive(new BaseParam<>());
    }

    /**
     * ShareSuccessParam takes the long id first and the int liveId second, the reverse of this
     * method's arguments. For example, liveId 5 with id 9 becomes ShareSuccessParam(9, 5).
     */
    public LiveData<BaseResponse> shareSuccess(int liveId, long id) {
        ShareSuccessParam param = new ShareSuccessParam(id, liveId);
        return ServiceFactory.create(LiveService.class).shareSuccess(new BaseParam<ShareSuccessParam>(param));
    }

    /**
     * Builds a plain AnchorParam from the given id and returns a LiveWishWindow payload.
     */
    public LiveData<BaseResponse<LiveWishWindow>> getWishEntrance(long id) {
        AnchorParam param = new AnchorParam(id);
        return ServiceFactory.create(LiveService.class).getWishEntrance(new BaseParam<AnchorParam>(param));
    }

    /**
     * The url string is sent through ChangeBgParam without a format check.
     */
    public LiveData<BaseResponse> setBackground(long anchorId, String url) {
        ChangeBgParam param = new ChangeBgParam(anchorId, url);
        return ServiceFactory.create(LiveService.class).setBackground(new BaseParam<ChangeBgParam>(param));
    }

    /**
     * Empty request. Its untyped reply is read by callers before they call setBackground.
     */
    public LiveData<BaseResponse> canSetBackground() {
        return ServiceFactory.create(LiveService.class).canSetBackground(new BaseParam<>());
    }
}
