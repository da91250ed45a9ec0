package os.imlive.miyin.ui.live.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.base.BaseFragment;
import os.imlive.miyin.ui.live.adapter.PKInviteListAdapter;
import os.imlive.miyin.vm.PKViewModel;

/**
 * One tab of PK opponents: a pull-to-refresh list of anchors from the PK invite list, of the kind
 * the "queryType" argument names. A row's invite button posts a PKInviteEvent that the live room
 * turns into the invite. The subclass tells its tab index, which the rows are built with.
 */
public abstract class BaseOnlineFocusAnchorFragment extends BaseFragment {

    public static final int PAGE_SIZE = 20;

    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.fresh_layout)
    public SwipeRefreshLayout freshLayout;

    public String queryType;
    public PKViewModel mPKViewModel;
    public PKInviteListAdapter mAdapter;

    public abstract int getTabIndex();

    @Override
    public int getLayoutID() {
        return R.layout.fragment_online_focus_anchor;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            queryType = arguments.getString("queryType");
        }
        mPKViewModel = new ViewModelProvider(this).get(PKViewModel.class);
    }

    @Override
    public void initViews(View view) {
        mAdapter = new PKInviteListAdapter(getContext(), getTabIndex());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(mAdapter);
        freshLayout.setOnRefreshListener(this::loadData);
    }

    /**
     * Loads the first page again; a failed answer keeps the rows already shown.
     */
    @Override
    public void loadData() {
        mPKViewModel.fetchPKInviteList(0, PAGE_SIZE, queryType).observe(this, response -> {
            if (freshLayout != null) {
                freshLayout.setRefreshing(false);
            }
            if (response.succeed() && mAdapter != null) {
                mAdapter.setList(response.getData());
            }
        });
    }
}
