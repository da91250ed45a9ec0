/*
 * Fetches posts for the home feed through WonderfulDynamicService.
 */
package os.imlive.miyin.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import os.imlive.miyin.data.http.ServiceFactory;
import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.param.PageParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.http.service.WonderfulDynamicService;
import os.imlive.miyin.data.model.WonderfulDynamicModel;

/**
 * 首页精彩动态: one page of posts per call.
 */
public class DynamicViewModel extends ViewModel {

    /**
     * Each call builds a new service and returns the LiveData of that one request. start and limit
     * go unchanged into PageParam.
     */
    public LiveData<BaseResponse<List<WonderfulDynamicModel>>> getDynamic(int start, int limit) {
        return ServiceFactory.create(WonderfulDynamicService.class).getDynamicData(new BaseParam<>(new PageParam(start, limit)));
    }
}
