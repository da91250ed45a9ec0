/*
 * Butter Knife binding for LiveListFragment: looks up its five view fields from the source view
 * and wires the search, go-live and rank buttons to target.onClick. Each clickable view is kept in
 * its own field so unbind can detach its listener. unbind then nulls the target's fields and may
 * run only once.
 */
package os.imlive.miyin.ui.show.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingScaleTabLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;

public class LiveListFragment_ViewBinding implements Unbinder {
    public LiveListFragment target;

    public View searchIvView;
    public View imvLiveView;
    public View ivRankView;

    @UiThread
    public LiveListFragment_ViewBinding(final LiveListFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'mSearchIv' and method 'onClick'");
        target.mSearchIv = Utils.castView(view, R.id.iv_search, "field 'mSearchIv'", AppCompatImageView.class);
        searchIvView = view;
        // The debouncing listener forwards clicks to onClick, which branches on the clicked view's
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imv_live, "field 'mImvLive' and method 'onClick'");
        target.mImvLive = Utils.castView(view, R.id.imv_live, "field 'mImvLive'", ImageView.class);
        imvLiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTabSl = Utils.findRequiredViewAsType(source, R.id.sl_tab, "field 'mTabSl'", SlidingScaleTabLayout.class);
        target.mPagerVpr = Utils.findRequiredViewAsType(source, R.id.vp_live_list, "field 'mPagerVpr'", ViewPager.class);
        target.imvBg = Utils.findRequiredViewAsType(source, R.id.imv_bg, "field 'imvBg'", ImageView.class);
        // The rank button has no field in the fragment; only its click is bound, so ivRankView is
        // the only reference kept to it.
        view = Utils.findRequiredView(source, R.id.iv_rank, "method 'onClick'");
        ivRankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchIv = null;
        target.mImvLive = null;
        target.mTabSl = null;
        target.mPagerVpr = null;
        target.imvBg = null;

        // Removing the listeners stops late clicks from calling onClick on a fragment whose view
        // fields are already null.
        searchIvView.setOnClickListener(null);
        searchIvView = null;
        imvLiveView.setOnClickListener(null);
        imvLiveView = null;
        ivRankView.setOnClickListener(null);
        ivRankView = null;
    }
}
