package os.imlive.miyin.data.http.service;

import androidx.lifecycle.LiveData;

import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.param.ClickNotifyParams;
import os.imlive.miyin.data.http.response.BaseResponse;

import w.a0.a;
import w.a0.m_2;

public interface NotificationService {
    /**
     * Records a push-notification click; the Object payload in the reply is left untyped.
     */
    @m_2("/u/collect/pushClick")
    LiveData<BaseResponse<Object>> pushClick(@a BaseParam<ClickNotifyParams> param);
}
