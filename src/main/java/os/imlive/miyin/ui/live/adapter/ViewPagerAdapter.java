/*
 * Serves a list of room fragments to a ViewPager, one page per entry, and exposes that list
 * through getMList.
 */
package os.imlive.miyin.ui.live.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import os.imlive.miyin.ui.live.fragment.BaseRoomFragment;

public final class ViewPagerAdapter extends FragmentPagerAdapter {

    public final List<BaseRoomFragment> mList;

    @Override
    public int getCount() {
        return this.mList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return this.mList.get(position);
    }

    public final List<BaseRoomFragment> getMList() {
        return this.mList;
    }

    public ViewPagerAdapter(FragmentManager fragmentManager, List<? extends BaseRoomFragment> list) {
        // Behavior 1 is FragmentPagerAdapter's resume-only-current-fragment mode, so only the
        // visible page reaches the resumed state. The caller's list is kept itself, not copied.
        super(fragmentManager, 1);
        this.mList = (List<BaseRoomFragment>)list;
    }

}
