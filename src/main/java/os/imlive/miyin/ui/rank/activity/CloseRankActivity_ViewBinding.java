/*
 * Connects a CloseRankActivity to its views. It fills the pager, tab strip, back image and rule
 * text fields by id, sends back-image clicks to onViewClicked and sends rule-text clicks to
 * onClick. unbind clears those fields and listeners, and a second call throws.
 */
package os.imlive.miyin.ui.rank.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingScaleTabLayout;

import os.imlive.miyin.R;

public class CloseRankActivity_ViewBinding implements Unbinder {
    public CloseRankActivity target;

    public View backImgView;
    public View tvExplainView;

    /**
     * Uses the window's decor view as the search root, so the activity's content must already be
     * set.
     */
    @UiThread
    public CloseRankActivity_ViewBinding(CloseRankActivity closeRankActivity) {
        this(closeRankActivity, closeRankActivity.getWindow().getDecorView());
    }

    @UiThread
    public CloseRankActivity_ViewBinding(final CloseRankActivity target, View view) {
        this.target = target;
        target.viewPage = Utils.findRequiredViewAsType(view, R.id.view_page, "field 'viewPage'", ViewPager.class);
        View backImg = Utils.findRequiredView(view, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
        target.backImg = Utils.castView(backImg, R.id.back_img, "field 'backImg'", AppCompatImageView.class);
        backImgView = backImg;
        // The back click ignores the view and calls onViewClicked, which finishes the activity.
        backImg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
        target.slRelationTab = Utils.findRequiredViewAsType(view, R.id.sl_relation_tab, "field 'slRelationTab'", SlidingScaleTabLayout.class);
        View explain = Utils.findRequiredView(view, R.id.tv_rule_explain, "field 'tvExplain' and method 'onClick'");
        target.tvExplain = Utils.castView(explain, R.id.tv_rule_explain, "field 'tvExplain'", AppCompatTextView.class);
        tvExplainView = explain;
        // The rule text passes itself to onClick, whose id test matches it.
        explain.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CloseRankActivity closeRankActivity = this.target;
        // A null target means unbind already ran. That case throws below instead of returning
        // quietly.
        if (closeRankActivity != null) {
            this.target = null;
            closeRankActivity.viewPage = null;
            closeRankActivity.backImg = null;
            closeRankActivity.slRelationTab = null;
            closeRankActivity.tvExplain = null;
            // The listeners capture the activity, so they are removed along with the stored views.
            this.backImgView.setOnClickListener(null);
            this.backImgView = null;
            this.tvExplainView.setOnClickListener(null);
            this.tvExplainView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
