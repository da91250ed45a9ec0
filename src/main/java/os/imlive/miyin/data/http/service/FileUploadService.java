package os.imlive.miyin.data.http.service;

import androidx.lifecycle.LiveData;

import os.imlive.miyin.data.http.param.AuditResourceParam;
import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.param.FileUploadTokenParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.FileUploadToken;

import w.a0.a;
import w.a0.m_2;

/** 图片上传接口 */
public interface FileUploadService {

    /** 获取文件上传令牌 */
    @m_2("/file/get/token")
    LiveData<BaseResponse<FileUploadToken>> fetchUploadToken(
        @a BaseParam<FileUploadTokenParam> param);

    /**
     * 上传图片审核接口
     */
    @m_2("/review/resource")
    LiveData<BaseResponse> auditResource(@a BaseParam<AuditResourceParam> param);
}
