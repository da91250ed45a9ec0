/*
 * Wraps room moderation requests sent through LiveManageService: paged member lists, fan lists,
 * and three on/off toggles. Each method builds a parameter object, wraps it in BaseParam and
 * returns the service's LiveData, holding no state between calls. The three toggles share
 * AdminStatusParam and differ only in which endpoint receives it. Their results use an untyped
 * BaseResponse, so callers get no payload type.
 */
package os.imlive.miyin.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import os.imlive.miyin.data.http.ServiceFactory;
import os.imlive.miyin.data.http.param.AdminStatusParam;
import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.param.CommonFollowFansParam;
import os.imlive.miyin.data.http.param.ForbidTalkParam;
import os.imlive.miyin.data.http.param.PagingParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.http.service.LiveManageService;
import os.imlive.miyin.data.model.CommonFollowFansInfo;
import os.imlive.miyin.data.model.ManageMemberInfo;
import os.imlive.miyin.data.model.ManageMemberListInfo;

public class LiveManageViewModel extends ViewModel {

    /**
     * 禁言列表
     */
    public LiveData<BaseResponse<List<ManageMemberInfo>>> getListKick(long userId, int page, int limit, int liveRoomId){
        // liveRoomId is an int here, while the toggle methods below take the room id as a long.
        ForbidTalkParam param=new ForbidTalkParam(userId,page,limit,liveRoomId);
        return ServiceFactory.create(LiveManageService.class).getListKick(new BaseParam<>(param));
    }

    /**
     * 管理员列表
     */
    public LiveData<BaseResponse<ManageMemberListInfo>> getListAdminByPage(int page, int anchorId){
        // PagingParam takes anchorId first and page second, the reverse of this method's
        // arguments. getListBlackUser builds it the same way.
        PagingParam param=new PagingParam(anchorId,page);
        return ServiceFactory.create(LiveManageService.class).getListAdminByPage(new BaseParam<>(param));
    }

    /**
     * 黑名单列表
     */
    public LiveData<BaseResponse<List<ManageMemberInfo>>> getListBlackUser(int page, int anchorId){
        PagingParam param=new PagingParam(anchorId,page);
        return ServiceFactory.create(LiveManageService.class).getListBlackUser(new BaseParam<>(param));
    }

    //粉丝列表
    public LiveData<BaseResponse<List<CommonFollowFansInfo>>> getListAnchorFans(int anchorUserId,int page,int pageSize){
        CommonFollowFansParam param=new CommonFollowFansParam(anchorUserId,page,pageSize);
        return ServiceFactory.create(LiveManageService.class).getListAnchorFans(new BaseParam<>(param));
    }

    /**
     * 搜索关注列表
     * @param page 页
     */
    public LiveData<BaseResponse<List<CommonFollowFansInfo>>> searchListAnchorFans(long userId, int page, int pageSize){
        // Despite its search name, this sends the same CommonFollowFansParam to the same
        // getListAnchorFans endpoint as the method above. It differs only in taking a long user
        // id, and no keyword is sent.
        CommonFollowFansParam param=new CommonFollowFansParam(userId,page,pageSize);
        return ServiceFactory.create(LiveManageService.class).getListAnchorFans(new BaseParam<>(param));
    }


    /**
     * 设置禁言状态
     */
    public LiveData<BaseResponse> setForbidStatus(long userId, long liveRoomId , boolean forbidTalkFlag){
        // The boolean becomes the third field of AdminStatusParam. setAdminStatus and
        // setKickStatus build an identical param, so only the endpoint decides which status the
        // flag changes. For example, setForbidStatus(5, 12, true) and setKickStatus(5, 12, true)
        // send the same values to different service methods.
        AdminStatusParam param=new AdminStatusParam(userId,liveRoomId,forbidTalkFlag);
        return ServiceFactory.create(LiveManageService.class).setForbidStatus(new BaseParam<>(param));
    }

    /**
     * 管理员设置
     */
    public LiveData<BaseResponse> setAdminStatus(long userId, long liveRoomId , boolean adminTalkFlag){
        AdminStatusParam param=new AdminStatusParam(userId,liveRoomId,adminTalkFlag);
        return ServiceFactory.create(LiveManageService.class).setAdminStatus(new BaseParam<>(param));
    }

    /**
     * 踢人
     */
    public LiveData<BaseResponse> setKickStatus(long userId, long liveRoomId , boolean flag){
        AdminStatusParam param=new AdminStatusParam(userId,liveRoomId,flag);
        return ServiceFactory.create(LiveManageService.class).setKickStatus(new BaseParam<>(param));
    }


}
