/*
 * The follow tab; index 1 matches its second slot in LiveListFragment's page list.
 */
package os.imlive.miyin.ui.show.fragment;

/**
 * 关注
 */
public class FollowLiveFragment extends BaseLiveFragment {

    public static FollowLiveFragment newInstance() {
        return new FollowLiveFragment();
    }


    @Override
    public int getTabIndex() {
        return 1;
    }
}
