/*
 * The hot tab; index 0 matches its first slot in LiveListFragment's page list, the default page.
 */
package os.imlive.miyin.ui.show.fragment;

/**
 * 热门
 */
public class HotLiveFragment extends BaseLiveFragment {

    public static HotLiveFragment newInstance() {
        return new HotLiveFragment();
    }


    @Override
    public int getTabIndex() {
        return 0;
    }
}
