package os.imlive.miyin.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.param.CheckMsgBubblePram;
import os.imlive.miyin.data.http.param.MsgBubble;
import os.imlive.miyin.data.http.param.MsgBubbleListParam;
import os.imlive.miyin.data.http.response.BaseResponse;

import w.a0.a;
import w.a0.m_2;

public interface MsgBubbleService {
    /**
     * Returns the bubbles as a list; selectBubble below replies with an Object payload that this
     * signature leaves untyped.
     */
    @m_2("/bulletin/bubble/list")
    LiveData<BaseResponse<List<MsgBubble>>> getBubbleList(@a BaseParam<MsgBubbleListParam> param);

    @m_2("/bulletin/bubble/select")
    LiveData<BaseResponse<Object>> selectBubble(@a BaseParam<CheckMsgBubblePram> baseParam);
}
