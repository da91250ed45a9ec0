/*
 * Declares two Retrofit POST endpoints for message bubbles: one lists the available bubbles and
 * the other selects one; both send a BaseParam body and return LiveData.
 */
package os.imlive.miyin.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.param.CheckMsgBubblePram;
import os.imlive.miyin.data.http.param.MsgBubble;
import os.imlive.miyin.data.http.param.MsgBubbleListParam;
import os.imlive.miyin.data.http.response.BaseResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MsgBubbleService {
    @POST("/bulletin/bubble/list")
    LiveData<BaseResponse<List<MsgBubble>>> getBubbleList(@Body BaseParam<MsgBubbleListParam> param);

    /**
     * Untyped Object result, so only the wrapper's common fields are read.
     */
    @POST("/bulletin/bubble/select")
    LiveData<BaseResponse<Object>> selectBubble(@Body BaseParam<CheckMsgBubblePram> baseParam);
}
