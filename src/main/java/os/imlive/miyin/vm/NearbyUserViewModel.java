/*
 * Requests nearby users filtered by model, sex and city, and runs two pickup actions keyed by
 * anchor id. Each method returns the service's LiveData for the caller to observe.
 */
package os.imlive.miyin.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import os.imlive.miyin.data.http.ServiceFactory;
import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.param.NearbyUserParam;
import os.imlive.miyin.data.http.param.PickUpParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.http.service.NearbyUserService;
import os.imlive.miyin.data.model.NearbyUser;
import os.imlive.miyin.data.model.Pickup;
import os.imlive.miyin.data.model.PickupPay;

/**
 * 附近的人相关数据
 */
public class NearbyUserViewModel extends ViewModel {

    /**
     * 获取附近的人
     */
    public LiveData<BaseResponse<NearbyUser>> fetchNearbyUser(int model, int sex, String city) {
        // model, sex and city go into NearbyUserParam in that order; city is not checked for null.
        NearbyUserParam param = new NearbyUserParam(model, sex, city);
        return ServiceFactory.create(NearbyUserService.class)
                .fetchNearbyUser(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<Pickup>> pickup(long anchorId){
        PickUpParam pickUpParam = new PickUpParam(anchorId);
        return ServiceFactory.create(NearbyUserService.class)
                .pickup(new BaseParam<>(pickUpParam));
    }


    /**
     * Builds exactly the same PickUpParam as pickup; only the endpoint and the PickupPay response
     * type differ.
     */
    public LiveData<BaseResponse<PickupPay>> pickupPay(long anchorId){
        PickUpParam pickUpParam = new PickUpParam(anchorId);
        return ServiceFactory.create(NearbyUserService.class)
                .pickupPay(new BaseParam<>(pickUpParam));
    }


}
