/*
 * Declares the Retrofit endpoints for the dynamic feed: a paged list fetch and a publish call,
 * each posting a BaseParam body.
 */
package os.imlive.miyin.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.param.PageParam;
import os.imlive.miyin.data.http.param.PublishDynamicParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.WonderfulDynamicModel;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * getDynamicData sends a PageParam and gets back a list of WonderfulDynamicModel for that page.
 * publishDynamic returns a raw BaseResponse with no declared data type.
 */
public interface WonderfulDynamicService {

    /**
     * 获取动态数据
     */
    @POST("/dynamic/list")
    LiveData<BaseResponse<List<WonderfulDynamicModel>>> getDynamicData(@Body BaseParam<PageParam> param);


    /**
     * 发表动态
     */
    @POST("/dynamic/submit")
    LiveData<BaseResponse> publishDynamic(@Body BaseParam<PublishDynamicParam> param);


}
