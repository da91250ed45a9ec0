/*
 * Feeds a ViewPager2 with a caller-supplied list of room fragments. Each page position maps
 * directly to the list entry at that index, and the page count is the list size, so both methods
 * read the same list.
 */
package os.imlive.miyin.ui.live.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import os.imlive.miyin.ui.live.fragment.BaseRoomFragment;

public final class LiveRoomVPAdapter extends FragmentStateAdapter {
    public List<? extends BaseRoomFragment> mList;

    public final List<BaseRoomFragment> getMList() {
        return (List<BaseRoomFragment>) mList;
    }

    /**
     * Replacing the list here does not notify the adapter, so the pager keeps its current pages
     * until a data change is signalled.
     */
    public final void setMList(List<? extends BaseRoomFragment> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.mList = list;
    }

    public LiveRoomVPAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, List<? extends BaseRoomFragment> list) {
        super(fragmentManager, lifecycle);
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        Intrinsics.checkNotNullParameter(list, "list");
        this.mList = list;
    }

    @Override
    public Fragment createFragment(int position) {
        // Returns the instance already held in the list rather than building one, so each position
        // needs its own fragment object.
        return this.mList.get(position);
    }

    @Override
    public int getItemCount() {
        return this.mList.size();
    }
}
