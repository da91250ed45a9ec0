package os.imlive.miyin.data.http.service;

import m.w.d_2;

import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.param.FileUploadTokenParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.FileUploadToken;

import q.h0;
import q.j0;

import w.a0.a;
import w.a0.m_2;
import w.a0.n_2;
import w.a0.v_2;

public interface KtUploadService {

    @m_2("/file/get/token")
    public Object fetchUploadToken(@a BaseParam<FileUploadTokenParam> param, d_2<? super BaseResponse<FileUploadToken>> continuation);

    /**
     * upload has no path in its annotation, so the url argument alone decides where the h0 body
     * goes.
     */
    @n_2
    public Object upload(@v_2 String url, @a h0 body, d_2<? super j0> continuation);

}
