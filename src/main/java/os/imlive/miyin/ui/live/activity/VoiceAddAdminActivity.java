/*
 * Screen for choosing users to add as room admins, with a follow list and a fans list in a pager
 * that the two tab labels switch. Views and fragments come from Kotlin Lazy delegates through
 * getter methods. initViews puts the follow fragment at index 0 and the fans fragment at index 1
 * before the adapter is first built. onViewClick maps tab taps to those indices through
 * selectMyGuard, which keeps the isFollow flag, label colours, bottom indicators and current page
 * in step.
 */
package os.imlive.miyin.ui.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.base.BaseActivity;
import os.imlive.miyin.ui.live.fragment.RoomAddFansListFragment;
import os.imlive.miyin.ui.live.fragment.RoomAddFollowListFragment;
import os.imlive.miyin.ui.me.info.adapter.PropsTabAdapter;
import os.imlive.miyin.ui.widget.NoScrollViewPager;

public final class VoiceAddAdminActivity extends BaseActivity {
    /**
     * True while the fans page (index 1) is selected and false while the follow page (index 0) is.
     * It starts false, matching the pager's first page, and onViewClick reads it to ignore taps on
     * the tab already shown.
     */
    public boolean isFollow;
    /**
     * Each view delegate runs findViewById on its first getValue and returns that cached result,
     * even null, from then on.
     */
    public final Lazy titleTv$delegate =
            LazyKt.lazy(
                    () -> {
                        return (AppCompatTextView) VoiceAddAdminActivity.this.findViewById(R.id.title_tv);
                    });
    public final Lazy tvFans$delegate =
            LazyKt.lazy(
                    () -> {
                        return (AppCompatTextView) VoiceAddAdminActivity.this.findViewById(R.id.tv_fans);
                    });
    public final Lazy tvFollow$delegate =
            LazyKt.lazy(
                    () -> {
                        return (AppCompatTextView) VoiceAddAdminActivity.this.findViewById(R.id.tv_follow);
                    });
    public final Lazy propsVprPager$delegate =
            LazyKt.lazy(
                    () -> {
                        return (NoScrollViewPager)
                                VoiceAddAdminActivity.this.findViewById(R.id.props_vpr_pager);
                    });
    public final Lazy tvRightBottom$delegate =
            LazyKt.lazy(
                    () -> {
                        return (TextView) VoiceAddAdminActivity.this.findViewById(R.id.tv_right_bottom);
                    });
    public final Lazy tvLeftBottom$delegate =
            LazyKt.lazy(
                    () -> {
                        return (TextView) VoiceAddAdminActivity.this.findViewById(R.id.tv_left_bottom);
                    });
    /**
     * Filled only in initViews. The adapter delegate is handed this same list, so both fragments
     * must be added before getMAdapter is first called.
     */
    public final List<Fragment> mFragmentList = new ArrayList<>();
    public final Lazy maAddFansListFragment$delegate =
            LazyKt.lazy(
                    () -> {
                        return new RoomAddFansListFragment();
                    });
    public final Lazy maAddFollowListFragment$delegate =
            LazyKt.lazy(
                    () -> {
                        return new RoomAddFollowListFragment();
                    });
    public final Lazy mAdapter$delegate =
            LazyKt.lazy(
                    () -> {
                        return new PropsTabAdapter(
                                VoiceAddAdminActivity.this.getSupportFragmentManager(), VoiceAddAdminActivity.this.mFragmentList);
                    });

    private final PropsTabAdapter getMAdapter() {
        return (PropsTabAdapter) this.mAdapter$delegate.getValue();
    }

    private final RoomAddFansListFragment getMaAddFansListFragment() {
        return (RoomAddFansListFragment) this.maAddFansListFragment$delegate.getValue();
    }

    private final RoomAddFollowListFragment getMaAddFollowListFragment() {
        return (RoomAddFollowListFragment) this.maAddFollowListFragment$delegate.getValue();
    }

