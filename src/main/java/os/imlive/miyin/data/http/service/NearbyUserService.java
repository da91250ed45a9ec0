package os.imlive.miyin.data.http.service;

import androidx.lifecycle.LiveData;

import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.param.NearbyUserParam;
import os.imlive.miyin.data.http.param.PickUpParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.NearbyUser;
import os.imlive.miyin.data.model.Pickup;
import os.imlive.miyin.data.model.PickupPay;

import w.a0.a;
import w.a0.m_2;

/**
 * 附近的人相关
 */
public interface NearbyUserService {
    @m_2("/pm/nearIntro")
    LiveData<BaseResponse<NearbyUser>> fetchNearbyUser(@a BaseParam<NearbyUserParam> param);

    /**
     * pickup and pickupPay send the same PickUpParam to sibling paths; only the response differs,
     * Pickup versus PickupPay.
     */
    @m_2("/pr/pickup")
    LiveData<BaseResponse<Pickup>> pickup(@a BaseParam<PickUpParam> user);

    @m_2("/pr/pickup/pay")
    LiveData<BaseResponse<PickupPay>> pickupPay(@a BaseParam<PickUpParam> user);
}
