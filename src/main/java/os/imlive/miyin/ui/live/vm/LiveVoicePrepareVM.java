/*
 * Backs the screen for preparing a voice live room. It keeps observable state for the chosen room,
 * the selected tab, default room settings and the user's identity info, and it wraps the backend
 * calls that screen needs. The defaults are filled once, when the view model is built.
 * fetchIdentityInfo pushes its result into identityInfo. The other request methods return a new
 * LiveData on each call, and that LiveData does nothing useful until the caller observes it.
 */
package os.imlive.miyin.ui.live.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

import os.imlive.miyin.data.http.ServiceFactory;
import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.param.LimitOffsetTimestampParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.http.service.AuthService;
import os.imlive.miyin.data.http.service.LiveService;
import os.imlive.miyin.data.http.service.RoomService;
import os.imlive.miyin.data.model.IdentityInfo;
import os.imlive.miyin.data.model.LivePrepare;
import os.imlive.miyin.data.model.MyRoom;
import os.imlive.miyin.data.model.MyRoomList;
import os.imlive.miyin.data.model.RoomListModel;
import os.imlive.miyin.data.model.manager.UserManager;

public final class LiveVoicePrepareVM extends BaseViewModel {

    /**
     * No room is selected at first (null), and the tab index starts at 0.
     */
    public MutableLiveData<MyRoom> roomCurrent = new MutableLiveData<>(null);

    public MutableLiveData<Integer> tabPosition = new MutableLiveData<>(0);

    /**
     * 声音直播房间默认配置
     */
    public MutableLiveData<String> defaultRoomName = new MutableLiveData<>((UserManager.getInstance().getUser() == null ? null : UserManager.getInstance().getUser().getName()) + "的房间");
    /**
     * The name and avatar are read from the current UserManager user once, when this object is
     * built. If the user changes later, these defaults stay as they were until a caller sets them.
     */
    public MutableLiveData<String> defaultRoomCover = new MutableLiveData<>(UserManager.getInstance().getUser() == null ? null : UserManager.getInstance().getUser().getAvatar());
    public MutableLiveData<String> defaultRoomTagName = new MutableLiveData<>("交友");
    /**
     * The default room id starts at 0 and the background at an empty string.
     */
    public MutableLiveData<Long> defaultUnRoomId = new MutableLiveData<>(0L);
    public MutableLiveData<String> defaultRoomBg = new MutableLiveData<>("");
    public MutableLiveData<IdentityInfo> identityInfo = new MutableLiveData<>(null);

    /**
     * The request is observed on the owner, so the callback only runs while that owner's lifecycle
     * is active. Only a succeeded response posts its data; a failed one leaves identityInfo at its
     * previous value, which is null if no earlier request succeeded. postValue makes the write
     * safe from any thread.
     */
    public final void fetchIdentityInfo(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        ServiceFactory.create(AuthService.class).fetchIdentityInfo(new BaseParam<>()).observe(owner, (BaseResponse<IdentityInfo> response) -> {
            if (response.succeed()) {
                identityInfo.postValue(response.getData());
            }
        });
    }

    public final MutableLiveData<String> getDefaultRoomBg() {
        return defaultRoomBg;
    }

    public final MutableLiveData<String> getDefaultRoomCover() {
        return defaultRoomCover;
    }

    public final MutableLiveData<String> getDefaultRoomName() {
        return defaultRoomName;
    }

    public final MutableLiveData<String> getDefaultRoomTagName() {
        return defaultRoomTagName;
    }

    public final MutableLiveData<Long> getDefaultUnRoomId() {
        return defaultUnRoomId;
    }

    public final MutableLiveData<IdentityInfo> getIdentityInfo() {
        return identityInfo;
    }

    public final MutableLiveData<MyRoom> getRoomCurrent() {
        return roomCurrent;
    }

    public final MutableLiveData<Integer> getTabPosition() {
        return tabPosition;
    }

