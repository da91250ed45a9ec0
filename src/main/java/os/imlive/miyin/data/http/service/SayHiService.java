package os.imlive.miyin.data.http.service;

import m.w.d_2;

import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.ui.dynamic.entity.SayHiConfig;
import os.imlive.miyin.ui.dynamic.entity.SayHiConfigReq;

import w.a0.a;
import w.a0.m_2;

/**
 * Unlike RoomService, these calls return Object and deliver the typed BaseResponse through the
 * trailing continuation parameter.
 */
public interface SayHiService {

    @m_2("/user/anchor/sayHi/get")
    Object getSayHiConfig(@a BaseParam<Object> param, d_2<? super BaseResponse<SayHiConfig>> continuation);

    @m_2("/user/anchor/sayHi/save")
    Object saveSayHiConfig(@a BaseParam<SayHiConfigReq> param, d_2<? super BaseResponse<Object>> continuation);

    /**
     * Sends BaseParam<Object>, so the request carries no typed target state.
     */
    @m_2("/user/anchor/sayHi/state")
    Object toggleAutoSayHi(@a BaseParam<Object> param, d_2<? super BaseResponse<Boolean>> continuation);
}
