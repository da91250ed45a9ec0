/*
 * A ConstraintLayout badge for a PK win streak that inflates view_straight_win into itself and
 * looks its child views up lazily. It listens on the default EventBus from construction until it
 * is detached from the window. update() decides whether a streak icon exists, sets visibility and
 * loads the icon with GlideLoader. The PK-start animation event then reads that stored decision to
 * show or hide the badge, and endPk hides it.
 */
package os.imlive.miyin.ui.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.ThreadMode;

import os.imlive.miyin.util.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.image.GlideLoader;

public final class StraightWinView extends ConstraintLayout {

    public final Lazy ivStraightWinDelegate;
    public final Lazy tvTimesDelegate;
    /**
     * True only after update() received isStraightWin with a non-null, non-empty icon;
     * onAnimateEnd reads it.
     */
    private boolean hasWinStreakIcon;

    public StraightWinView(Context context) {
        // Mask 6 sets bits 2 and 4, so the five-argument constructor replaces attrs with null and
        // defStyleAttr with 0.
        this(context, null, 0, 6, null);
    }

    public StraightWinView(Context context, AttributeSet attrs) {
        // Mask 4 keeps attrs and replaces only defStyleAttr with 0.
        this(context, attrs, 0, 4, null);
    }

    public void destroy() {
    }

    public final void update(String winStreakIcon, boolean isStraightWin) {
        LogUtil.e("winStreakIcon = " + winStreakIcon);
        // For example, update("", true) and update(icon, false) both give false, and the view is
        // set to GONE.
        hasWinStreakIcon = isStraightWin && winStreakIcon != null && winStreakIcon.length() > 0;
        setVisibility(hasWinStreakIcon ? VISIBLE : GONE);
        // The icon is loaded whatever the visibility turned out to be.
        GlideLoader.loadObject(getContext(), winStreakIcon, getIvStraightWin());
    }

    public final void endPk() {
        // hasWinStreakIcon is left as it is, so a later PK-start event with show true can display
        // the badge again.
        setVisibility(View.GONE);
    }

    public StraightWinView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // findViewById is deferred until the first getter call, which happens after inflate below
        // has added the children.
        this.ivStraightWinDelegate = LazyKt.lazy((Function0) (new Function0<ImageView>() {

            public final ImageView invoke() {
                return (ImageView) StraightWinView.this.findViewById(os.imlive.miyin.R.id.ivStraightWin);
            }
        }));
        this.tvTimesDelegate = LazyKt.lazy((Function0) (new Function0<TextView>() {

            public final TextView invoke() {
                return (TextView) StraightWinView.this.findViewById(os.imlive.miyin.R.id.tvTimes);
            }
        }));
        inflate(context, os.imlive.miyin.R.layout.view_straight_win, this);
        // Guarded because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private final ImageView getIvStraightWin() {
        Lazy delegate = this.ivStraightWinDelegate;
        return (ImageView) delegate.getValue();
    }

    private final TextView getTvTimes() {
        Lazy delegate = this.tvTimesDelegate;
        return (TextView) delegate.getValue();
    }

    /**
     * Delivered on the main thread, so changing visibility here is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onAnimateEnd(LivePKView.LivePkStartAnimateEnd e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // The PK start animation event can hide the badge, and shows it only for a streak set by update().
        setVisibility(e.getShow() && hasWinStreakIcon ? VISIBLE : GONE);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Registration happens only in the constructor, so the view stops receiving events once it
        // has been detached.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    /**
     * Bit 2 of mask replaces attrs with null, and bit 4 replaces defStyleAttr with 0.
     */
    public StraightWinView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
