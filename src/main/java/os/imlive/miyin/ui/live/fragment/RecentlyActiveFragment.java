package os.imlive.miyin.ui.live.fragment;

import android.os.Bundle;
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

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.VoiceRecentActiveList;
import os.imlive.miyin.data.model.VoiceUserList;
import os.imlive.miyin.ui.live.adapter.RecentlyActiveAdapter;
import os.imlive.miyin.ui.live.dialog.LianMaiListDialog;
import os.imlive.miyin.vm.LiveViewModel;

/**
 * First tab of LianMaiListDialog: users recently active in the live, each with an invite button.
 * The count from the server goes to the dialog's tab title through OnMsgNUmber.
 */
public class RecentlyActiveFragment extends Fragment {
    private static final int LIMIT = 50;

    private long anchorId;
    private long lid;
    private LianMaiListDialog.OnMsgNUmber onMsgNUmber;
    private LiveViewModel mLiveViewModel;
    private RecentlyActiveAdapter mAdapter;
    private View emptyView;

    public static RecentlyActiveFragment newInstance(long anchorId, long lid, LianMaiListDialog.OnMsgNUmber onMsgNUmber) {
        RecentlyActiveFragment fragment = new RecentlyActiveFragment();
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
        mAdapter = new RecentlyActiveAdapter(getActivity());
        mAdapter.addChildClickViewIds(R.id.tv_invitation_status);
        // Status 1 is already invited; only the others send an invite, and the list reloads after.
        mAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            VoiceUserList user = mAdapter.getItem(position);
            if (user.getStatus() == 1) {
                return;
            }
            mLiveViewModel.voiceInvite(user.getUuid(), lid).observe(getViewLifecycleOwner(), response -> {
                if (response.succeed()) {
                    refreshData();
                } else {
                    FloatingApplication.getInstance().showToast(response.getMsg());
                }
            });
        });
        rv.setAdapter(mAdapter);
        refreshData();
    }

    public void refreshData() {
        if (mAdapter == null || getView() == null) {
            return;
        }
        mLiveViewModel.voiceRecentActiveUser(anchorId, lid, 0, LIMIT).observe(getViewLifecycleOwner(), response -> {
            VoiceRecentActiveList data = response.succeed() ? response.getData() : null;
            if (data == null) {
                if (!response.succeed()) {
                    FloatingApplication.getInstance().showToast(response.getMsg());
                }
                return;
            }
            mAdapter.setList(data.getActiveUserList() == null ? new ArrayList<>() : data.getActiveUserList());
            emptyView.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            if (onMsgNUmber != null) {
                onMsgNUmber.setMsgNumber(data.getCount());
            }
        });
    }
}
