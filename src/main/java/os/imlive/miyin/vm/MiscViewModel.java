/*
 * Thin wrappers over the misc HTTP service, covering config links, IP country lookup, share info,
 * device code, version info, youth mode, switches, launch pages, pop-up windows, reports and
 * feedback. Every method creates the service through ServiceFactory, wraps any arguments in a
 * BaseParam and returns the service's LiveData. Observing that LiveData and handling the result
 * are left to the caller. No state is kept between calls.
 */
package os.imlive.miyin.vm;

import androidx.lifecycle.LiveData;

import java.util.List;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

import os.imlive.miyin.data.http.ServiceFactory;
import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.param.FeedbackParam;
import os.imlive.miyin.data.http.param.GetShareInfoParam;
import os.imlive.miyin.data.http.param.PropertyInfo;
import os.imlive.miyin.data.http.param.RecallEventCollectParam;
import os.imlive.miyin.data.http.param.ReportParam;
import os.imlive.miyin.data.http.param.YouthModeCheckParam;
import os.imlive.miyin.data.http.param.YouthModeParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.http.service.MiscService;
import os.imlive.miyin.data.im.payload.live.AppCountdown;
import os.imlive.miyin.data.model.BottomIconInfo;
import os.imlive.miyin.data.model.ConfigUrl;
import os.imlive.miyin.data.model.InviteShareLinkInfo;
import os.imlive.miyin.data.model.IpToCountry;
import os.imlive.miyin.data.model.LaunchPageInfo;
import os.imlive.miyin.data.model.ReportType;
import os.imlive.miyin.data.model.SwitchConfig;
import os.imlive.miyin.data.model.VersionInfo;
import os.imlive.miyin.data.model.WindowInfo;

public class MiscViewModel extends BaseViewModel {

    /**
     * 配置链接
     */
    public LiveData<BaseResponse<ConfigUrl>> fetchConfigUrl() {
        // Sends the no-argument BaseParam, as most calls here that take no input do.
        return ServiceFactory.create(MiscService.class)
                .fetchConfigUrl(new BaseParam<>());
    }

    /**
     * ip信息查询
     */
    public LiveData<BaseResponse<IpToCountry>> ipToCountry() {
        return ServiceFactory.create(MiscService.class)
                .ipToCountry(new BaseParam<>());
    }

    /**
     * 获取图片下载地址
     */
    public LiveData<BaseResponse<List<String>>> fetchWebpRes(){
        return ServiceFactory.create(MiscService.class)
                .fetchWebpRes(new BaseParam<>());
    }

    /**
     * 配置推广地址
     */
    public LiveData<BaseResponse<InviteShareLinkInfo>> getShareInfo(String channel,long disType){
        // GetShareInfoParam takes disType before channel, the reverse of this method's argument
        // order.
        GetShareInfoParam param = new GetShareInfoParam(disType, channel);
        return ServiceFactory.create(MiscService.class)
                .getShareInfo(new BaseParam<>(param));
    }

    /**
     * 生成设备码
     */
    public LiveData<BaseResponse<String>> createDeviceCode(){
        return ServiceFactory.create(MiscService.class)
                .createDeviceCode(new BaseParam<>());
    }

    /**
     * 版本信息
     */
    public LiveData<BaseResponse<VersionInfo>> fetchVersionInfo(){
        return ServiceFactory.create(MiscService.class)
                .fetchVersionInfo(new BaseParam<>());
    }
    /**
     * 上报召回事件
     */
    public LiveData<BaseResponse> recallEventCollect(String eventKey){
        // The event key is passed through unchanged and unchecked.
        RecallEventCollectParam param = new RecallEventCollectParam(eventKey);
        return ServiceFactory.create(MiscService.class)
                .recallEventCollect(new BaseParam<>(param));
    }

    /**
     * 道具列表接口
     */
    public LiveData<BaseResponse<PropertyInfo>> getPropertyList(){
        // Sends a bare Object wrapped in BaseParam rather than the no-argument BaseParam used by
        // the other parameterless calls here.
        Object param = new Object();
        return ServiceFactory.create(MiscService.class)
                .getPropertyList(new BaseParam<>(param));
    }

    /**
     * 获取青少年模式密码
     */
    public LiveData<BaseResponse<YouthModeCheckParam>> getYouthPwd(){
        // The response data is typed as YouthModeCheckParam, the same class youthModeCheck sends
        // as its request.
        return ServiceFactory.create(MiscService.class)
                .getYouthPwd(new BaseParam<>());
    }

    /**
     * 检测青少年模式密码
     */
    public LiveData<BaseResponse> youthModeCheck(String password){
        YouthModeCheckParam param = new YouthModeCheckParam(password);
        return ServiceFactory.create(MiscService.class)
                .youthModeCheck(new BaseParam<>(param));
    }

    /**
     * 设置青少年模式
     */
    public LiveData<BaseResponse> setYouthMode(String password,int mode){
        // YouthModeParam takes mode before password, the reverse of this method's arguments.
        YouthModeParam param = new YouthModeParam(mode,password);
        return ServiceFactory.create(MiscService.class)
                .setYouthMode(new BaseParam<>(param));
    }

    /**
     * 获取控制信息
     */
    public LiveData<BaseResponse<SwitchConfig>> getSwitchConfig(){
        return ServiceFactory.create(MiscService.class)
                .getSwitchConfig(new BaseParam<>());
    }

    /**
     * 获取bottom_icon
     */
    public LiveData<BaseResponse<BottomIconInfo>> getBottomIcon(){
        return ServiceFactory.create(MiscService.class)
                .getBottomIcon(new BaseParam<>());
    }

    /**
     * 启动页信息
     */
    public LiveData<BaseResponse<List<LaunchPageInfo>>> getLaunchPage(){
        return ServiceFactory.create(MiscService.class)
                .getLaunchPage(new BaseParam<>());
    }

    /**
     * 通知服务器退出
     */
    public LiveData<BaseResponse> logout(){
        // Only informs the server. Local session data is cleared separately by
        // LoginViewModel.logout.
        return ServiceFactory.create(MiscService.class)
                .logout(new BaseParam<>());
    }

    /**
     * Takes no input and returns an untyped BaseResponse.
     */
    public LiveData<BaseResponse> eventTrigger(){
        return ServiceFactory.create(MiscService.class)
                .eventTrigger(new BaseParam<>());
    }

    public LiveData<BaseResponse<List<WindowInfo>>> getWindowList(){
        return ServiceFactory.create(MiscService.class)
                .getWindowList(new BaseParam<>());
    }

    /**
     * The response is typed with AppCountdown, a class from the IM live payload package.
     */
    public LiveData<BaseResponse<AppCountdown>> getActivityNormalLuckBag(){
        return ServiceFactory.create(MiscService.class)
                .getActivityNormalLuckBag(new BaseParam<>());
    }

    public LiveData<BaseResponse> report(long targetId, ReportType reportType, String extra,
                                         String content, String otherReason){
        // Arguments reach ReportParam in the order received. None is checked here, so null strings
        // pass through to the request.
        ReportParam param = new ReportParam(targetId, reportType, extra, content, otherReason);
        return ServiceFactory.create(MiscService.class)
                .report(new BaseParam<>(param));
    }

    public LiveData<BaseResponse> addFeedback(String content, String phone, String otherReason){
        // Same pattern as report: values go into FeedbackParam unchanged and unchecked.
        FeedbackParam param = new FeedbackParam(content, phone, otherReason);
        return ServiceFactory.create(MiscService.class)
                .addFeedback(new BaseParam<>(param));
    }
}
