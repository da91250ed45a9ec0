package os.imlive.miyin.data.http.service;

import m.w.d_2;

import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.param.CustomerParam;
import os.imlive.miyin.data.http.response.BaseResponse;

import w.a0.a;
import w.a0.m_2;

public interface CustomerService {
    /**
     * The data is a String. Check succeed() before using it.
     */
    @m_2("/main/redirectCustomer")
    Object redirectCustomer(@a BaseParam<CustomerParam> param,d_2<? super BaseResponse<String>> continuation);
}
