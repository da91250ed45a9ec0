package os.imlive.miyin.ui.live.fragment;

import android.os.Bundle;
import android.view.View;

import java.util.List;

import os.imlive.miyin.data.model.LiveAudienceUser;

/**
 * The audience list page of AudienceListDialog (tabs 0 online, 1 VIP, 2 admins). It is the same
 * page RoomAudienceListDialog shows, so it takes everything (layout, binding, refreshData,
 * setOnUserClickListener) from RoomAudienceOnlineFragment.
 */
public class AudienceOnlineFragment extends RoomAudienceOnlineFragment {

    /** A list the dialog's answer brought before this page's views were made; shown once they are. */
    private List<LiveAudienceUser> pending;

    @Override
    public void refreshData(List<LiveAudienceUser> data) {
        if (mAdapter == null) {
            pending = data;
            return;
        }
        super.refreshData(data);
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        if (pending != null) {
            super.refreshData(pending);
            pending = null;
        }
    }

    public static AudienceOnlineFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        AudienceOnlineFragment fragment = new AudienceOnlineFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
