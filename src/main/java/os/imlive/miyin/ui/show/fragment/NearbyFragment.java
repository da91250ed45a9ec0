/*
 * The nearby tab; index 2 matches its third slot, the page that triggers the location prompt.
 */
package os.imlive.miyin.ui.show.fragment;

/**
 * 附近
 */
public class NearbyFragment extends BaseLiveFragment {

    public static NearbyFragment newInstance() {
        return new NearbyFragment();
    }


    @Override
    public int getTabIndex() {
        return 2;
    }
}
