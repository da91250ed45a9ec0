/*
 * Declares live-room management calls for Retrofit: three POSTs that change a user's admin, kick
 * or mute state, and four that list admins, fans, kicked users and blacklisted users, each
 * returning a BaseResponse inside LiveData.
 */
package os.imlive.miyin.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.miyin.data.http.param.AdminStatusParam;
import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.param.CommonFollowFansParam;
import os.imlive.miyin.data.http.param.ForbidTalkParam;
import os.imlive.miyin.data.http.param.PagingParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.CommonFollowFansInfo;
import os.imlive.miyin.data.model.ManageMemberInfo;
import os.imlive.miyin.data.model.ManageMemberListInfo;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The three status setters share AdminStatusParam and return a raw BaseResponse with no typed
 * data, so callers can read only its base fields. The admin list comes back inside
 * ManageMemberListInfo, while fans, kicked users and blacklisted users arrive as bare lists. The
 * kick list takes ForbidTalkParam as its body.
 */
public interface LiveManageService {

    /** 设置管理状态 **/
    @POST("/live/user/setAdmin")
    LiveData<BaseResponse> setAdminStatus(@Body BaseParam<AdminStatusParam> param);

    /** 踢出状态 **/
    @POST("/live/user/kick")
    LiveData<BaseResponse> setKickStatus(@Body BaseParam<AdminStatusParam> param);

    /** 禁言,解禁状态 **/
    @POST("/live/user/newForbid")
    LiveData<BaseResponse> setForbidStatus(@Body BaseParam<AdminStatusParam> param);

    /** 管理员列表 **/
    @POST("/live/user/listAdminByPage")
    LiveData<BaseResponse<ManageMemberListInfo>> getListAdminByPage(@Body BaseParam<PagingParam> param);

    /** 获取粉丝列表 **/
    @POST("/relation/listAnchorFans")
    LiveData<BaseResponse<List<CommonFollowFansInfo>>> getListAnchorFans(@Body BaseParam<CommonFollowFansParam> param);

    /** 获踢出列表 **/
    @POST("/live/user/user/listKick")
    LiveData<BaseResponse<List<ManageMemberInfo>>> getListKick(@Body BaseParam<ForbidTalkParam> param);

    /** 获取黑名单列表 **/
    @POST("/relation/listBlackUser")
    LiveData<BaseResponse<List<ManageMemberInfo>>> getListBlackUser(@Body BaseParam<PagingParam> param);
}
