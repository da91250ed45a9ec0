package os.imlive.miyin.ui.me.income.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import java.util.List;

import os.imlive.miyin.ui.rank.adapter.CloseRankAdapter;

/**
 * Pages over ready-made views with a title each, for a tab strip bound to the pager.
 */
public class ExchangeTabAdapter extends CloseRankAdapter {
    public String[] mTabTitles;

    public ExchangeTabAdapter(List<View> mViews, String[] mTabTitles) {
        super(mViews);
        this.mTabTitles = mTabTitles;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTabTitles[position];
    }
}
