/*
 * Shows recommended anchors in a three-column grid and follows the ones still marked. loadData
 * fetches them and puts each anchor that has a user base into mSelected. The adapter edits that
 * same map on taps, so followSelected sends whatever is marked when the button is pressed. Both
 * buttons end in toMain.
 */
package os.imlive.miyin.ui.login.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.Anchor;
import os.imlive.miyin.ui.MainActivity;
import os.imlive.miyin.ui.base.BaseActivity;
import os.imlive.miyin.ui.login.adapter.RecommendFollowAdapter;
import os.imlive.miyin.vm.RelationViewModel;
import os.imlive.miyin.vm.SearchViewModel;

/**
 * After registration: nine recommended anchors, all marked to follow. "Follow" follows the marked
 * ones in one request and opens the main screen; "skip" opens it straight away.
 */
public class RecommendFollowActivity extends BaseActivity {

    public RecommendFollowAdapter mAdapter;
    public SearchViewModel mSearchViewModel;
    public RelationViewModel mRelationViewModel;
    /**
     * Shared with the adapter through setMap. It is keyed by uid, so an anchor is marked at most
     * once; the adapter adds and removes entries, and this class reads the keys.
     */
    public Map<Long, Anchor> mSelected = new HashMap<>();

    @Override
    public int getLayoutID() {
        return R.layout.activity_recommend_follow;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        mSearchViewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        mRelationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
    }

    @Override
    public void initViews() {
        RecyclerView rv = findViewById(R.id.rv_recommend);
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new RecommendFollowAdapter(0);
        // Taps on the corner mark reach the adapter's child click listener, which switches that
        // anchor's mark.
        mAdapter.addChildClickViewIds(R.id.follow_state_img);
        mAdapter.setMap(mSelected);
        rv.setAdapter(mAdapter);
        findViewById(R.id.tv_skip).setOnClickListener(v -> toMain());
        findViewById(R.id.tv_follow).setOnClickListener(v -> followSelected());
    }

    @Override
    public void loadData() {
        // Called with 0 and 9. Anchors without a user base are listed but never marked, since they
        // have no uid to key them by. A failed answer or null data leaves the grid empty.
        mSearchViewModel.fetchRecommendAnchorsRegister(0, 9).observe(this, response -> {
            if (response.succeed() && response.getData() != null) {
                List<Anchor> list = response.getData();
                for (Anchor anchor : list) {
                    if (anchor.getUserBase() != null) {
                        mSelected.put(anchor.getUserBase().getUid(), anchor);
                    }
                }
                mAdapter.setList(list);
            }
        });
    }

    private void followSelected() {
        if (mSelected.isEmpty()) {
            toMain();
            return;
        }
        showDialog();
        // The request gets its own list copied from the map's keys. The main screen opens after
        // any answer, success or not, so a failed follow does not keep the user here.
        mRelationViewModel.followMulti(new ArrayList<>(mSelected.keySet())).observe(this, response -> {
            cancelDialog();
            toMain();
        });
    }

    private void toMain() {
        Intent intent = MainActivity.newIntent(this);
        // Clearing the task removes the screens below, so back from the main screen does not
        // return to registration.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
