// Stand-in for FloatingText (com.ufreedom.uikit.FloatingText): a text that rises and fades above an anchor view,
// drawn in a layer over the activity's content.
package com.ufreedom.uikit;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class FloatingText {

    public static class FloatingTextBuilder {
        private final Activity activity;
        private int textColor = Color.RED;
        private int textSize = 14;
        private String textContent = "";
        private int offsetX;
        private int offsetY;

        public FloatingTextBuilder(Activity activity) {
            this.activity = activity;
        }

        public FloatingTextBuilder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        /** Text size in pixels. */
        public FloatingTextBuilder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public FloatingTextBuilder textContent(String textContent) {
            this.textContent = textContent;
            return this;
        }

        public FloatingTextBuilder offsetX(int offsetX) {
            this.offsetX = offsetX;
            return this;
        }

        public FloatingTextBuilder offsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public FloatingText build() {
            return new FloatingText(this);
        }
    }

    private static final int LAYER_TAG = 0x7f_f1_0a_71;

    private final FloatingTextBuilder b;
    private FrameLayout layer;

    private FloatingText(FloatingTextBuilder builder) {
        this.b = builder;
    }

    /** Finds (or adds) the floating layer over the activity's content. */
    public void attach2Window() {
        if (b.activity == null) return;
        // In this stub the layer is added inside android.R.id.content. FloatingText's builder also
        // takes a custom floating animator, which this stub has no setter for.
        ViewGroup content = b.activity.findViewById(android.R.id.content);
        if (content == null) return;
        View existing = content.findViewWithTag(LAYER_TAG);
        if (existing instanceof FrameLayout) {
            layer = (FrameLayout) existing;
        } else {
            layer = new FrameLayout(b.activity);
            layer.setTag(LAYER_TAG);
            layer.setClickable(false);
            content.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** Shows the text centred over [anchor], moved by the offsets, rising and fading for a second. */
    public void startFloating(View anchor) {
        if (layer == null || anchor == null) return;
        final TextView text = new TextView(b.activity);
        text.setText(b.textContent);
        text.setTextColor(b.textColor);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, b.textSize);
        layer.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int[] a = new int[2];
        int[] l = new int[2];
        anchor.getLocationInWindow(a);
        layer.getLocationInWindow(l);
        text.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        float x = a[0] - l[0] + (anchor.getWidth() - text.getMeasuredWidth()) / 2f + b.offsetX;
        float y = a[1] - l[1] + (anchor.getHeight() - text.getMeasuredHeight()) / 2f - b.offsetY;
        text.setX(x);
        text.setY(y);
        // In this stub the effect is fixed: over one second the text rises by three times its
        // measured height while fading out, and is then removed.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(text, "translationY", y, y - 3f * text.getMeasuredHeight()),
                ObjectAnimator.ofFloat(text, "alpha", 1f, 0f));
        set.setDuration(1000);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ViewGroup parent = (ViewGroup) text.getParent();
                if (parent != null) parent.removeView(text);
            }
        });
        set.start();
    }
}
