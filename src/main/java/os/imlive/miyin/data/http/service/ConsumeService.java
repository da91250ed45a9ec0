package os.imlive.miyin.data.http.service;

import java.util.List;

import m.w.d_2;

import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.ConsumeAmount;
import os.imlive.miyin.data.model.ConsumeLimitResp;
import os.imlive.miyin.data.model.ConsumeLimitSaveReq;

import w.a0.a;
import w.a0.m_2;

/**
 * Unlike the LiveData services, these return Object. The response type is stated only on the last
 * argument, d_2<? super BaseResponse<...>>, so the return value itself carries no type.
 */
public interface ConsumeService {
    /**
     * 获取消费上限档位
     */
    @m_2("/a/consume/limit/list")
    Object getConsumeAmountList(
            @a BaseParam<Object> param,
            d_2<? super BaseResponse<List<ConsumeAmount>>> continuation);

    /**
     * 获取用户消费上限
     */
    @m_2("/a/consume/user/limit/get")
    Object getConsumeInfo(
            @a BaseParam<Object> param,
            d_2<? super BaseResponse<ConsumeLimitResp>> continuation);

    /**
     * 保存用户消费上限
     */
    @m_2("/a/consume/user/limit/save")
    Object saveConsumeInfo(
            @a BaseParam<ConsumeLimitSaveReq> param,
            d_2<? super BaseResponse<Object>> continuation);
}
