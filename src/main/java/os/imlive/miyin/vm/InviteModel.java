/*
 * Issues invite-related requests through InviteService and returns their LiveData without keeping
 * any state between calls. Only the detail list takes arguments, passed in an InviteDetailParam;
 * the reward list and the share info each send an empty BaseParam.
 */
package os.imlive.miyin.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import os.imlive.miyin.data.http.ServiceFactory;
import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.param.InviteDetailParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.http.service.InviteService;
import os.imlive.miyin.data.model.InviteDetailInfo;
import os.imlive.miyin.data.model.InviteRewardRecordInfo;
import os.imlive.miyin.data.model.InviteShareInfo;

public class InviteModel extends ViewModel {


    //邀请好友详情
    public LiveData<BaseResponse<InviteDetailInfo>> fetchInviteDetailList(int type,int page,String keyword){
        // type, page and keyword go into the param in the order the method receives them, and
        // keyword is passed through unchanged.
        InviteDetailParam param=new InviteDetailParam(type,page,keyword);
        return ServiceFactory.create(InviteService.class).fetchInviteDetailList(new BaseParam<>(param));
    }


    //获取邀请好友奖励记录
    public LiveData<BaseResponse<List<InviteRewardRecordInfo>>> fetchInviteRewardList(){
        return ServiceFactory.create(InviteService.class).fetchInviteRewardList(new BaseParam<>());
    }

    //获取邀请好友信息
    public LiveData<BaseResponse<InviteShareInfo>> fetchInviteShareInfo(){
        return ServiceFactory.create(InviteService.class).fetchInviteShareInfo(new BaseParam<>());
    }
}
