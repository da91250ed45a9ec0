/*
 * Hosts four ranking tabs (glamour, rich, family and vitality) in a ViewPager under a sliding tab
 * strip, opening on the tab index given to start. initVariables builds the titles, the four
 * SubRankFragment pages created with indexes 0 to 3, and the adapter, and it reads the starting
 * position. initViews depends on that having run, since it attaches the adapter and selects the
 * position. The shown tab's title is reported through MobAgent.pushBrowseRank when the screen
 * opens and when a tab is selected.
 */
package os.imlive.miyin.ui.rank.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingScaleTabLayout;

import java.util.ArrayList;

import os.imlive.miyin.R;
import os.imlive.miyin.data.http.UrlConfig;
import os.imlive.miyin.ui.WebViewActivity;
import os.imlive.miyin.ui.base.BaseActivity;
import os.imlive.miyin.ui.rank.adapter.RankTabAdapter;
import os.imlive.miyin.ui.rank.fragment.SubRankFragment;
import os.imlive.miyin.util.MobAgent;

import thirdparty.android.app.statusbar.StatusBarUtil;

public class RankActivity extends BaseActivity {

    @BindView(R.id.rank_sl_tab)
    public SlidingScaleTabLayout mTabSl;
    @BindView(R.id.rank_vpr_pager)
    public ViewPager mPagerVpr;
    @BindView(R.id.rank_ll)
    public LinearLayoutCompat rankLl;

    /**
     * 数据源
     */
    public ArrayList<SubRankFragment> mFragments;
    /**
     * Tab titles, in the same order as mFragments and as the index checks in the page listener and
     * the switch.
     */
    public String mTabTitles[];

    public RankTabAdapter mAdapter;
    /**
     * The tab to open on. It stays 0 when there is no intent or no position extra.
     */
    public int position = 0;

    /**
     * Opens on the first tab, because no position extra is sent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RankActivity.class);
        context.startActivity(intent);
    }

    /**
     * position selects the opening tab: 0 is glamour, 1 rich, 2 family and 3 vitality.
     */
    public static void start(Context context, int position) {
        Intent intent = new Intent(context, RankActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_rank;
    }

    @Override
    public void initVariables(@Nullable Bundle bundle) {
        mTabTitles = new String[]{getString(R.string.rank_glamour), getString(R.string.rank_rich), getString(R.string.rank_family), getString(R.string.rank_vitality)};
        // Each newInstance argument matches its page index; keep it in step with the title order
        // above.
        SubRankFragment glamourFragment = SubRankFragment.newInstance(0);
        SubRankFragment richFragment = SubRankFragment.newInstance(1);
        SubRankFragment familyFragment = SubRankFragment.newInstance(2);
        SubRankFragment vitalityFragment = SubRankFragment.newInstance(3);
        mFragments = new ArrayList<>();
        mFragments.add(glamourFragment);
        mFragments.add(richFragment);
        mFragments.add(familyFragment);
        mFragments.add(vitalityFragment);
        mAdapter = new RankTabAdapter(getSupportFragmentManager(), mTabTitles, mFragments);
        Intent intent = getIntent();
        if (intent != null) {
            position = intent.getIntExtra("position", 0);
        }
    }

    @Override
    public void initViews() {
        mPagerVpr.setAdapter(mAdapter);
        // With a limit of 4 for four pages, every page stays alive once it has been created.
        mPagerVpr.setOffscreenPageLimit(mTabTitles.length);
        mPagerVpr.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    MobAgent.pushBrowseRank(RankActivity.this, getString(R.string.rank_glamour));
                } else if (position == 1) {
                    MobAgent.pushBrowseRank(RankActivity.this, getString(R.string.rank_rich));
                } else if (position == 2) {
                    MobAgent.pushBrowseRank(RankActivity.this, getString(R.string.rank_family));
                } else if (position == 3) {
                    MobAgent.pushBrowseRank(RankActivity.this, getString(R.string.rank_vitality));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mTabSl.setViewPager(mPagerVpr);
        // The switch reports the opening tab using the raw position. ViewPager clamps an index
        // past the end, so a position of 7 shows page 3, but the switch matches no case and
        // reports nothing.
        mPagerVpr.setCurrentItem(position);
        switch (position) {
            case 0:
                MobAgent.pushBrowseRank(RankActivity.this, getString(R.string.rank_glamour));
                break;
            case 1:
                MobAgent.pushBrowseRank(RankActivity.this, getString(R.string.rank_rich));
                break;
            case 2:
                MobAgent.pushBrowseRank(RankActivity.this, getString(R.string.rank_family));
                break;
            case 3:
                MobAgent.pushBrowseRank(RankActivity.this, getString(R.string.rank_vitality));
                break;
        }
    }

    @Override
    public void loadData() {

    }

    /**
     * The binding wires this method to back_img alone, and the id check is its only guard.
     */
    @OnClick(R.id.back_img)
    public void onViewClick(View view) {
        if (view.getId() == R.id.back_img) {
            finish();
        }
    }

    /**
     * Ignores both arguments and always makes the status bar translucent for this screen.
     */
    @Override
    public void setStatusBar(int color, boolean darkFont) {
        StatusBarUtil.setTranslucent(this);
    }

    /**
     * Opens the rank rule URL in WebViewActivity.
     */
    @OnClick(R.id.rank_rule_tv)
    public void onViewClicked() {
        startActivity(WebViewActivity.newIntent(this, UrlConfig.getRankRule()));
    }
}
