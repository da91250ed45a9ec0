/*
 * Declares endpoints for barrage styles: the full style list and a config looked up for one style
 * change.
 */
package os.imlive.miyin.data.http.service;

import androidx.lifecycle.LiveData;

import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.BarrageStyleList;
import os.imlive.miyin.data.model.DateChangeConfig;
import os.imlive.miyin.data.model.StyleChange;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Both calls wrap the body in BaseParam and return LiveData.
 */
public interface BarrageStyleService {

    /**
     * 获取弹幕样式列表数据
     */
    @POST("/pm/appStyles")
    LiveData<BaseResponse<BarrageStyleList>> getBarrageStyleData(@Body BaseParam<Object> param);

    /**
     * Sends StyleChange and parses the reply into DateChangeConfig, under the /m prefix rather
     * than /pm.
     */
    @POST("/m/appStyles/get")
    LiveData<BaseResponse<DateChangeConfig>> getBarrageStyleChange(@Body BaseParam<StyleChange> param);

}
