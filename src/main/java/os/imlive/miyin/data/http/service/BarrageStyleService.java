package os.imlive.miyin.data.http.service;

import androidx.lifecycle.LiveData;

import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.BarrageStyleList;
import os.imlive.miyin.data.model.DateChangeConfig;
import os.imlive.miyin.data.model.StyleChange;

import w.a0.a;
import w.a0.m_2;

/**
 * The style list comes from /pm/appStyles, while the change lookup below uses /m/appStyles/get.
 */
public interface BarrageStyleService {

    /**
     * 获取弹幕样式列表数据
     */
    @m_2("/pm/appStyles")
    LiveData<BaseResponse<BarrageStyleList>> getBarrageStyleData(@a BaseParam<Object> param);

    /**
     * Takes a StyleChange and returns DateChangeConfig, not a style list.
     */
    @m_2("/m/appStyles/get")
    LiveData<BaseResponse<DateChangeConfig>> getBarrageStyleChange(@a BaseParam<StyleChange> param);

}