    public final LiveData<BaseResponse<LivePrepare>> livePrepare() {
        // The request carries an empty BaseParam, and its result goes straight back to the caller,
        // not into any field of this view model.
        LiveData<BaseResponse<LivePrepare>> prepare = ServiceFactory.create(LiveService.class).prepare(new BaseParam());
        // The Kotlin check throws at once if the service returns null, so callers never get a null
        // LiveData.
        Intrinsics.checkNotNullExpressionValue(prepare, "create(LiveService::clas…prepare(BaseParam<Any>())");
        return prepare;
    }

    public final LiveData<BaseResponse<RoomListModel>> roomConfigAdminList(int limit,int offset) {
        // Only limit and offset vary between calls, so paging works by offset. The timestamp is the default
        // (now).
        LiveData<BaseResponse<RoomListModel>> roomConfigAdminList = ServiceFactory.create(RoomService.class).roomConfigAdminList(new BaseParam(new LimitOffsetTimestampParam(limit, offset, System.currentTimeMillis()))
        );
        Intrinsics.checkNotNullExpressionValue(roomConfigAdminList, "create(RoomService::clas…)\n            )\n        )");
        return roomConfigAdminList;
    }

    /**
     * Takes the same limit, offset and timestamp parameters as roomConfigAdminList, but asks the
     * collect-list endpoint instead.
     */
    public final LiveData<BaseResponse<RoomListModel>> roomConfigCollectList(int limit,int offset) {
        LiveData<BaseResponse<RoomListModel>> roomConfigCollectList = ServiceFactory.create(RoomService.class).roomConfigCollectList(
                new BaseParam(new LimitOffsetTimestampParam(limit, offset, System.currentTimeMillis()))
        );
        Intrinsics.checkNotNullExpressionValue(roomConfigCollectList, "create(RoomService::clas…)\n            )\n        )");
        return roomConfigCollectList;
    }

    /**
     * Sends an empty BaseParam with no paging, so the whole list of the user's own rooms comes
     * back in one response.
     */
    public final LiveData<BaseResponse<MyRoomList>> roomConfigList() {
        LiveData<BaseResponse<MyRoomList>> myRoom = ServiceFactory.create(RoomService.class).getMyRoom(new BaseParam());
        Intrinsics.checkNotNullExpressionValue(myRoom, "create(RoomService::clas…a).getMyRoom(BaseParam())");
        return myRoom;
    }

    /**
     * Each setter replaces the whole LiveData holder, not its value. Observers attached to the old
     * holder keep watching it and never see values set on the new one, so they must attach again
     * after a replacement.
     */
    public final void setDefaultRoomBg(MutableLiveData<String> mutableLiveData) {
        Intrinsics.checkNotNullParameter(mutableLiveData, "<set-?>");
        this.defaultRoomBg = mutableLiveData;
    }

    public final void setDefaultRoomCover(MutableLiveData<String> mutableLiveData) {
        Intrinsics.checkNotNullParameter(mutableLiveData, "<set-?>");
        this.defaultRoomCover = mutableLiveData;
    }

    public final void setDefaultRoomName(MutableLiveData<String> mutableLiveData) {
        Intrinsics.checkNotNullParameter(mutableLiveData, "<set-?>");
        this.defaultRoomName = mutableLiveData;
    }

    public final void setDefaultRoomTagName(MutableLiveData<String> mutableLiveData) {
        Intrinsics.checkNotNullParameter(mutableLiveData, "<set-?>");
        this.defaultRoomTagName = mutableLiveData;
    }

    public final void setDefaultUnRoomId(MutableLiveData<Long> mutableLiveData) {
        Intrinsics.checkNotNullParameter(mutableLiveData, "<set-?>");
        this.defaultUnRoomId = mutableLiveData;
    }

    public final void setIdentityInfo(MutableLiveData<IdentityInfo> mutableLiveData) {
        Intrinsics.checkNotNullParameter(mutableLiveData, "<set-?>");
        this.identityInfo = mutableLiveData;
    }

    public final void setRoomCurrent(MutableLiveData<MyRoom> mutableLiveData) {
        Intrinsics.checkNotNullParameter(mutableLiveData, "<set-?>");
        this.roomCurrent = mutableLiveData;
    }

    public final void setTabPosition(MutableLiveData<Integer> mutableLiveData) {
        Intrinsics.checkNotNullParameter(mutableLiveData, "<set-?>");
        this.tabPosition = mutableLiveData;
    }
}
