/*
 * Serves ready-made fragments to a tab pager, with the title at the same index as each fragment.
 */
package os.imlive.miyin.ui.rank.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Rank pages with their tab titles; the title array and the fragment list go index by index.
 */
public class RankTabAdapter extends FragmentPagerAdapter {
    public String[] mTabTitles;
    public List<? extends Fragment> mFragments;

    public RankTabAdapter(FragmentManager fm, String[] mTabTitles, List<? extends Fragment> mFragments) {
        super(fm);
        this.mTabTitles = mTabTitles;
        this.mFragments = mFragments;
    }

    @Override
    public int getCount() {
        // The count comes from the titles, so the fragment list needs at least as many entries or
        // getItem throws for the extra titles.
        return mTabTitles.length;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTabTitles[position];
    }
}
