/*
 * LikeCommentReq wraps a LikeComment and ListMomentReq wraps a LikeMoment, each built from isLike
 * and momentId as given, in a new BaseParam.
 */
package os.imlive.miyin.ui.dynamic.entity;

import os.imlive.miyin.data.http.param.BaseParam;

public final class LikeMomentKt {
    public static final BaseParam<LikeComment> LikeCommentReq(boolean isLike, long momentId) {
        return new BaseParam<>(new LikeComment(isLike,momentId));
    }

    public static final BaseParam<LikeMoment> ListMomentReq(boolean isLike, long momentId) {
        return new BaseParam<>(new LikeMoment(isLike,momentId));
    }
}
