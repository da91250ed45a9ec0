/*
 * Retrofit calls for an anchor's sayHi setting: fetch it, save a SayHiConfigReq, or flip its auto
 * state. Each method is a Kotlin suspend function seen from Java, hence the trailing Continuation
 * and Object return.
 */
package os.imlive.miyin.data.http.service;

import kotlin.coroutines.Continuation;

import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.ui.dynamic.entity.SayHiConfig;
import os.imlive.miyin.ui.dynamic.entity.SayHiConfigReq;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SayHiService {

    @POST("/user/anchor/sayHi/get")
    Object getSayHiConfig(@Body BaseParam<Object> param, Continuation<? super BaseResponse<SayHiConfig>> continuation);

    /**
     * The save reply's payload is typed Object, so only the response envelope carries meaning for
     * callers.
     */
    @POST("/user/anchor/sayHi/save")
    Object saveSayHiConfig(@Body BaseParam<SayHiConfigReq> param, Continuation<? super BaseResponse<Object>> continuation);

    @POST("/user/anchor/sayHi/state")
    Object toggleAutoSayHi(@Body BaseParam<Object> param, Continuation<? super BaseResponse<Boolean>> continuation);
}
