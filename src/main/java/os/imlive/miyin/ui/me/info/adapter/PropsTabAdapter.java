package os.imlive.miyin.ui.me.info.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a list of fragments without titles; the callers draw their own tabs. The list is
 * kept by reference, so pages added before the pager first asks for its count are shown.
 */
public class PropsTabAdapter extends FragmentPagerAdapter {
    public List<? extends Fragment> mFragments;

    public PropsTabAdapter(FragmentManager fm, List<? extends Fragment> mFragments) {
        super(fm);
        this.mFragments = mFragments;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }
}
