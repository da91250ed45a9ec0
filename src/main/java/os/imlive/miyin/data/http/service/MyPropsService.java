/*
 * Declares Retrofit endpoints for owned props: fetching and updating headwear and cars. Each kind
 * has a fetch and an update call. The fetch calls take an untyped BaseParam<Object>, while the
 * updates send a specific param type. All of them return LiveData of a BaseResponse.
 */
package os.imlive.miyin.data.http.service;

import androidx.lifecycle.LiveData;

import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.param.CarDateParam;
import os.imlive.miyin.data.http.param.CarUpdateParam;
import os.imlive.miyin.data.http.param.HeadwearRecordInfo;
import os.imlive.miyin.data.http.param.PropsDateParam;
import os.imlive.miyin.data.http.param.PropsUpdateParam;
import os.imlive.miyin.data.http.response.BaseResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 我的道具接口
 */
public interface MyPropsService {
    @POST("/headwearRecord/getHeadWearResp")
    LiveData<BaseResponse<PropsDateParam>> getHeadWearResp(@Body BaseParam<Object> param);

    @POST("/headwearRecord/update")
    LiveData<BaseResponse<HeadwearRecordInfo>> updateHeadWear(@Body BaseParam<PropsUpdateParam> param);
    //座驾
    @POST("/userCar/list")
    LiveData<BaseResponse<CarDateParam>> getCarDate(@Body BaseParam<Object> param);

    /**
     * Unlike updateHeadWear, this update returns no typed result.
     */
    @POST("/userCar/update")
    LiveData<BaseResponse<Object>> updateCar(@Body BaseParam<CarUpdateParam> param);
}
