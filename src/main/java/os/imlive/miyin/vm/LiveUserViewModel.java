/*
 * Fetches a user's profile within a live room and changes that user's room status through
 * LiveUserService, keeping no state between calls. Each method wraps a parameter object in
 * BaseParam and returns the service's LiveData. The two info fetches differ in parameter class and
 * endpoint but share the LiveUserInfo result type.
 */
package os.imlive.miyin.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import os.imlive.miyin.data.http.ServiceFactory;
import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.param.KickParam;
import os.imlive.miyin.data.http.param.LiveNewUserInfoParam;
import os.imlive.miyin.data.http.param.LiveUserInfoParam;
import os.imlive.miyin.data.http.param.SetAdminParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.http.service.LiveUserService;
import os.imlive.miyin.data.model.LiveUserInfo;

public class LiveUserViewModel extends ViewModel {
    public LiveData<BaseResponse<LiveUserInfo>> fetchUserInfo(long id, long live) {
        LiveUserInfoParam param = new LiveUserInfoParam(id, live);
        return ServiceFactory.create(LiveUserService.class).fetchUserInfo(new BaseParam<>(param));
    }

    public LiveData<BaseResponse> kick(long id, long roomId) {
        KickParam param = new KickParam(id, roomId);
        // KickParam holds only the user and room ids, with no on/off flag, unlike the admin and
        // forbid calls below.
        return ServiceFactory.create(LiveUserService.class).kick(new BaseParam<>(param));
    }

    public LiveData<BaseResponse> setAdmin(long id, long liveRoomId, boolean isAdmin) {
        SetAdminParam param = new SetAdminParam(id, liveRoomId, isAdmin);
        return ServiceFactory.create(LiveUserService.class).setAdmin(new BaseParam<>(param));
    }

    public LiveData<BaseResponse> setForbid(long id, long liveRoomId, boolean forbid) {
        // SetAdminParam is reused here, with its boolean carrying forbid. setAdmin and setForbid
        // called with the same id, room and true therefore send identical values and differ only
        // by endpoint.
        SetAdminParam param = new SetAdminParam(id, liveRoomId, forbid);
        return ServiceFactory.create(LiveUserService.class).setForbid(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<LiveUserInfo>> fetchNewUserInfo(long id, long live) {
        LiveNewUserInfoParam param = new LiveNewUserInfoParam(id, live);
        return ServiceFactory.create(LiveUserService.class).fetchNewUserInfo(new BaseParam<>(param));
    }
}
