package os.imlive.miyin.ui.live.fragment;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.ApplyUser;
import os.imlive.miyin.data.model.VoiceUserList;
import os.imlive.miyin.ui.live.adapter.ShangMaiApplicationAdapter;
import os.imlive.miyin.ui.live.dialog.LianMaiListDialog;

/**
 * Second tab of LianMaiListDialog: users who applied to link mic. Tapping a row lets that user on
 * mic (the anchor agrees). The count from the server goes to the dialog's tab title through
 * OnMsgNUmber.
 */
public class ShangMaiApplicationFragment extends LianMaiTabFragment<VoiceUserList, ApplyUser, ShangMaiApplicationAdapter> {
    private static final int LIMIT = 50;

    public static ShangMaiApplicationFragment newInstance(long anchorId, long lid, LianMaiListDialog.OnMsgNUmber onMsgNUmber) {
        return withArgs(new ShangMaiApplicationFragment(), anchorId, lid, onMsgNUmber);
    }

    @Override
    protected ShangMaiApplicationAdapter createAdapter() {
        ShangMaiApplicationAdapter rowAdapter = new ShangMaiApplicationAdapter();
        // The list reloads after the anchor agrees, so the accepted user leaves it.
        rowAdapter.setOnItemClickListener((adapter, v, position) -> {
            VoiceUserList user = mAdapter.getItem(position);
            reloadAfter(mLiveViewModel.voiceAnchorAgreeInvite(user.getUuid(), lid));
        });
        return rowAdapter;
    }

    @Override
    protected LiveData<BaseResponse<ApplyUser>> request() {
        return mLiveViewModel.applyUser(anchorId, 0, LIMIT);
    }

    @Override
    protected List<VoiceUserList> listOf(ApplyUser data) {
        if (data == null) {
            return null;
        }
        return data.getVoiceUserList() == null ? new ArrayList<>() : data.getVoiceUserList();
    }

    @Override
    protected int countOf(ApplyUser data, List<VoiceUserList> list) {
        return data.getCount();
    }
}
