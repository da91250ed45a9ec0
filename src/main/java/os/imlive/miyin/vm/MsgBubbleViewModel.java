/*
 * Fetches the message-bubble styles available for a module and user, and tells the server which
 * bubble was picked for a message. Both calls reject null strings before building a request, then
 * return the service's LiveData for the caller to observe.
 */
package os.imlive.miyin.vm;

import androidx.lifecycle.LiveData;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import os.imlive.miyin.data.http.ServiceFactory;
import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.param.CheckMsgBubblePram;
import os.imlive.miyin.data.http.param.MsgBubble;
import os.imlive.miyin.data.http.param.MsgBubbleListParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.http.service.MsgBubbleService;

//info: 消息气泡
public final class MsgBubbleViewModel extends BaseVM {

    public final LiveData<BaseResponse<List<MsgBubble>>> getBubbleList(String module,
        long uid) {
        // Throws if module is null, before any request is built. uid is a primitive and needs no
        // check.
        Intrinsics.checkNotNullParameter(module, "module");
        MsgBubbleListParam msgBubbleListParam = new MsgBubbleListParam(module, uid);
        return ServiceFactory.create(MsgBubbleService.class)
            .getBubbleList(new BaseParam<>(msgBubbleListParam));
    }

    public final LiveData<BaseResponse<Object>> selectBubble(String bubbleKey,
        String module, long msgId) {
        // The strings are checked in this order, so a null bubbleKey is reported even if module is
        // also null.
        Intrinsics.checkNotNullParameter(bubbleKey, "bubbleKey");
        Intrinsics.checkNotNullParameter(module, "module");
        CheckMsgBubblePram checkMsgBubblePram = new CheckMsgBubblePram(bubbleKey, module, msgId);
        return ServiceFactory.create(MsgBubbleService.class)
            .selectBubble(new BaseParam<>(checkMsgBubblePram));
    }
}
