/*
 * Shows a day tab and a week tab of relation rankings for the id passed as the "tid" extra, with a
 * back button and an optional rule dialog. initVariables reads tid. initViews needs tid already
 * set, because it hands tid to both pages before placing them in a ViewPager under a sliding tab
 * strip.
 */
package os.imlive.miyin.ui.rank.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingScaleTabLayout;

import java.util.ArrayList;

import os.imlive.miyin.R;
import os.imlive.miyin.data.http.UrlConfig;
import os.imlive.miyin.data.model.RankPeriod;
import os.imlive.miyin.ui.base.BaseActivity;
import os.imlive.miyin.ui.rank.adapter.RankTabAdapter;
import os.imlive.miyin.ui.rank.fragment.RelationsRankFragment;
import os.imlive.miyin.ui.widget.CommonWebViewDialog;
import os.imlive.miyin.util.HideConfigUtil;

public class CloseRankActivity extends BaseActivity {

    @BindView(R.id.sl_relation_tab)
    public SlidingScaleTabLayout slRelationTab;
    @BindView(R.id.view_page)
    public ViewPager viewPage;
    @BindView(R.id.back_img)
    public AppCompatImageView backImg;
    @BindView(R.id.tv_rule_explain)
    public AppCompatTextView tvExplain;
    /**
     * The ranking subject id from the launch intent, or 0 when the extra is absent.
     */
    public long tid;
    public RelationsRankFragment mDayRankFragment;
    public RelationsRankFragment mWeekRankFragment;
    public ArrayList<Fragment> mFragments;
    public String[] mTabTitles;
    public RankTabAdapter mAdapter;

    @Override
    public int getLayoutID() {
        return R.layout.activity_close_rank;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initVariables(@Nullable Bundle cicle) {
        tid = getIntent().getLongExtra("tid", 0);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        // Titles and fragments share one order, day first and then week. Keep the two lists in
        // step when adding a tab.
        mTabTitles = new String[]{"今日", "本周"};
        mDayRankFragment = new RelationsRankFragment();
        // Each page is asked to refresh with this activity, the subject id, its own period and 1,
        // before it is attached to the pager.
        mDayRankFragment.refresh(this, tid, RankPeriod.DAILY, 1);
        mWeekRankFragment = new RelationsRankFragment();
        mWeekRankFragment.refresh(this, tid, RankPeriod.WEEKLY, 1);
        mFragments = new ArrayList<>();
        mFragments.add(mDayRankFragment);
        mFragments.add(mWeekRankFragment);
        mAdapter = new RankTabAdapter(getSupportFragmentManager(), mTabTitles, mFragments);
        viewPage.setAdapter(mAdapter);
        // The limit equals the tab count of 2, so the pager keeps both pages alive while
        // switching.
        viewPage.setOffscreenPageLimit(mTabTitles.length);
        slRelationTab.setViewPager(viewPage);
        // When the intimate list rules flag in the hide config is set, the rule text is removed,
        // so its click handler can no longer be reached.
        if (HideConfigUtil.Companion.getInstance().getIntimateListRules()) {
            tvExplain.setVisibility(View.GONE);
        }
    }


    @OnClick(R.id.back_img)
    public void onViewClicked() {
        finish();
    }

    /**
     * The binding attaches this method only to tv_rule_explain, so the id check passes for the
     * clicks it routes. It opens the lucky-rule URL in a web dialog.
     */
    @OnClick(R.id.tv_rule_explain)
    public void onClick(View view) {
        if (view.getId() == R.id.tv_rule_explain) {
            CommonWebViewDialog.newInstance(UrlConfig.getLuckyRule()).show(getSupportFragmentManager(), "redPacketWebViewDialog");
        }
    }

    /**
     * There is no separate load step; both pages are refreshed in initViews.
     */
    @Override
    public void loadData() {
    }


}
