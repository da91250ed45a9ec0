/*
 * Pairs an array of tab titles with a list of online and followed anchor fragments for a
 * FragmentPagerAdapter. The page count comes from the title array, so the fragment list needs at
 * least as many entries as there are titles.
 */
package os.imlive.miyin.ui.live.adapter;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import os.imlive.miyin.ui.live.fragment.BaseOnlineFocusAnchorFragment;

public class OnlineFocusAnchorTabAdapter extends FragmentPagerAdapter {

    public List<BaseOnlineFocusAnchorFragment> fragmentList;
    public String[] mTabTitles;

    public OnlineFocusAnchorTabAdapter(FragmentManager fragmentManager,
                                       String[] strings,
                                       List<BaseOnlineFocusAnchorFragment> fragment) {
        super(fragmentManager);
        mTabTitles = strings;
        fragmentList = fragment;
    }

    @Override
    public int getCount() {
        // The page count comes from the titles, not from fragmentList.
        return mTabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // A fragment still in the list keeps its index. One that has been removed returns
        // POSITION_NONE, so after notifyDataSetChanged the pager drops its page.
        int index = fragmentList.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;

    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTabTitles[position];
    }
}
