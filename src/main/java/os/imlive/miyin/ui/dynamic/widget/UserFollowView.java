/*
 * Shows a follow indicator. The constructor inflates the layout and sets the starting state from
 * an XML attribute, the image view is found lazily, and setFollow stores the flag and picks one of
 * two icons.
 */
package os.imlive.miyin.ui.dynamic.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import os.imlive.miyin.R;

@SuppressLint("CustomViewStyleable")
public final class UserFollowView extends ConstraintLayout {
    public boolean isFollow;
    /**
     * The first lookup happens through getIvFollow from setFollow in the constructor, after
     * inflation, so the view is already attached.
     */
    public final Lazy ivFollow$delegate = LazyKt.lazy(new Function0<ImageView>() {
        @Override
        public final ImageView invoke() {
            return UserFollowView.this.findViewById(R.id.follow);
        }
    });

    public UserFollowView(Context context) {
        this(context, null);
    }

    public UserFollowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserFollowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.view_user_follow, this);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.UserFollow);
        // Index 0 of the UserFollow styleable sets the starting state, false when the attribute is
        // missing; the array must be read before recycle.
        setFollow(array.getBoolean(0, false));
        array.recycle();
    }

    public final ImageView getIvFollow() {
        return (ImageView) this.ivFollow$delegate.getValue();
    }

    public final boolean isFollow() {
        return this.isFollow;
    }

    public final void setFollow(boolean isFollow) {
        this.isFollow = isFollow;
        ImageView iv = getIvFollow();
        // A layout without the follow id leaves only the flag updated.
        if (iv != null) {
            iv.setImageResource(isFollow ? R.mipmap.icon_focused : R.mipmap.icon_focus);
        }
    }
}
