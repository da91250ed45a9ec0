/*
 * Serves a fixed list of prebuilt fragments to a ViewPager2, one page per list entry.
 */
package os.imlive.miyin.ui.live.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public final class ViewPager2CommonAdapter extends FragmentStateAdapter {

    public final List<Fragment> list;

    @Override
    public Fragment createFragment(int position) {
        // Returns the prebuilt instance at that position rather than building a new one.
        return this.list.get(position);
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    public ViewPager2CommonAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, List<? extends Fragment> list) {
        super(fragmentManager, lifecycle);
        // The cast keeps the caller's own list, not a copy.
        this.list = (List<Fragment>) list;
    }

}
