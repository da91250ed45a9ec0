/*
 * Wraps the sign-in, share and red-packet requests. Each method builds a param object, wraps it in
 * BaseParam and hands it to the matching RedPacketService method from ServiceFactory.create,
 * returning its LiveData. Several red-packet calls read the module context from
 * ModuleInfoKt.createModuleInfo() at call time instead of taking it from the caller, while
 * getPrizeUserLists and redPacketVerify take module and unModuleId as arguments. isReceive
 * likewise reads the current user's uid from the UserManager singleton. No fields are held, so
 * each call stands alone.
 */
package os.imlive.miyin.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import os.imlive.miyin.data.http.ServiceFactory;
import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.param.EntryLiveParam;
import os.imlive.miyin.data.http.param.LiveRedPacketTurningList;
import os.imlive.miyin.data.http.param.RedPacketDetailParam;
import os.imlive.miyin.data.http.param.RedPacketDoTaskParam;
import os.imlive.miyin.data.http.param.RedPacketPrizeUserInfo;
import os.imlive.miyin.data.http.param.RedPacketResultInfo;
import os.imlive.miyin.data.http.param.RedPacketResultParam;
import os.imlive.miyin.data.http.param.RedPacketThankParam;
import os.imlive.miyin.data.http.param.RedpacDetailResp;
import os.imlive.miyin.data.http.param.RedpackTaskResp;
import os.imlive.miyin.data.http.param.RedpackVerifyVo;
import os.imlive.miyin.data.http.param.ShareRedPacketParam;
import os.imlive.miyin.data.http.param.UserParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.http.service.RedPacketService;
import os.imlive.miyin.data.model.LuckyRedpackShareInfo;
import os.imlive.miyin.data.model.ModuleInfo;
import os.imlive.miyin.data.model.ModuleInfoKt;
import os.imlive.miyin.data.model.SignListInfo;
import os.imlive.miyin.data.model.UserRedPacketInfo;
import os.imlive.miyin.data.model.manager.UserManager;

public class RedPacketViewModel extends ViewModel {

    public LiveData<BaseResponse<SignListInfo.SignResultInfo>> doSign(int id) {
        // The sign id travels in an EntryLiveParam rather than a sign-specific param type.
        EntryLiveParam param = new EntryLiveParam(id);
        return ServiceFactory.create(RedPacketService.class).doSign(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<List<RedPacketPrizeUserInfo>>> getPrizeUserLists(String module, long unModuleId, long redPacketId){
        // Arguments go to RedPacketResultParam in the order module, unModuleId, redPacketId.
        RedPacketResultParam param = new RedPacketResultParam(module,unModuleId,redPacketId);
        return ServiceFactory.create(RedPacketService.class).getPrizeUserLists(new BaseParam<>(param));
    }


    public LiveData<BaseResponse<List<LiveRedPacketTurningList>>> getRedPacketTurningList() {
        // Sends an empty BaseParam and expects a list back.
        return ServiceFactory.create(RedPacketService.class).getRedPacketTurningList(new BaseParam<>());
    }


    public LiveData<BaseResponse<SignListInfo>> getSignList() {
        return ServiceFactory.create(RedPacketService.class).getSignList(new BaseParam<>());
    }

    /**
     * 在线分享获取红包信息
     */
    public LiveData<BaseResponse<LuckyRedpackShareInfo>> infos(int userId) {
        ShareRedPacketParam param = new ShareRedPacketParam(userId);
        // The int userId is wrapped in a ShareRedPacketParam.
        return ServiceFactory.create(RedPacketService.class).infos(new BaseParam<>(param));
    }

    /**
     * 获取红包详情
     */
    public  LiveData<BaseResponse<UserRedPacketInfo>> isReceive() {
        // Needs UserManager to hold a user; if getUser() returns null, this line throws a
        // NullPointerException before any request is made.
        UserParam userParam = new UserParam(UserManager.getInstance().getUser().getUid());
        return ServiceFactory.create(RedPacketService.class).isReceive(new BaseParam<>(userParam));
    }

    /**
     * 领取红包
     */
    public LiveData<BaseResponse<RedPacketResultInfo>> obtainedRedPacket(long redPacketId) {
        // Module and unModuleId are read fresh on each call, so the request follows whatever
        // module context is current at that moment.
        ModuleInfo moduleInfo = ModuleInfoKt.createModuleInfo();
        RedPacketResultParam param = new RedPacketResultParam(moduleInfo.getModule(), redPacketId, moduleInfo.getUnModuleId());
        return ServiceFactory.create(RedPacketService.class).obtainedRedPacket(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<RedpacDetailResp>> redPacketDetail() {
        ModuleInfo moduleInfo = ModuleInfoKt.createModuleInfo();
        // redPacketDetail, redPacketDoTask and thankBoss all take module and unModuleId from
        // createModuleInfo; only redPacketVerify builds the same RedPacketDetailParam from values
        // the caller supplies.
        RedPacketDetailParam param = new RedPacketDetailParam(moduleInfo.getModule(), moduleInfo.getUnModuleId());
        return ServiceFactory.create(RedPacketService.class).redPacketDetail(new BaseParam<>(param));
    }


    public LiveData<BaseResponse<RedpackTaskResp>> redPacketDoTask(long redPacketId) {
        ModuleInfo moduleInfo = ModuleInfoKt.createModuleInfo();
        // Fields go to RedPacketDoTaskParam in the order module, unModuleId, redPacketId.
        RedPacketDoTaskParam param = new RedPacketDoTaskParam(moduleInfo.getModule(), moduleInfo.getUnModuleId(), redPacketId);
        return ServiceFactory.create(RedPacketService.class).redPacketDoTask(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<RedpackVerifyVo>> redPacketVerify(String module, long unModuleId) {
        // Takes the module context from the caller, so it can target a module other than the
        // current one.
        RedPacketDetailParam param = new RedPacketDetailParam(module, unModuleId);
        return ServiceFactory.create(RedPacketService.class).redPacketVerify(new BaseParam<>(param));
    }

    /**
     * The response is typed as Object, so callers get only the BaseResponse fields without
     * casting.
     */
    public LiveData<BaseResponse<Object>> thankBoss(long redPacketId) {
        ModuleInfo moduleInfo = ModuleInfoKt.createModuleInfo();
        RedPacketThankParam param = new RedPacketThankParam(moduleInfo.getModule(), moduleInfo.getUnModuleId(), redPacketId);
        return ServiceFactory.create(RedPacketService.class).thankBoss(new BaseParam<>(param));
    }
}
