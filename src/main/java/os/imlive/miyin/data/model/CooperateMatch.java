/*
 * Pairs a follow flag with a UserBase, and Gson fills both from JSON. The constructor and setUser
 * reject a null user.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * @Description: 合作动态 - 顶部 匹配 用户实体
 */
public final class CooperateMatch {

    @SerializedName("follow")
    public boolean follow;
    @SerializedName("user")
    public UserBase user;

    public CooperateMatch(boolean follow, UserBase user) {
        // The Kotlin Intrinsics check throws at once, naming user, when null is passed. Gson
        // builds classes that have no no-arg constructor without running a constructor, so a
        // parsed instance can still hold a null user.
        Intrinsics.checkNotNullParameter(user, "user");
        this.follow = follow;
        this.user = user;
    }

    public final boolean getFollow() {
        return follow;
    }

    public final UserBase getUser() {
        return user;
    }

    public final void setFollow(boolean follow) {
        this.follow = follow;
    }

    public final void setUser(UserBase userBase) {
        // "<set-?>" is the parameter name the check reports; the setter keeps the constructor's
        // non-null rule.
        Intrinsics.checkNotNullParameter(userBase, "<set-?>");
        this.user = userBase;
    }
}
