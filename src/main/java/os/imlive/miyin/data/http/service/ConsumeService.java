package os.imlive.miyin.data.http.service;

import java.util.List;

import kotlin.coroutines.Continuation;

import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.ConsumeAmount;
import os.imlive.miyin.data.model.ConsumeLimitResp;
import os.imlive.miyin.data.model.ConsumeLimitSaveReq;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Unlike the LiveData services, these return Object. The response type is stated only on the last
 * argument, Continuation<? super BaseResponse<...>>, so the return value itself carries no type.
 */
public interface ConsumeService {
    /**
     * 获取消费上限档位
     */
    @POST("/a/consume/limit/list")
    Object getConsumeAmountList(
            @Body BaseParam<Object> param,
            Continuation<? super BaseResponse<List<ConsumeAmount>>> continuation);

    /**
     * 获取用户消费上限
     */
    @POST("/a/consume/user/limit/get")
    Object getConsumeInfo(
            @Body BaseParam<Object> param,
            Continuation<? super BaseResponse<ConsumeLimitResp>> continuation);

    /**
     * 保存用户消费上限
     */
    @POST("/a/consume/user/limit/save")
    Object saveConsumeInfo(
            @Body BaseParam<ConsumeLimitSaveReq> param,
            Continuation<? super BaseResponse<Object>> continuation);
}
