/*
 * Supplies the main screen's pages to a ViewPager by position. Positions 0 to 4 each create a new
 * fragment, and any other position yields null. The page count is the length of the array passed
 * in, or 4 when that array is null.
 */
package os.imlive.miyin.ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import os.imlive.miyin.ui.dynamic.fragment.DynamicSquareFragment;
import os.imlive.miyin.ui.home.fragment.EntertainFragment;
import os.imlive.miyin.ui.msg.fragment.MsgFragmentFull;
import os.imlive.miyin.ui.my.fragment.MyFragment;
import os.imlive.miyin.ui.show.fragment.LiveListFragment;

public class MainTabAdapter extends FragmentPagerAdapter {

    /**
     * Only its length is used, and that length sets the page count. For example, five entries
     * expose positions 0 to 4.
     */
    public int[] mTabTitles;

    public MainTabAdapter(FragmentManager fm, int[] tabTitles) {
        super(fm);
        mTabTitles = tabTitles;
    }

    @Override
    public int getCount() {
        return mTabTitles == null ? 4 : mTabTitles.length;
    }

    @NonNull
    @Override
    public Fragment getItem(int pos) {
        switch (pos) {
            case 0:
                return EntertainFragment.newInstance();
            case 1:
                return LiveListFragment.newInstance();
            case 2:
                return DynamicSquareFragment.Companion.newInstance();
            case 3:
                return MsgFragmentFull.newInstance(false);
            case 4:
                return MyFragment.newInstance();
            default:
                return null;
        }
    }
}
