package os.imlive.miyin.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.param.PageParam;
import os.imlive.miyin.data.http.param.PublishDynamicParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.WonderfulDynamicModel;

import w.a0.a;
import w.a0.m_2;

/**
 * Feed requests. getDynamicData pages through a PageParam and returns a list. publishDynamic
 * returns an untyped BaseResponse, so no payload type is declared.
 */
public interface WonderfulDynamicService {

    /**
     * 获取动态数据
     */
    @m_2("/dynamic/list")
    LiveData<BaseResponse<List<WonderfulDynamicModel>>> getDynamicData(@a BaseParam<PageParam> param);


    /**
     * 发表动态
     */
    @m_2("/dynamic/submit")
    LiveData<BaseResponse> publishDynamic(@a BaseParam<PublishDynamicParam> param);


}
