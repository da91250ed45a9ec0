package os.imlive.miyin.ui.dynamic.entity;

import kotlin.jvm.internal.Intrinsics;

import os.imlive.miyin.data.model.UserBase;

public final class CommentKt {
    /**
     * Either side without user info yields a null uid, and both uids are then passed to Intrinsics.areEqual.
     */
    public static final boolean isPostUser(Comment comment, Moment moment) {
        Intrinsics.checkNotNullParameter(comment, "<this>");
        Intrinsics.checkNotNullParameter(moment, "moment");
        UserBase userInfo = comment.getUserInfo();
        Long valueOf = userInfo == null ? null : Long.valueOf(userInfo.getUid());
        UserBase userInfo2 = moment.getUserInfo();
        Long valueOf2 = userInfo2 == null ? null : Long.valueOf(userInfo2.getUid());
        return Intrinsics.areEqual(valueOf, valueOf2);
    }
}
