package os.imlive.miyin.data.http.service;

import java.util.List;

import m.w.d_2;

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

import w.a0.a;
import w.a0.m_2;

/**
 * The public modifiers are redundant because interface methods are already public. Every method
 * returns Object, with its BaseResponse type given only on the last argument. delMoment,
 * likeMoment, likeComment, publishMoment, delComment, replayComment and unreadMessages carry
 * Boolean data. That Boolean is null when the reply has no data, so unboxing it to boolean throws.
 * Check succeed() first and compare with Boolean.TRUE.
 */
public interface DynamicSquareService {
    /**
     * 轮播图
     */
    @m_2("/m/banner/list")
    public
    Object banner(@a BaseParam<Object> param,d_2<? super BaseResponse<List<DynamicBanner>>> continuation);

    /**
     * 获取动态内容列表
     */
    @m_2("/square/moment/listMoment")
    public Object getMomentList(@a BaseParam<MomentReq> param,d_2<? super BaseResponse<MomentResp>> continuation);

    /**
     *获取动态详情
     */
    @m_2("/square/moment/getMomentDetail")
    public Object getMomentDetail(@a BaseParam<MomentDetailReq> param, d_2<? super BaseResponse<Moment>> continuation);

    /**
     * 删除动态详情
     */
    @m_2("/square/moment/delMoment")
    public Object delMoment(@a BaseParam<MomentDetailReq> param, d_2<? super BaseResponse<Boolean>> continuation);

    /**
     * 为动态点赞
     */
    @m_2("/square/moment/likeMoment")
    public Object likeMoment(@a BaseParam<LikeMoment> param,d_2<? super BaseResponse<Boolean>> continuation);

    /**
     * 获取评论列表
     * 评论时间倒序
     */
    @m_2("/square/comment/pageComment")
    public Object getCommentList(@a BaseParam<CommentReq> param,d_2<? super BaseResponse<CommentResp>> continuation);

    /**
     * 为评论点赞
     */
    @m_2("/square/comment/likeComment")
    public Object likeComment(@a BaseParam<LikeComment> param,d_2<? super BaseResponse<Boolean>> continuation);

    /**
     * 发布动态
     */
    @m_2("/square/moment/publishMoment")
    public Object publishMoment(@a BaseParam<PublishMomentReq> param,d_2<? super BaseResponse<Boolean>> continuation);

    /**
     * 删除评论
     */
    @m_2("/square/comment/delComment")
    public Object delComment(@a BaseParam<CommentIdReq> param,d_2<? super BaseResponse<Boolean>> continuation);

    /**
     * 回复评论
     */
    @m_2("/square/comment/replayComment")
    public Object replayComment(@a BaseParam<ReplyCommentReq> param,d_2<? super BaseResponse<Boolean>> continuation);

    /**
     * 通知消息列表
     */
    @m_2("/square/notice/pageNotice")
    public Object getNoticeList(@a BaseParam<NoticeReq> param,d_2<? super BaseResponse<NoticeResp>> continuation);

    /**
     * 是否有未读消息
     */
    @m_2("/square/notice/unreadMessages")
    public Object unreadMessages(@a BaseParam<Object> param,d_2<? super BaseResponse<Boolean>> continuation);
}