    /**
     * tv1 is the label being selected and gets the dark colour, and tv2 gets the grey one.
     * Right-bottom shows only when isFollow is true, left-bottom only when it is false. Tapping
     * fans passes (fans, follow, true, 1): fans turns dark, right-bottom shows, left-bottom hides,
     * and the pager moves to page 1.
     */
    private final void selectMyGuard(
            AppCompatTextView tv1, AppCompatTextView tv2, boolean isFollow, int pagerIndex) {
        if (tv1 != null) {
            tv1.setTextColor(getResources().getColor(R.color.color_3E3E43));
        }
        View tvRightBottom = getTvRightBottom();
        if (tvRightBottom != null) {
            tvRightBottom.setVisibility(isFollow ? View.VISIBLE : View.GONE);
        }
        View tvLeftBottom = getTvLeftBottom();
        if (tvLeftBottom != null) {
            tvLeftBottom.setVisibility(!!isFollow ? View.GONE : View.VISIBLE);
        }
        if (tv2 != null) {
            tv2.setTextColor(getResources().getColor(R.color.color_8B8B8E));
        }
        this.isFollow = isFollow;
        // Skips the page change if the index is past the pages, as it would be before initViews
        // fills the list; the colours and flag still update.
        if (this.mFragmentList.size() > pagerIndex) {
            NoScrollViewPager propsVprPager = getPropsVprPager();
            if (propsVprPager != null) {
                propsVprPager.setCurrentItem(pagerIndex);
            }
        }
    }

    private final void setTitle(String title) {
        TextView titleTv = getTitleTv();
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }

    public final NoScrollViewPager getPropsVprPager() {
        return (NoScrollViewPager) this.propsVprPager$delegate.getValue();
    }

    public final AppCompatTextView getTitleTv() {
        return (AppCompatTextView) this.titleTv$delegate.getValue();
    }

    public final AppCompatTextView getTvFans() {
        return (AppCompatTextView) this.tvFans$delegate.getValue();
    }

    public final AppCompatTextView getTvFollow() {
        return (AppCompatTextView) this.tvFollow$delegate.getValue();
    }

    public final TextView getTvLeftBottom() {
        return (TextView) this.tvLeftBottom$delegate.getValue();
    }

    public final TextView getTvRightBottom() {
        return (TextView) this.tvRightBottom$delegate.getValue();
    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
    }

    @Override
    public void initViews() {
        // Index 0 is the follow list and index 1 the fans list, which are the indices onViewClick
        // passes to selectMyGuard.
        this.mFragmentList.add(getMaAddFollowListFragment());
        this.mFragmentList.add(getMaAddFansListFragment());
        ViewPager propsVprPager = getPropsVprPager();
        if (propsVprPager != null) {
            // This is the first getMAdapter call, so the adapter is created here with the filled
            // list.
            propsVprPager.setAdapter(getMAdapter());
        }
        NoScrollViewPager propsVprPager2 = getPropsVprPager();
        if (propsVprPager2 != null) {
            propsVprPager2.setNoScroll(true);
        }
    }

    @Override
    public void loadData() {
        String string = getResources().getString(R.string.add_admin);
        setTitle(string);
    }

    /**
     * The binding class routes back_img, tv_fans, tv_follow and iv_search here; any other id falls
     * to default and does nothing.
     */
    @OnClick
    public final void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                return;
            case R.id.iv_search:
                startActivity(new Intent(this, VoiceSearchFansFollowActivity.class));
                return;
            case R.id.tv_fans:
                // Acts only while the follow page is current, so a repeated tap on the selected
                // fans tab does nothing.
                if (!this.isFollow) {
                    selectMyGuard(getTvFans(), getTvFollow(), true, 1);
                    return;
                }
                return;
            case R.id.tv_follow:
                // Likewise, a tap on follow does nothing while the follow page is already shown.
                if (this.isFollow) {
                    selectMyGuard(getTvFollow(), getTvFans(), false, 0);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_voice_add_admin;
    }
}
