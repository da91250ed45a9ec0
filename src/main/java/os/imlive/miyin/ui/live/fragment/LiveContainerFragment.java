/*
 * Container page that shows the live fragments in a ScrollableViewPager. initVariables reads the
 * optional Anchor from the arguments and builds the page list, which holds one LiveFragment for
 * that anchor, along with the adapter. initViews must run after it, because it sizes the offscreen
 * limit and picks the starting page from that list. While pages scroll, a LiveClearFragment page
 * shows its leave icon only at zero offset. setViewPagerScrollable lets outside code lock swiping.
 */
package os.imlive.miyin.ui.live.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.Anchor;
import os.imlive.miyin.ui.base.BaseFragment;
import os.imlive.miyin.ui.live.adapter.LiveTabAdapter;
import os.imlive.miyin.ui.widget.ScrollableViewPager;

/**
 * 开播、直播页面的容器页面
 */
public class LiveContainerFragment extends BaseFragment {

    public Anchor mAnchor;

    @BindView(R.id.live_container_vp_container)
    public ScrollableViewPager mContainerVp;

    //定义fragment集合，用于承载fragment
    public List<Fragment> mFragments;
    public LiveTabAdapter mAdapter;
    @BindView(R.id.tv_test)
    public TextView mTextView;

    public static LiveContainerFragment newInstance(Anchor anchor) {
        Bundle args = new Bundle();
        args.putParcelable("anchor", anchor);
        LiveContainerFragment fragment = new LiveContainerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_live_container;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mAnchor = bundle.getParcelable("anchor");
        }

        mFragments = new ArrayList<>();
        mFragments.add(LiveFragment.newInstance(mAnchor));

        mAdapter = new LiveTabAdapter(getChildFragmentManager(), mFragments);
    }

    @Override
    public void initViews(View view) {
        // The limit equals the page count, so every page stays created while it is offscreen.
        mContainerVp.setOffscreenPageLimit(mFragments.size());
        mContainerVp.setAdapter(mAdapter);
        // With one page this opens page 0. With two or more pages it opens page 1, the second
        // entry.
        mContainerVp.setCurrentItem(mFragments.size() <= 1 ? 0 : 1);
        mContainerVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the leftmost visible page, and positionOffsetPixels is 0 only when
                // that page rests fully in place. The icon therefore hides mid-swipe and comes
                // back once the pager settles.
                Fragment fragment = mFragments.get(position);
                if (fragment instanceof LiveClearFragment) {
                    ((LiveClearFragment) fragment).setLeaveIvVisible(positionOffsetPixels == 0);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
    }

    @Override
    public void loadData() {

    }

    @OnClick({R.id.tv_test})
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    public void setViewPagerScrollable(boolean scrollable) {
        mContainerVp.setScrollable(scrollable);
    }

}
