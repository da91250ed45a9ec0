/*
 * Feeds a ViewPager2 with a fixed list of expression fragments. The list set in the constructor is
 * the single source: its size is the page count, and each page is the fragment instance already
 * stored at that index.
 */
package os.imlive.miyin.ui.live.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

import os.imlive.miyin.ui.live.fragment.BaseExpressionFragment;

public final class ExpressionAdapter extends FragmentStateAdapter {
    public ArrayList<BaseExpressionFragment> mList;

    public ExpressionAdapter(FragmentManager fragmentManager,
                             Lifecycle lifecycle,
                             ArrayList<BaseExpressionFragment> list
                             ) {
        super(fragmentManager,lifecycle);
        setMList(list);
    }

    public final ArrayList<BaseExpressionFragment> getMList() {
        return mList;
    }

    public final void setMList(ArrayList<BaseExpressionFragment> arrayList) {
        mList = arrayList;
    }

    @Override
    public Fragment createFragment(int position) {
        Object fragment = getMList().get(position);
        return (Fragment) fragment;
    }

    @Override
    public int getItemCount() {
        // The list must be set before the pager asks for a count. A null list would throw here.
        return getMList().size();
    }
}
