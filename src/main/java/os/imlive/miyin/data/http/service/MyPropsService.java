package os.imlive.miyin.data.http.service;

import androidx.lifecycle.LiveData;

import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.param.CarDateParam;
import os.imlive.miyin.data.http.param.CarUpdateParam;
import os.imlive.miyin.data.http.param.HeadwearRecordInfo;
import os.imlive.miyin.data.http.param.PropsDateParam;
import os.imlive.miyin.data.http.param.PropsUpdateParam;
import os.imlive.miyin.data.http.response.BaseResponse;

import w.a0.a;
import w.a0.m_2;

/**
 * 我的道具接口
 */
public interface MyPropsService {
    /**
     * The list calls send BaseParam<Object> and receive types from the param package,
     * PropsDateParam and CarDateParam.
     */
    @m_2("/headwearRecord/getHeadWearResp")
    LiveData<BaseResponse<PropsDateParam>> getHeadWearResp(@a BaseParam<Object> param);

    @m_2("/headwearRecord/update")
    LiveData<BaseResponse<HeadwearRecordInfo>> updateHeadWear(@a BaseParam<PropsUpdateParam> param);
    //座驾
    @m_2("/userCar/list")
    LiveData<BaseResponse<CarDateParam>> getCarDate(@a BaseParam<Object> param);

    /**
     * Unlike updateHeadWear, this update returns an untyped Object payload.
     */
    @m_2("/userCar/update")
    LiveData<BaseResponse<Object>> updateCar(@a BaseParam<CarUpdateParam> param);
}
