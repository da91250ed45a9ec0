package os.imlive.miyin.ui.live.fragment;

import android.os.Bundle;

/**
 * The audience list page of AudienceListDialog (tabs 0 online, 1 VIP, 2 admins). It is the same
 * page RoomAudienceListDialog shows, so it takes everything (layout, binding, refreshData,
 * setOnUserClickListener) from RoomAudienceOnlineFragment.
 */
public class AudienceOnlineFragment extends RoomAudienceOnlineFragment {

    public static AudienceOnlineFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        AudienceOnlineFragment fragment = new AudienceOnlineFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
