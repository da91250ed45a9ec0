package os.imlive.miyin.ui.live.fragment;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.R;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.VoiceRecentActiveList;
import os.imlive.miyin.data.model.VoiceUserList;
import os.imlive.miyin.ui.live.adapter.RecentlyActiveAdapter;
import os.imlive.miyin.ui.live.dialog.LianMaiListDialog;

/**
 * First tab of LianMaiListDialog: users recently active in the live, each with an invite button.
 * The count from the server goes to the dialog's tab title through OnMsgNUmber.
 */
public class RecentlyActiveFragment extends LianMaiTabFragment<VoiceUserList, VoiceRecentActiveList, RecentlyActiveAdapter> {
    private static final int LIMIT = 50;

    public static RecentlyActiveFragment newInstance(long anchorId, long lid, LianMaiListDialog.OnMsgNUmber onMsgNUmber) {
        return withArgs(new RecentlyActiveFragment(), anchorId, lid, onMsgNUmber);
    }

    @Override
    protected RecentlyActiveAdapter createAdapter() {
        RecentlyActiveAdapter rowAdapter = new RecentlyActiveAdapter(getActivity());
        rowAdapter.addChildClickViewIds(R.id.tv_invitation_status);
        // Status 1 is already invited; only the others send an invite, and the list reloads after.
        rowAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            VoiceUserList user = mAdapter.getItem(position);
            if (user.getStatus() == 1) {
                return;
            }
            reloadAfter(mLiveViewModel.voiceInvite(user.getUuid(), lid));
        });
        return rowAdapter;
    }

    @Override
    protected LiveData<BaseResponse<VoiceRecentActiveList>> request() {
        return mLiveViewModel.voiceRecentActiveUser(anchorId, lid, 0, LIMIT);
    }

    @Override
    protected List<VoiceUserList> listOf(VoiceRecentActiveList data) {
        if (data == null) {
            return null;
        }
        return data.getActiveUserList() == null ? new ArrayList<>() : data.getActiveUserList();
    }

    @Override
    protected int countOf(VoiceRecentActiveList data, List<VoiceUserList> list) {
        return data.getCount();
    }
}
