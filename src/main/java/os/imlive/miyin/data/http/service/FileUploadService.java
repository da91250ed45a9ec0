package os.imlive.miyin.data.http.service;

import androidx.lifecycle.LiveData;

import os.imlive.miyin.data.http.param.AuditResourceParam;
import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.param.FileUploadTokenParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.FileUploadToken;

import retrofit2.http.Body;
import retrofit2.http.POST;

/** 图片上传接口 */
public interface FileUploadService {

    /** 获取文件上传令牌 */
    @POST("/file/get/token")
    LiveData<BaseResponse<FileUploadToken>> fetchUploadToken(
        @Body BaseParam<FileUploadTokenParam> param);

    /**
     * 上传图片审核接口
     */
    @POST("/review/resource")
    LiveData<BaseResponse> auditResource(@Body BaseParam<AuditResourceParam> param);
}
