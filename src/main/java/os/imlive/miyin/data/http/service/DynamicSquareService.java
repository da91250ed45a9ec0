/*
 * Declares Retrofit endpoints for the moment square: banners, the moment list, detail, delete,
 * like and publish, comment paging, like, delete and reply, and notices. Each method's last
 * parameter is a Continuation, so Retrofit treats it as a Kotlin suspend function; the response
 * type comes from the Continuation's type argument, and the Object return is the coroutine result,
 * not the response. Most write calls reply with BaseResponse<Boolean>, while the list calls parse
 * into MomentResp, CommentResp and NoticeResp from their own request types.
 */
package os.imlive.miyin.data.http.service;

import java.util.List;

import kotlin.coroutines.Continuation;

import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.ui.dynamic.entity.CommentIdReq;
import os.imlive.miyin.ui.dynamic.entity.CommentReq;
import os.imlive.miyin.ui.dynamic.entity.CommentResp;
import os.imlive.miyin.ui.dynamic.entity.DynamicBanner;
import os.imlive.miyin.ui.dynamic.entity.LikeComment;
import os.imlive.miyin.ui.dynamic.entity.LikeMoment;
import os.imlive.miyin.ui.dynamic.entity.Moment;
import os.imlive.miyin.ui.dynamic.entity.MomentDetailReq;
import os.imlive.miyin.ui.dynamic.entity.MomentReq;
import os.imlive.miyin.ui.dynamic.entity.MomentResp;
import os.imlive.miyin.ui.dynamic.entity.NoticeReq;
import os.imlive.miyin.ui.dynamic.entity.NoticeResp;
import os.imlive.miyin.ui.dynamic.entity.PublishMomentReq;
import os.imlive.miyin.ui.dynamic.entity.ReplyCommentReq;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * getMomentDetail and delMoment take the same MomentDetailReq body, so one request object can
 * address a moment for both reading and deleting. banner and unreadMessages send BaseParam<Object>
 * with no typed payload, and unreadMessages reports only a Boolean, not a count.
 */
public interface DynamicSquareService {
    /**
     * 轮播图
     */
    @POST("/m/banner/list")
    public
    Object banner(@Body BaseParam<Object> param,Continuation<? super BaseResponse<List<DynamicBanner>>> continuation);

    /**
     * 获取动态内容列表
     */
    @POST("/square/moment/listMoment")
    public Object getMomentList(@Body BaseParam<MomentReq> param,Continuation<? super BaseResponse<MomentResp>> continuation);

    /**
     *获取动态详情
     */
    @POST("/square/moment/getMomentDetail")
    public Object getMomentDetail(@Body BaseParam<MomentDetailReq> param, Continuation<? super BaseResponse<Moment>> continuation);

    /**
     * 删除动态详情
     */
    @POST("/square/moment/delMoment")
    public Object delMoment(@Body BaseParam<MomentDetailReq> param, Continuation<? super BaseResponse<Boolean>> continuation);

    /**
     * 为动态点赞
     */
    @POST("/square/moment/likeMoment")
    public Object likeMoment(@Body BaseParam<LikeMoment> param,Continuation<? super BaseResponse<Boolean>> continuation);

    /**
     * 获取评论列表
     * 评论时间倒序
     */
    @POST("/square/comment/pageComment")
    public Object getCommentList(@Body BaseParam<CommentReq> param,Continuation<? super BaseResponse<CommentResp>> continuation);

    /**
     * 为评论点赞
     */
    @POST("/square/comment/likeComment")
    public Object likeComment(@Body BaseParam<LikeComment> param,Continuation<? super BaseResponse<Boolean>> continuation);

    /**
     * 发布动态
     */
    @POST("/square/moment/publishMoment")
    public Object publishMoment(@Body BaseParam<PublishMomentReq> param,Continuation<? super BaseResponse<Boolean>> continuation);

    /**
     * 删除评论
     */
    @POST("/square/comment/delComment")
    public Object delComment(@Body BaseParam<CommentIdReq> param,Continuation<? super BaseResponse<Boolean>> continuation);

    /**
     * 回复评论
     */
    @POST("/square/comment/replayComment")
    public Object replayComment(@Body BaseParam<ReplyCommentReq> param,Continuation<? super BaseResponse<Boolean>> continuation);

    /**
     * 通知消息列表
     */
    @POST("/square/notice/pageNotice")
    public Object getNoticeList(@Body BaseParam<NoticeReq> param,Continuation<? super BaseResponse<NoticeResp>> continuation);

    /**
     * 是否有未读消息
     */
    @POST("/square/notice/unreadMessages")
    public Object unreadMessages(@Body BaseParam<Object> param,Continuation<? super BaseResponse<Boolean>> continuation);
}
