/*
 * Supplies a tab pager with fragments and titles passed in by the caller, returning each page and
 * its title by position from the two shared collections.
 */
package os.imlive.miyin.ui.dynamic.adapter;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class ListTabAdapter extends FragmentStatePagerAdapter {

    public List<? extends Fragment> mFragments;
    public String[] mTabTitles;

    public ListTabAdapter(FragmentManager fm, String[] tabTitles, List<? extends Fragment> fragments) {
        super(fm);
        mTabTitles = tabTitles;
        mFragments = fragments;
    }

    @Override
    public int getCount() {
        // The count comes from the titles array, so the fragment list must hold at least as many
        // entries for getItem to succeed at every position.
        return mTabTitles.length;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {

        return mFragments.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // A fragment no longer in the list gets POSITION_NONE, so notifyDataSetChanged makes the
        // pager remove it; any other fragment moves to its current index.
        int index = mFragments.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTabTitles[position];
    }
}
