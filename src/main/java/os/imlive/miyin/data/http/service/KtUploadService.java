/*
 * Declares coroutine-based upload calls: a POST fetches a FileUploadToken, and a PUT sends a
 * RequestBody to a URL the caller gives. The trailing Continuation parameter is how Retrofit
 * recognises a suspend function, and the Object return carries the suspended result.
 */
package os.imlive.miyin.data.http.service;

import kotlin.coroutines.Continuation;

import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.param.FileUploadTokenParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.FileUploadToken;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface KtUploadService {

    @POST("/file/get/token")
    public Object fetchUploadToken(@Body BaseParam<FileUploadTokenParam> param, Continuation<? super BaseResponse<FileUploadToken>> continuation);

    @PUT
    public Object upload(@Url String url, @Body RequestBody body, Continuation<? super ResponseBody> continuation);

}
