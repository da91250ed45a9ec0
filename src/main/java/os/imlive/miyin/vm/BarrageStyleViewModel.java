/*
 * Barrage-style requests: one fetches the style list and one sends a style change. Each returns
 * the LiveData from a newly created BarrageStyleService.
 */
package os.imlive.miyin.vm;

import androidx.lifecycle.LiveData;

import os.imlive.miyin.data.http.ServiceFactory;
import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.http.service.BarrageStyleService;
import os.imlive.miyin.data.model.BarrageStyleList;
import os.imlive.miyin.data.model.DateChangeConfig;
import os.imlive.miyin.data.model.StyleChange;

/**
 * @Description: 弹幕样式
 */
public final class BarrageStyleViewModel extends BaseVM {

    public final LiveData<BaseResponse<BarrageStyleList>> getBarrageStyleData() {
        // The list request has no parameters, so a bare Object is its payload.
        return ServiceFactory.create(BarrageStyleService.class).getBarrageStyleData(new BaseParam<Object>(new Object()));
    }

    public final LiveData<BaseResponse<DateChangeConfig>> getBarrageStyleChange(String keyword, int type) {
        // keyword and type are wrapped unchanged in a StyleChange.
        return ServiceFactory.create(BarrageStyleService.class).getBarrageStyleChange(new BaseParam<StyleChange>(new StyleChange(keyword,type)));
    }
}
