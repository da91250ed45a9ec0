/*
 * Retrofit contract for actions on one user inside a live room: loading the user's card from two
 * endpoints, setting or clearing admin and mute status, and kicking. Each method posts a single
 * BaseParam body and returns a LiveData wrapping a BaseResponse.
 */
package os.imlive.miyin.data.http.service;

import androidx.lifecycle.LiveData;

import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.param.KickParam;
import os.imlive.miyin.data.http.param.LiveNewUserInfoParam;
import os.imlive.miyin.data.http.param.LiveUserInfoParam;
import os.imlive.miyin.data.http.param.SetAdminParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.LiveUserInfo;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The same SetAdminParam shape is sent to both the admin and mute endpoints. fetchUserInfo and
 * fetchNewUserInfo both yield LiveUserInfo, but they use different paths and different param
 * types.
 */
public interface LiveUserService {

    //获取用户信息
    @POST("/live/user/get")
    LiveData<BaseResponse<LiveUserInfo>> fetchUserInfo(@Body BaseParam<LiveUserInfoParam> baseParam);
    //新版用户详情
    @POST("/live/user/cardInfo")
    LiveData<BaseResponse<LiveUserInfo>> fetchNewUserInfo(@Body BaseParam<LiveNewUserInfoParam> baseParam);

    //设置or取消管理员
    @POST("/live/user/setadmin")
    LiveData<BaseResponse> setAdmin(@Body BaseParam<SetAdminParam> baseParam);

    //设置or取消禁言
    @POST("/live/user/forbid")
    LiveData<BaseResponse> setForbid(@Body BaseParam<SetAdminParam> baseParam);

    //踢人
    @POST("/live/user/kick")
    LiveData<BaseResponse> kick(@Body BaseParam<KickParam> baseParam);
}
