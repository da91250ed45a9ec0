package os.imlive.miyin.ui.live.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.CallingUser;
import os.imlive.miyin.ui.live.adapter.UserLianMaiListAdapter;
import os.imlive.miyin.ui.live.dialog.LianMaiListDialog;
import os.imlive.miyin.ui.live.dialog.VoiceLianMaiDialog;
import os.imlive.miyin.vm.LiveViewModel;

/**
 * Third tab of LianMaiListDialog: users now linked on mic, each with the time left, counted down
 * once a second. Tapping a row opens VoiceLianMaiDialog, where the anchor can hang that user up.
 */
public class LianMaiAdministrationFragment extends Fragment {
    private long anchorId;
    private long lid;
    private LianMaiListDialog.OnMsgNUmber onMsgNUmber;
    private LiveViewModel mLiveViewModel;
    private UserLianMaiListAdapter mAdapter;
    private View emptyView;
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
        LianMaiAdministrationFragment fragment = new LianMaiAdministrationFragment();
        Bundle args = new Bundle();
        args.putLong("anchorUuid", anchorId);
        args.putLong("lid", lid);
        fragment.setArguments(args);
        fragment.onMsgNUmber = onMsgNUmber;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            anchorId = getArguments().getLong("anchorUuid");
            lid = getArguments().getLong("lid");
        }
        mLiveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lian_mai_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyView = view.findViewById(R.id.emptyView);
        RecyclerView rv = view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new UserLianMaiListAdapter();
        mAdapter.setOnItemClickListener((adapter, v, position) -> {
            CallingUser user = mAdapter.getItem(position);
            VoiceLianMaiDialog dialog = VoiceLianMaiDialog.newInstance(true, anchorId, user.getUuid(), lid);
            dialog.show(getChildFragmentManager(), "VoiceLianMaiDialog");
        });
        rv.setAdapter(mAdapter);
        refreshData();
    }

    public void refreshData() {
        if (mAdapter == null || getView() == null) {
            return;
        }
        mLiveViewModel.callingUser(anchorId).observe(getViewLifecycleOwner(), response -> {
            if (!response.succeed()) {
                FloatingApplication.getInstance().showToast(response.getMsg());
                return;
            }
            List<CallingUser> list = response.getData() == null ? new ArrayList<>() : response.getData();
            cancleAllCountdownTimer();
            mAdapter.setList(list);
            mAdapter.initStatus();
            emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            if (onMsgNUmber != null) {
                onMsgNUmber.setMsgNumber(list.size());
            }
            handler.postDelayed(tick, 1000);
        });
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
