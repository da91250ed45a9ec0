/*
 * Pages a fixed list of LevelDetailFragment instances, with each tab title taken from a parallel
 * string array at the same index.
 */
package os.imlive.miyin.ui.me.info.adapter;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import os.imlive.miyin.ui.me.info.fragment.LevelDetailFragment;

public class LevelTabAdapter extends FragmentPagerAdapter {
    public String[] mTabTitles;
    public List<LevelDetailFragment> mFragments;

    public LevelTabAdapter(FragmentManager fm, String[] mTabTitles, List<LevelDetailFragment> mFragments) {
        super(fm);
        this.mTabTitles = mTabTitles;
        this.mFragments = mFragments;
    }

    @Override
    public int getCount() {
        // The page count comes from the titles, so mFragments needs at least as many entries or
        // getItem fails on the extra positions.
        return mTabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Fragments still in the list keep or move to their index, and ones no longer present
        // return POSITION_NONE so the pager drops them on notifyDataSetChanged.
        int index = mFragments.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTabTitles[position];
    }
}
