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
import os.imlive.miyin.data.model.ApplyUser;
import os.imlive.miyin.data.model.VoiceUserList;
import os.imlive.miyin.ui.live.adapter.ShangMaiApplicationAdapter;
import os.imlive.miyin.ui.live.dialog.LianMaiListDialog;
import os.imlive.miyin.vm.LiveViewModel;

/**
 * Second tab of LianMaiListDialog: users who applied to link mic. Tapping a row lets that user on
 * mic (the anchor agrees). The count from the server goes to the dialog's tab title through
 * OnMsgNUmber.
 */
public class ShangMaiApplicationFragment extends Fragment {
    private static final int LIMIT = 50;

    private long anchorId;
    private long lid;
    private LianMaiListDialog.OnMsgNUmber onMsgNUmber;
    private LiveViewModel mLiveViewModel;
    private ShangMaiApplicationAdapter mAdapter;
    private View emptyView;

    public static ShangMaiApplicationFragment newInstance(long anchorId, long lid, LianMaiListDialog.OnMsgNUmber onMsgNUmber) {
        ShangMaiApplicationFragment fragment = new ShangMaiApplicationFragment();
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
        mAdapter = new ShangMaiApplicationAdapter();
        // The list reloads after the anchor agrees, so the accepted user leaves it.
        mAdapter.setOnItemClickListener((adapter, v, position) -> {
            VoiceUserList user = mAdapter.getItem(position);
            mLiveViewModel.voiceAnchorAgreeInvite(user.getUuid(), lid).observe(getViewLifecycleOwner(), response -> {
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
        mLiveViewModel.applyUser(anchorId, 0, LIMIT).observe(getViewLifecycleOwner(), response -> {
            ApplyUser data = response.succeed() ? response.getData() : null;
            if (data == null) {
                if (!response.succeed()) {
                    FloatingApplication.getInstance().showToast(response.getMsg());
                }
                return;
            }
            mAdapter.setList(data.getVoiceUserList() == null ? new ArrayList<>() : data.getVoiceUserList());
            emptyView.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            if (onMsgNUmber != null) {
                onMsgNUmber.setMsgNumber(data.getCount());
            }
        });
    }
}
