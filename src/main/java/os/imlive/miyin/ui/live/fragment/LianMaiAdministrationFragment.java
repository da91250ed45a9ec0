package os.imlive.miyin.ui.live.fragment;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.CallingUser;
import os.imlive.miyin.ui.live.adapter.UserLianMaiListAdapter;
import os.imlive.miyin.ui.live.dialog.LianMaiListDialog;
import os.imlive.miyin.ui.live.dialog.VoiceLianMaiDialog;

/**
 * Third tab of LianMaiListDialog: users now linked on mic, each with the time left, counted down
 * once a second. Tapping a row opens VoiceLianMaiDialog, where the anchor can hang that user up.
 */
public class LianMaiAdministrationFragment extends LianMaiTabFragment<CallingUser, List<CallingUser>, UserLianMaiListAdapter> {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (mAdapter != null) {
                mAdapter.refreshTime();
            }
            handler.postDelayed(this, 1000);
        }
    };

    public static LianMaiAdministrationFragment newInstance(long anchorId, long lid, LianMaiListDialog.OnMsgNUmber onMsgNUmber) {
        return withArgs(new LianMaiAdministrationFragment(), anchorId, lid, onMsgNUmber);
    }

    @Override
    protected UserLianMaiListAdapter createAdapter() {
        UserLianMaiListAdapter rowAdapter = new UserLianMaiListAdapter();
        rowAdapter.setOnItemClickListener((adapter, v, position) -> {
            CallingUser user = mAdapter.getItem(position);
            VoiceLianMaiDialog dialog = VoiceLianMaiDialog.newInstance(true, anchorId, user.getUuid(), lid);
            dialog.show(getChildFragmentManager(), "VoiceLianMaiDialog");
        });
        return rowAdapter;
    }

    @Override
    protected LiveData<BaseResponse<List<CallingUser>>> request() {
        return mLiveViewModel.callingUser(anchorId);
    }

    @Override
    protected List<CallingUser> listOf(List<CallingUser> data) {
        return data == null ? new ArrayList<>() : data;
    }

    @Override
    protected int countOf(List<CallingUser> data, List<CallingUser> list) {
        return list.size();
    }

    /**
     * The countdown starts again over the new rows: the old timers stop before the list changes,
     * the rows get their status, and the tick runs once a second.
     */
    @Override
    protected void showList(List<CallingUser> list) {
        cancleAllCountdownTimer();
        super.showList(list);
        mAdapter.initStatus();
        handler.postDelayed(tick, 1000);
    }

    /**
     * Stops the countdown; LianMaiListDialog calls it when it is dismissed.
     */
    public void cancleAllCountdownTimer() {
        handler.removeCallbacks(tick);
        if (mAdapter != null) {
            mAdapter.cancelAllTimers();
        }
    }

    @Override
    public void onDestroyView() {
        cancleAllCountdownTimer();
        super.onDestroyView();
    }
}
