/*
 * Lists the user's headwear and vehicle props and switches which one is in use, with every call
 * returning the service's LiveData unobserved. Headwear is addressed by a long id and vehicles by
 * an int goods configuration id, each paired with an isUsed flag.
 */
package os.imlive.miyin.vm;

import androidx.lifecycle.LiveData;

import os.imlive.miyin.data.http.ServiceFactory;
import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.param.CarDateParam;
import os.imlive.miyin.data.http.param.CarUpdateParam;
import os.imlive.miyin.data.http.param.HeadwearRecordInfo;
import os.imlive.miyin.data.http.param.PropsDateParam;
import os.imlive.miyin.data.http.param.PropsUpdateParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.http.service.MyPropsService;

//info: 我的道具 vm
public final class MyPropsViewModel extends BaseVM {

    public final LiveData<BaseResponse<PropsDateParam>> getHeadWearResp() {
        // Both list calls send a bare Object wrapped in BaseParam as the body.
        Object param = new Object();
        return ServiceFactory.create(MyPropsService.class)
            .getHeadWearResp(new BaseParam<>(param));
    }

    public final LiveData<BaseResponse<HeadwearRecordInfo>> updateHeadWear(long id, int isUsed) {
        // id and isUsed go into PropsUpdateParam in the order received.
        PropsUpdateParam param = new PropsUpdateParam(id, isUsed);
        return ServiceFactory.create(MyPropsService.class)
            .updateHeadWear(new BaseParam<>(param));
    }

    public final LiveData<BaseResponse<CarDateParam>> getCarDate() {
        Object object = new Object();
        return ServiceFactory.create(MyPropsService.class)
            .getCarDate(new BaseParam<>(object));
    }

    /**
     * The response data is an untyped Object, whereas updateHeadWear returns a HeadwearRecordInfo.
     */
    public final LiveData<BaseResponse<Object>> updateCar(int goodsConfId, int isUsed) {
        CarUpdateParam param = new CarUpdateParam(goodsConfId, isUsed);
        return ServiceFactory.create(MyPropsService.class)
            .updateCar(new BaseParam<>(param));
    }

}
