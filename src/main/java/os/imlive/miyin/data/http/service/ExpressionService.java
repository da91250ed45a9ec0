/*
 * Declares Retrofit endpoints for expressions: the column list, the expressions in one column, the
 * Hmoji list, and sending expressions to a chat or a room. The column list and the per-column
 * lists are separate calls, and each reply arrives as LiveData of the parsed BaseResponse.
 */
package os.imlive.miyin.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.param.ExpressClass;
import os.imlive.miyin.data.http.param.ExpressionChat;
import os.imlive.miyin.data.http.param.ExpressionColumnIdParam;
import os.imlive.miyin.data.http.param.ExpressionInfo;
import os.imlive.miyin.data.http.param.SendExpressionParam;
import os.imlive.miyin.data.http.param.SendExpressionRoomParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.Expression;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * sendExpressionChat and sendExpressionRoom take the same SendExpressionRoomParam body, but the
 * chat call parses ExpressionChat data while the room call returns only a Boolean. sendExpression
 * sends SendExpressionParam to the Hmoji path, which is separate from these two.
 */
public interface ExpressionService {
    /**
     * 表情栏分类列表
     */
    @POST("/expression/column/list")
    LiveData<BaseResponse<ExpressClass>> getClassExpression(@Body BaseParam<Object> param);

    /**
     * 表情列表
     */
    @POST("/expression/config/list")
    LiveData<BaseResponse<ExpressionInfo>> getExpressionList(@Body BaseParam<ExpressionColumnIdParam> param);


    /**
     * Hmoji表情列表
     */
    @POST("/room/hmoji/listExpression")
    LiveData<BaseResponse<List<Expression>>> getListExpression(@Body BaseParam<Object> param);

    /**
     * 发送Hmoji表情列表
     */
    @POST("/room/hmoji/sendExpression")
    LiveData<BaseResponse<Boolean>> sendExpression(@Body BaseParam<SendExpressionParam> param);

    /**发送表情通知**/
    @POST("/expression/chat/send")
    LiveData<BaseResponse<ExpressionChat>> sendExpressionChat(@Body BaseParam<SendExpressionRoomParam> param);
    /**发送表情通知**/
    @POST("/expression/room/send")
    LiveData<BaseResponse<Boolean>> sendExpressionRoom(@Body BaseParam<SendExpressionRoomParam> param);
}
