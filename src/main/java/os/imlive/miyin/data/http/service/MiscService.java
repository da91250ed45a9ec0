/*
 * Declares miscellaneous Retrofit endpoints: logout, report and feedback submission, version and
 * URL config, IP-to-country lookup, popup windows, event triggers, share info, switch config,
 * bottom icons, webp resources, luck bag countdown, launch pages, youth-mode check and settings,
 * recall event collection, device code creation and the account-removal info list. Each is a POST
 * taking a BaseParam body and returning LiveData of a BaseResponse, and the interface imposes no
 * call order. Many calls pass a raw BaseParam, so no payload type is checked at compile time for
 * them.
 */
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

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 杂项接口
 */
public interface MiscService {
    /**
     * Raw BaseResponse here and on the other calls without a result type (report, feedback, event
     * trigger, youth-mode check and set, recall), so only the common wrapper fields are typed.
     */
    @POST("/logout")
    LiveData<BaseResponse> logout(@Body BaseParam param);

    @POST("/report")
    LiveData<BaseResponse> report(@Body BaseParam<ReportParam> param);

    @POST("/feedback")
    LiveData<BaseResponse> addFeedback(@Body BaseParam<FeedbackParam> param);

    @POST("/version")
    LiveData<BaseResponse<VersionInfo>> fetchVersionInfo(@Body BaseParam param);

    @POST("/main/configURL")
    LiveData<BaseResponse<ConfigUrl>> fetchConfigUrl(@Body BaseParam param);

    @POST("/country")
    LiveData<BaseResponse<IpToCountry>> ipToCountry(@Body BaseParam param);

    @POST("/main/window/list")
    LiveData<BaseResponse<List<WindowInfo>>> getWindowList(@Body BaseParam param);

    @POST("/main/event/trigger")
    LiveData<BaseResponse> eventTrigger(@Body BaseParam param);

    @POST("/share/getInfo")
    LiveData<BaseResponse<InviteShareLinkInfo>> getShareInfo(@Body BaseParam<GetShareInfoParam> param);

    @POST("/misc/switch/config")
    LiveData<BaseResponse<SwitchConfig>> getSwitchConfig(@Body BaseParam param);

    @POST("/pm/getBottomIcon")
    LiveData<BaseResponse<BottomIconInfo>> getBottomIcon(@Body BaseParam param);

    @POST("/res/webp")
    LiveData<BaseResponse<List<String>>> fetchWebpRes(@Body BaseParam param);

    @POST("/activity/normal/luckBag/get")
    LiveData<BaseResponse<AppCountdown>> getActivityNormalLuckBag(@Body BaseParam param);

    @POST("/main/getLaunchPage")
    LiveData<BaseResponse<List<LaunchPageInfo>>> getLaunchPage(@Body BaseParam param);

    @POST("/youthMode/check")
    LiveData<BaseResponse> youthModeCheck(@Body BaseParam<YouthModeCheckParam> param);

    /**
     * Reuses YouthModeCheckParam, the request type of youthModeCheck, as the response payload, so
     * one class carries this data in both directions.
     */
    @POST("/youthMode/modePwd/get")
    LiveData<BaseResponse<YouthModeCheckParam>> getYouthPwd(@Body BaseParam param);

    @POST("/youthMode/setMode")
    LiveData<BaseResponse> setYouthMode(@Body BaseParam<YouthModeParam> param);

    @POST("/recall/recallEventCollect")
    LiveData<BaseResponse> recallEventCollect(@Body BaseParam<RecallEventCollectParam> param);

    /**
     * The device code comes back as a bare String payload inside the response wrapper.
     */
    @POST("/tour/random/createDeviceCode")
    LiveData<BaseResponse<String>> createDeviceCode(@Body BaseParam param);

    //账号注销列表
    @POST("/ptl/logout/account/info")
    LiveData<BaseResponse<PropertyInfo>> getPropertyList(@Body BaseParam<Object> param);

}
