/*
 * Connects a RankActivity to its layout. The tab strip, pager and container go into the activity's
 * fields, while the rule text and back image are looked up only to receive debounced click
 * listeners. unbind nulls the fields, removes both listeners and throws if called again.
 */
package os.imlive.miyin.ui.rank.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingScaleTabLayout;

import os.imlive.miyin.R;

public class RankActivity_ViewBinding implements Unbinder {
    public RankActivity target;

    /**
     * These views are click-only and have no activity field; they are kept so unbind can remove
     * their listeners.
     */
    public View rankRuleView;
    public View backImgView;

    /**
     * Searches the whole decor view, so the activity's content view must be set before this runs.
     */
    @UiThread
    public RankActivity_ViewBinding(RankActivity rankActivity) {
        this(rankActivity, rankActivity.getWindow().getDecorView());
    }

    @UiThread
    public RankActivity_ViewBinding(final RankActivity target, View view) {
        this.target = target;
        target.mTabSl = Utils.findRequiredViewAsType(view, R.id.rank_sl_tab, "field 'mTabSl'", SlidingScaleTabLayout.class);
        target.mPagerVpr = Utils.findRequiredViewAsType(view, R.id.rank_vpr_pager, "field 'mPagerVpr'", ViewPager.class);
        target.rankLl = Utils.findRequiredViewAsType(view, R.id.rank_ll, "field 'rankLl'", LinearLayoutCompat.class);

        // The rule text routes to onViewClicked, which takes no view. The back image below routes
        // to onViewClick with the view. The two method names differ by one letter.
        View rankRule = Utils.findRequiredView(view, R.id.rank_rule_tv, "method 'onViewClicked'");
        rankRuleView = rankRule;
        rankRule.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });

        View backImg = Utils.findRequiredView(view, R.id.back_img, "method 'onViewClick'");
        backImgView = backImg;
        backImg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RankActivity target = this.target;
        // A null target means unbind already ran, which leads to the exception.
        if (target != null) {
            this.target = null;
            target.mTabSl = null;
            target.mPagerVpr = null;
            target.rankLl = null;
            this.rankRuleView.setOnClickListener(null);
            this.rankRuleView = null;
            this.backImgView.setOnClickListener(null);
            this.backImgView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
