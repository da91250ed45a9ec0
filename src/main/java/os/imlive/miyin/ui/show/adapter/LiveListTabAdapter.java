/*
 * Feeds a ViewPager with fragments and tab titles held in two parallel public fields; the page
 * count comes from the titles, so the fragment list must hold at least as many entries.
 */
package os.imlive.miyin.ui.show.adapter;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import os.imlive.miyin.ui.show.fragment.BaseLiveFragment;

public class LiveListTabAdapter extends FragmentStatePagerAdapter {
    public String[] mTabTitles;
    public List<BaseLiveFragment> mFragments;

    public LiveListTabAdapter(FragmentManager fm, String[] tabTitles, List<BaseLiveFragment> fragments) {
        super(fm);
        mTabTitles = tabTitles;
        mFragments = fragments;
    }

    @Override
    public int getCount() {
        return mTabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // A fragment still in the list reports its current index, and one no longer in it reports
        // POSITION_NONE, so after notifyDataSetChanged the pager drops removed pages and moves
        // pages whose index changed.
        int index = mFragments.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTabTitles[position];
    }
}
