package os.imlive.miyin.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.param.FeedbackParam;
import os.imlive.miyin.data.http.param.GetShareInfoParam;
import os.imlive.miyin.data.http.param.PropertyInfo;
import os.imlive.miyin.data.http.param.RecallEventCollectParam;
import os.imlive.miyin.data.http.param.ReportParam;
import os.imlive.miyin.data.http.param.YouthModeCheckParam;
import os.imlive.miyin.data.http.param.YouthModeParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.im.payload.live.AppCountdown;
import os.imlive.miyin.data.model.BottomIconInfo;
import os.imlive.miyin.data.model.ConfigUrl;
import os.imlive.miyin.data.model.InviteShareLinkInfo;
import os.imlive.miyin.data.model.IpToCountry;
import os.imlive.miyin.data.model.LaunchPageInfo;
import os.imlive.miyin.data.model.SwitchConfig;
import os.imlive.miyin.data.model.VersionInfo;
import os.imlive.miyin.data.model.WindowInfo;

import w.a0.a;
import w.a0.m_2;

/**
 * 杂项接口
 */
public interface MiscService {
    /**
     * Plain /logout with raw request and response types; LoginService.logoutAccount is the
     * permanent one.
     */
    @m_2("/logout")
    LiveData<BaseResponse> logout(@a BaseParam param);

    @m_2("/report")
    LiveData<BaseResponse> report(@a BaseParam<ReportParam> param);

    @m_2("/feedback")
    LiveData<BaseResponse> addFeedback(@a BaseParam<FeedbackParam> param);

    /**
     * These calls send a raw BaseParam: no payload type is declared, only the shared request
     * wrapper.
     */
    @m_2("/version")
    LiveData<BaseResponse<VersionInfo>> fetchVersionInfo(@a BaseParam param);

    @m_2("/main/configURL")
    LiveData<BaseResponse<ConfigUrl>> fetchConfigUrl(@a BaseParam param);

    @m_2("/country")
    LiveData<BaseResponse<IpToCountry>> ipToCountry(@a BaseParam param);

    @m_2("/main/window/list")
    LiveData<BaseResponse<List<WindowInfo>>> getWindowList(@a BaseParam param);

    /**
     * Raw in both directions, so neither a payload nor a typed result passes through this
     * signature.
     */
    @m_2("/main/event/trigger")
    LiveData<BaseResponse> eventTrigger(@a BaseParam param);

    @m_2("/share/getInfo")
    LiveData<BaseResponse<InviteShareLinkInfo>> getShareInfo(@a BaseParam<GetShareInfoParam> param);

    @m_2("/misc/switch/config")
    LiveData<BaseResponse<SwitchConfig>> getSwitchConfig(@a BaseParam param);

    @m_2("/pm/getBottomIcon")
    LiveData<BaseResponse<BottomIconInfo>> getBottomIcon(@a BaseParam param);

    /**
     * Returns a bare list of strings rather than a model type.
     */
    @m_2("/res/webp")
    LiveData<BaseResponse<List<String>>> fetchWebpRes(@a BaseParam param);

    /**
     * The result type comes from the live IM payload package, not the data model package.
     */
    @m_2("/activity/normal/luckBag/get")
    LiveData<BaseResponse<AppCountdown>> getActivityNormalLuckBag(@a BaseParam param);

    @m_2("/main/getLaunchPage")
    LiveData<BaseResponse<List<LaunchPageInfo>>> getLaunchPage(@a BaseParam param);

    @m_2("/youthMode/check")
    LiveData<BaseResponse> youthModeCheck(@a BaseParam<YouthModeCheckParam> param);

    /**
     * Returns YouthModeCheckParam, the same type youthModeCheck takes as its payload.
     */
    @m_2("/youthMode/modePwd/get")
    LiveData<BaseResponse<YouthModeCheckParam>> getYouthPwd(@a BaseParam param);

    @m_2("/youthMode/setMode")
    LiveData<BaseResponse> setYouthMode(@a BaseParam<YouthModeParam> param);

    @m_2("/recall/recallEventCollect")
    LiveData<BaseResponse> recallEventCollect(@a BaseParam<RecallEventCollectParam> param);

    /**
     * Shares the /tour/random prefix with the random nickname and head calls in LoginService; the
     * result is a bare String.
     */
    @m_2("/tour/random/createDeviceCode")
    LiveData<BaseResponse<String>> createDeviceCode(@a BaseParam param);

    //账号注销列表
    @m_2("/ptl/logout/account/info")
    LiveData<BaseResponse<PropertyInfo>> getPropertyList(@a BaseParam<Object> param);

}
