package os.imlive.miyin.data.http.service;

import androidx.lifecycle.LiveData;

import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.param.KickParam;
import os.imlive.miyin.data.http.param.LiveNewUserInfoParam;
import os.imlive.miyin.data.http.param.LiveUserInfoParam;
import os.imlive.miyin.data.http.param.SetAdminParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.LiveUserInfo;

import w.a0.a;
import w.a0.m_2;

/**
 * Covers in-room user operations: fetching a user's card and the moderation actions. setAdmin and
 * setForbid both send SetAdminParam, so a field added for one is also sent by the other.
 */
public interface LiveUserService {

    //获取用户信息
    @m_2("/live/user/get")
    LiveData<BaseResponse<LiveUserInfo>> fetchUserInfo(@a BaseParam<LiveUserInfoParam> baseParam);
    //新版用户详情
    @m_2("/live/user/cardInfo")
    LiveData<BaseResponse<LiveUserInfo>> fetchNewUserInfo(@a BaseParam<LiveNewUserInfoParam> baseParam);

    //设置or取消管理员
    @m_2("/live/user/setadmin")
    LiveData<BaseResponse> setAdmin(@a BaseParam<SetAdminParam> baseParam);

    //设置or取消禁言
    @m_2("/live/user/forbid")
    LiveData<BaseResponse> setForbid(@a BaseParam<SetAdminParam> baseParam);

    //踢人
    @m_2("/live/user/kick")
    LiveData<BaseResponse> kick(@a BaseParam<KickParam> baseParam);
}
