/*
 * A BaseOnlineFocusAnchorFragment that reports tab index 1 and receives its queryType string
 * through the arguments bundle set in newInstance.
 */
package os.imlive.miyin.ui.live.fragment;

import android.os.Bundle;

public class FocusAnchorFragment extends BaseOnlineFocusAnchorFragment {
    public static FocusAnchorFragment newInstance(String queryType) {
        Bundle bundle = new Bundle();
        bundle.putString("queryType", queryType);
        FocusAnchorFragment focusAnchorFragment = new FocusAnchorFragment();
        focusAnchorFragment.setArguments(bundle);
        return focusAnchorFragment;
    }

    @Override
    public int getTabIndex() {
        return 1;
    }
}
