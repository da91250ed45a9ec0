/*
 * Declares one Retrofit POST endpoint that reports a push notification click, sending
 * ClickNotifyParams in a BaseParam body and reading no typed result.
 */
package os.imlive.miyin.data.http.service;

import androidx.lifecycle.LiveData;

import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.param.ClickNotifyParams;
import os.imlive.miyin.data.http.response.BaseResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NotificationService {
    @POST("/u/collect/pushClick")
    LiveData<BaseResponse<Object>> pushClick(@Body BaseParam<ClickNotifyParams> param);
}
