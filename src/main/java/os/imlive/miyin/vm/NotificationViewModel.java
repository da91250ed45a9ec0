/*
 * Reports a tap on a notification to the server, sending its content, image, unique id, type and
 * title.
 */
package os.imlive.miyin.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import os.imlive.miyin.data.http.ServiceFactory;
import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.param.ClickNotifyParams;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.http.service.NotificationService;

//info:通知栏
public final class NotificationViewModel extends ViewModel {

    //通知栏点击上报
    public final LiveData<BaseResponse<Object>> pushClick(String content,String img,
        String msgUniqueId,int noticeType,String title) {
        // The four strings are checked in order and throw before any request is built. noticeType
        // is a primitive int and needs no check.
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(img, "img");
        Intrinsics.checkNotNullParameter(msgUniqueId, "msgUniqueId");
        Intrinsics.checkNotNullParameter(title, "title");
        // Arguments go into ClickNotifyParams in the same order they arrive.
        ClickNotifyParams param = new ClickNotifyParams(content,img,msgUniqueId,noticeType,title);
        return ServiceFactory.create(NotificationService.class)
            .pushClick(new BaseParam<>(param));
    }
}
