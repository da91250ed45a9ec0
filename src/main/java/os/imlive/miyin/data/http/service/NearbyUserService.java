/*
 * Declares Retrofit POST endpoints for the nearby-users feature: fetching nearby users and two
 * pickup calls, each sending a BaseParam body and returning LiveData of a BaseResponse.
 */
package os.imlive.miyin.data.http.service;

import androidx.lifecycle.LiveData;

import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.param.NearbyUserParam;
import os.imlive.miyin.data.http.param.PickUpParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.NearbyUser;
import os.imlive.miyin.data.model.Pickup;
import os.imlive.miyin.data.model.PickupPay;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 附近的人相关
 */
public interface NearbyUserService {
    @POST("/pm/nearIntro")
    LiveData<BaseResponse<NearbyUser>> fetchNearbyUser(@Body BaseParam<NearbyUserParam> param);

    /**
     * pickup and pickupPay send the same PickUpParam but get different result types, Pickup and
     * PickupPay.
     */
    @POST("/pr/pickup")
    LiveData<BaseResponse<Pickup>> pickup(@Body BaseParam<PickUpParam> user);

    @POST("/pr/pickup/pay")
    LiveData<BaseResponse<PickupPay>> pickupPay(@Body BaseParam<PickUpParam> user);
}
