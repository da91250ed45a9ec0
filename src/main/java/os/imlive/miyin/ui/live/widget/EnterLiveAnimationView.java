/*
 * Runs a queue of entrance banners one at a time. addEnterAnimation enqueues a wrapper and calls
 * showNext only when nothing is showing. showNext takes one wrapper and runs a slide-in, hold and
 * slide-out animator set; its end listener posts the next showNext to a main-thread handler.
 * isShowing is the shared flag that keeps a second chain from starting. clearView empties the
 * queue, cancels the animation and pending posts, and discards the TextView so the next banner
 * rebuilds it. setFragmentActivity must be called first, because showNext stops while the activity
 * is null or finishing.
 */
package os.imlive.miyin.ui.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.LinkedList;

import os.imlive.miyin.data.im.payload.PayloadWrapper;

/**
 * The room's entrance banner (ROOM_CAR / ULIVE_CAR): each entrance slides in from the right with
 * the text the parser prepared (getContentShow), stays, and slides out to the left; entrances
 * arriving meanwhile wait their turn. While a banner shows, the global listener is told -1 (make
 * room for it) and, when it has gone, 1.
 */
public class EnterLiveAnimationView extends FrameLayout {

    public interface GlobalListener {
        void changeGlobal(int status);
    }

    /**
     * Each banner takes 500 ms in, 2500 ms held and 500 ms out, 3500 ms in total.
     */
    private static final long SLIDE_MILLIS = 500;
    private static final long STAY_MILLIS = 2500;

    /**
     * Entrances wait here in arrival order, and poll takes from the head.
     */
    private final LinkedList<PayloadWrapper> queue = new LinkedList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FragmentActivity fragmentActivity;
    private GlobalListener globalListener;
    private AnimatorSet animatorSet;
    private TextView bannerTv;
    private boolean isShowing;

    public EnterLiveAnimationView(Context context) {
        super(context);
    }

    public EnterLiveAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFragmentActivity(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }

    public void setGlobalListener(GlobalListener globalListener) {
        this.globalListener = globalListener;
    }

    public void addEnterAnimation(PayloadWrapper wrapper) {
        if (wrapper == null) {
            return;
        }
        queue.add(wrapper);
        // While a banner is showing, the new entry just waits; the running banner's end listener
        // picks it up later.
        if (!isShowing) {
            showNext();
        }
    }

    private void showNext() {
        // An empty queue, or a missing or finishing activity, ends the chain and clears isShowing,
        // so the next add starts a new chain. In the activity case the polled wrapper is dropped.
        PayloadWrapper wrapper = queue.poll();
        if (wrapper == null || fragmentActivity == null || fragmentActivity.isFinishing()) {
            isShowing = false;
            return;
        }
        isShowing = true;
        // The TextView is built lazily and reused for later entrances. clearView nulls it after
        // removeAllViews, so it is built again after a clear.
        if (bannerTv == null) {
            bannerTv = new TextView(getContext());
            bannerTv.setTextColor(Color.WHITE);
            bannerTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            bannerTv.setSingleLine(true);
            bannerTv.setEllipsize(TextUtils.TruncateAt.END);
            int pad = (int) (10 * getResources().getDisplayMetrics().density);
            bannerTv.setPadding(pad, pad / 2, pad, pad / 2);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xCC7B3FF2);
            bg.setCornerRadius(pad * 2);
            bannerTv.setBackground(bg);
            addView(bannerTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.START));
        }
        String content = wrapper.getContentShow();
        // The prepared content is parsed as HTML; null becomes an empty string.
        bannerTv.setText(Html.fromHtml(content == null ? "" : content));
        bannerTv.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
        if (globalListener != null) {
            // One -1 is sent per banner before it slides in, paired with a 1 from the end listener
            // or from clearView.
            globalListener.changeGlobal(-1);
        }
        // The slide distance is the full screen width, so the banner starts and ends off screen.
        // At 1080px it moves in from 1080 to 0 and out from 0 to -1080.
        float width = getResources().getDisplayMetrics().widthPixels;
        ObjectAnimator in = ObjectAnimator.ofFloat(bannerTv, "translationX", width, 0f);
        in.setDuration(SLIDE_MILLIS);
        ObjectAnimator out = ObjectAnimator.ofFloat(bannerTv, "translationX", 0f, -width);
        out.setDuration(SLIDE_MILLIS);
        // The delay counts from the end of the slide-in, so the slide-out starts at 3000 ms.
        out.setStartDelay(STAY_MILLIS);
        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(in, out);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            // AnimatorSet calls onAnimationEnd after onAnimationCancel as well. This flag stops a
            // cancelled run from sending 1 again or starting the next banner, since clearView
            // handles both itself.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (canceled) {
                    return;
                }
                bannerTv.setVisibility(GONE);
                if (globalListener != null) {
                    globalListener.changeGlobal(1);
                }
                // Posting starts the next banner after this end callback has returned, rather than
                // from inside the animator's own listener dispatch.
                handler.post(() -> showNext());
            }
        });
        animatorSet.start();
    }

    /** Drops the queue and the banner showing (the room is closing or switching). */
    public void clearView() {
        queue.clear();
        // Removes any pending showNext, so no banner starts after the clear.
        handler.removeCallbacksAndMessages(null);
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        // While a chain is active, the listener is told 1 to undo the -1 sent for the banner.
        if (isShowing && globalListener != null) {
            globalListener.changeGlobal(1);
        }
        isShowing = false;
        removeAllViews();
        bannerTv = null;
    }
}
