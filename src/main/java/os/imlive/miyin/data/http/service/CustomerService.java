/*
 * Declares a coroutine-style Retrofit call: the Continuation parameter receives a BaseResponse
 * carrying a String, and the Object return is the coroutine result.
 */
package os.imlive.miyin.data.http.service;

import kotlin.coroutines.Continuation;

import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.param.CustomerParam;
import os.imlive.miyin.data.http.response.BaseResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CustomerService {
    /**
     * Sends CustomerParam wrapped in BaseParam.
     */
    @POST("/main/redirectCustomer")
    Object redirectCustomer(@Body BaseParam<CustomerParam> param,Continuation<? super BaseResponse<String>> continuation);
}
