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

import w.a0.a;
import w.a0.m_2;

public interface RelationService {
    /**
     * follow and black send the same OnoffParam body to different paths.
     */
    @m_2("/relation/follow")
    LiveData<BaseResponse> follow(@a BaseParam<OnoffParam> param);

    @m_2("/relation/black")
    LiveData<BaseResponse> black(@a BaseParam<OnoffParam> param);

    @m_2("/relation/count")
    LiveData<BaseResponse<RelationCount>> count(@a BaseParam param);

    /**
     * These paths have no leading slash, unlike the others in this interface.
     */
    @m_2("relation/list/fans")
    LiveData<BaseResponse<List<LiveUser>>> fetchFans(@a BaseParam<ContactPageParam> param);

    @m_2("relation/list/follow")
    LiveData<BaseResponse<List<LiveUser>>> fetchFollows(@a BaseParam<ContactPageParam> param);

    @m_2("relation/list/black")
    LiveData<BaseResponse<List<LiveUser>>> fetchBlacklist(@a BaseParam<PageParam> param);

    /**
     * Same /relation/follow path as follow, but with a LiveFollowParam body instead of OnoffParam.
     */
    @m_2("/relation/follow")
    LiveData<BaseResponse> followForLive(@a BaseParam<LiveFollowParam> param);

    @m_2("/relation/follow/multi")
    LiveData<BaseResponse> multiFollow(@a BaseParam<MultiFollowParam> param);

    @m_2("relation/get/user/in/chat")
    LiveData<BaseResponse<UserChatInfo>> fetchUserInChat(@a BaseParam<UserInfoParam> param);

    @m_2("relation/in/chat/pay")
    LiveData<BaseResponse<UserInChatPayInfo>> fetchUserInChatPay(@a BaseParam<UserInfoParam> param);

    /**
     * Sits under /pr rather than /relation, though it takes the same UserInfoParam as the chat
     * calls above.
     */
    @m_2("/pr/chat/preCheck")
    LiveData<BaseResponse<UserChatCheckInfo>> preCheck(@a BaseParam<UserInfoParam> param);

    /**
     * Raw BaseParam request with no payload type; the result is typed as CommonInfo.
     */
    @m_2("/main/recommend/user/register/jump")
    LiveData<BaseResponse<CommonInfo>> registerJump(@a BaseParam param);
}
