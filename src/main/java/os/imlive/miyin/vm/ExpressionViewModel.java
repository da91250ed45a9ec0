/*
 * Each method creates an ExpressionService from ServiceFactory, wraps its argument in BaseParam,
 * and returns the request's LiveData directly. Nothing is cached or kept in this model, so every
 * call sends a new request.
 */
package os.imlive.miyin.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import os.imlive.miyin.data.http.ServiceFactory;
import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.param.ExpressClass;
import os.imlive.miyin.data.http.param.ExpressionChat;
import os.imlive.miyin.data.http.param.ExpressionColumnIdParam;
import os.imlive.miyin.data.http.param.ExpressionInfo;
import os.imlive.miyin.data.http.param.SendExpressionRoomParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.http.service.ExpressionService;

/**
 * 表情: the expression columns, the expressions of one column, and sending one into a private
 * chat or onto a voice-room seat. Each call makes one request.
 */
public class ExpressionViewModel extends ViewModel {

    /**
     * 表情栏分类列表
     */
    public LiveData<BaseResponse<ExpressClass>> getClassExpression() {
        // The column list takes no arguments, so an empty Object is sent as the payload.
        return ServiceFactory.create(ExpressionService.class).getClassExpression(new BaseParam<>(new Object()));
    }

    /**
     * 表情列表 of one column
     */
    public LiveData<BaseResponse<ExpressionInfo>> getListExpression(long columnId) {
        return ServiceFactory.create(ExpressionService.class).getExpressionList(new BaseParam<>(new ExpressionColumnIdParam(columnId)));
    }

    /**
     * 私信发送表情
     */
    public LiveData<BaseResponse<ExpressionChat>> sendExpressionChat(long expressionId, int seatIndex, long unRoomId) {
        // Builds the same three-value parameter as sendExpressionRoom, so seatIndex and unRoomId
        // also go into the chat request.
        SendExpressionRoomParam param = new SendExpressionRoomParam(expressionId, seatIndex, unRoomId);
        return ServiceFactory.create(ExpressionService.class).sendExpressionChat(new BaseParam<>(param));
    }

    /**
     * 房间麦位发送表情
     */
    public LiveData<BaseResponse<Boolean>> sendExpressionRoom(long expressionId, int seatIndex, long unRoomId) {
        // The response data is only a Boolean.
        SendExpressionRoomParam param = new SendExpressionRoomParam(expressionId, seatIndex, unRoomId);
        return ServiceFactory.create(ExpressionService.class).sendExpressionRoom(new BaseParam<>(param));
    }
}
