/*
 * Declares Retrofit endpoints for user relations: follow and block toggles, relation counts, fans,
 * follows and blacklist pages, multi-follow, in-chat user info and payment, a chat pre-check and a
 * post-register recommendation jump. Each is a POST with a BaseParam body returning LiveData of a
 * BaseResponse.
 */
package os.imlive.miyin.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.param.ContactPageParam;
import os.imlive.miyin.data.http.param.LiveFollowParam;
import os.imlive.miyin.data.http.param.MultiFollowParam;
import os.imlive.miyin.data.http.param.OnoffParam;
import os.imlive.miyin.data.http.param.PageParam;
import os.imlive.miyin.data.http.param.UserInfoParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.CommonInfo;
import os.imlive.miyin.data.model.LiveUser;
import os.imlive.miyin.data.model.RelationCount;
import os.imlive.miyin.data.model.UserChatCheckInfo;
import os.imlive.miyin.data.model.UserChatInfo;
import os.imlive.miyin.data.model.UserInChatPayInfo;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RelationService {
    @POST("/relation/follow")
    LiveData<BaseResponse> follow(@Body BaseParam<OnoffParam> param);

    @POST("/relation/black")
    LiveData<BaseResponse> black(@Body BaseParam<OnoffParam> param);

    @POST("/relation/count")
    LiveData<BaseResponse<RelationCount>> count(@Body BaseParam param);

    /**
     * No leading slash: Retrofit resolves these relative paths against the base URL's path, while
     * paths starting with / replace that path, so the two forms reach the same place only when the
     * base URL has no path segment.
     */
    @POST("relation/list/fans")
    LiveData<BaseResponse<List<LiveUser>>> fetchFans(@Body BaseParam<ContactPageParam> param);

    @POST("relation/list/follow")
    LiveData<BaseResponse<List<LiveUser>>> fetchFollows(@Body BaseParam<ContactPageParam> param);

    @POST("relation/list/black")
    LiveData<BaseResponse<List<LiveUser>>> fetchBlacklist(@Body BaseParam<PageParam> param);

    /**
     * Same path as follow, but with a LiveFollowParam body instead of OnoffParam, so the server
     * receives a different body shape at one endpoint.
     */
    @POST("/relation/follow")
    LiveData<BaseResponse> followForLive(@Body BaseParam<LiveFollowParam> param);

    @POST("/relation/follow/multi")
    LiveData<BaseResponse> multiFollow(@Body BaseParam<MultiFollowParam> param);

    @POST("relation/get/user/in/chat")
    LiveData<BaseResponse<UserChatInfo>> fetchUserInChat(@Body BaseParam<UserInfoParam> param);

    @POST("relation/in/chat/pay")
    LiveData<BaseResponse<UserInChatPayInfo>> fetchUserInChatPay(@Body BaseParam<UserInfoParam> param);

    @POST("/pr/chat/preCheck")
    LiveData<BaseResponse<UserChatCheckInfo>> preCheck(@Body BaseParam<UserInfoParam> param);

    @POST("/main/recommend/user/register/jump")
    LiveData<BaseResponse<CommonInfo>> registerJump(@Body BaseParam param);
}
