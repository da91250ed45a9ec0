/*
 * Shows one of two lists of LiveUser rows for a user, switched by in-page tabs that share one
 * adapter and one RecyclerView. position picks the list, and offset, hasMore and loading track
 * paging for that list only. selectTab resets all three and empties the adapter before it loads
 * the new tab's first page. loadData calls fetchFollows or fetchFans according to position; when
 * the reply is for the tab still shown, it replaces or extends the rows. follow toggles a row's
 * relation on the server and, once that succeeds, updates the row's Relation and redraws the row.
 */
package os.imlive.miyin.ui.me.info.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.LiveUser;
import os.imlive.miyin.data.model.Relation;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.ui.base.BaseActivity;
import os.imlive.miyin.vm.RelationViewModel;

/**
 * The follow list (position 0) and the fans list (position 1) of the user in the "uid" extra. A
 * row opens that user's profile; on one's own lists ("isSelf") the button follows or unfollows.
 */
public class FanFollowListActivity extends BaseActivity {
    /**
     * Rows per request; a reply shorter than this counts as the last page.
     */
    public static final int PAGE_SIZE = 20;

    public AppCompatTextView tvFollowTab;
    public AppCompatTextView tvFansTab;
    public RecyclerView rv;
    public View emptyLl;

    /**
     * Whose lists are shown; 0 when the extra is missing.
     */
    public long uid;
    /**
     * 0 for follows, 1 for fans; each reply is checked against it to drop replies for a tab that
     * is no longer shown.
     */
    public int position;
    /**
     * Only on one's own lists is the follow button shown.
     */
    public boolean isSelf;
    /**
     * Rows of the current tab loaded so far, sent as the next request's start; zero means the next
     * reply replaces the list.
     */
    public int offset;
    public boolean hasMore = true;
    /**
     * Blocks a second request while one is pending; selectTab clears it so a new tab can load at
     * once.
     */
    public boolean loading;
    public RelationViewModel relationViewModel;
    public BaseQuickAdapter<LiveUser, BaseViewHolder> mAdapter;

    @Override
    public int getLayoutID() {
        return R.layout.activity_fan_follow_list;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        uid = getIntent().getLongExtra("uid", 0);
        position = getIntent().getIntExtra("position", 0);
        isSelf = getIntent().getBooleanExtra("isSelf", false);
        relationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
    }

    @Override
    public void initViews() {
        findViewById(R.id.back_img).setOnClickListener(v -> finish());
        tvFollowTab = findViewById(R.id.tv_follow_tab);
        tvFansTab = findViewById(R.id.tv_fans_tab);
        rv = findViewById(R.id.rv);
        emptyLl = findViewById(R.id.empty_ll);
        tvFollowTab.setOnClickListener(v -> selectTab(0));
        tvFansTab.setOnClickListener(v -> selectTab(1));
        mAdapter = new BaseQuickAdapter<LiveUser, BaseViewHolder>(R.layout.item_fan_follow) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, LiveUser item) {
                // Avatar and name are set only when the row carries user data; the bio and the
                // follow button are set either way.
                if (item.getUser() != null) {
                    ImageLoader.loadCircle(getContext(), item.getUser().getAvatar(), holder.getView(R.id.imv_head), R.drawable.comm_head_round);
                    holder.setText(R.id.tv_name, item.getUser().getName());
                }
                holder.setText(R.id.tv_bio, item.getBio());
                Relation relation = item.getRelation();
                // Hidden on others' lists and on rows without relation data.
                holder.setGone(R.id.tv_follow, !isSelf || relation == null);
                if (relation != null) {
                    // The label reflects the current state: hasFollow when followed, following
                    // otherwise.
                    holder.setText(R.id.tv_follow, relation.follow() ? R.string.hasFollow : R.string.following);
                }
            }
        };
        // Registering tv_follow sends its clicks to the child listener, so tapping the button
        // doesn't also open the profile.
        mAdapter.addChildClickViewIds(R.id.tv_follow);
        mAdapter.setOnItemChildClickListener((adapter, view, pos) -> follow(pos));
        mAdapter.setOnItemClickListener((adapter, view, pos) -> {
            LiveUser liveUser = mAdapter.getItem(pos);
            // A row without user data has no uid to open, so a tap on it does nothing.
            if (liveUser.getUser() != null) {
                startActivity(new Intent(this, UserInfoActivity.class).putExtra("uid", liveUser.getUser().getUid()));
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mAdapter);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Fires when a scroll settles at the bottom while the tab still has pages; the
                // loading flag in loadData stops overlapping requests.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1) && hasMore) {
                    loadData();
                }
            }
        });
        // Styles the tab named by the position extra.
        showTab();
    }

    @Override
    public void loadData() {
        if (loading) {
            return;
        }
        loading = true;
        // Captured so the reply can be compared with position when it arrives.
        final int tab = position;
        LiveData<BaseResponse<List<LiveUser>>> data = tab == 0
                ? relationViewModel.fetchFollows(uid, offset, PAGE_SIZE)
                : relationViewModel.fetchFans(uid, offset, PAGE_SIZE);
        data.observe(this, response -> {
            // Cleared even for a reply that is then dropped.
            loading = false;
            // A reply for a tab the user has left is dropped.
            if (tab != position) {
                return;
            }
            if (response.succeed() && response.getData() != null) {
                // Example: a first reply of 20 rows sets the list, keeps hasMore true and moves
                // offset to 20; a next reply of 5 rows is appended, sets hasMore false and moves
                // offset to 25.
                if (offset == 0) {
                    mAdapter.setList(response.getData());
                } else {
                    mAdapter.addData(response.getData());
                }
                hasMore = response.getData().size() >= PAGE_SIZE;
                offset += response.getData().size();
            } else if (!response.succeed()) {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
            // After a failed first page this shows the empty view; if earlier pages loaded, the
            // list stays.
            emptyLl.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    public void selectTab(int tab) {
        // Tapping the tab already shown does not reload it.
        if (tab == position) {
            return;
        }
        position = tab;
        offset = 0;
        hasMore = true;
        // A request still pending for the old tab can't block the new one; its reply is dropped
        // later by the tab check in loadData.
        loading = false;
        // Empties the rows so the adapter agrees with offset 0 before the new tab's first page.
        mAdapter.setList(null);
        showTab();
        loadData();
    }

    public void showTab() {
        tvFollowTab.setSelected(position == 0);
        tvFansTab.setSelected(position == 1);
        tvFollowTab.setTextColor(getResources().getColor(position == 0 ? R.color.main_text_color : R.color.main_color_c5c5c5));
        tvFansTab.setTextColor(getResources().getColor(position == 1 ? R.color.main_text_color : R.color.main_color_c5c5c5));
    }

    public void follow(int pos) {
        LiveUser liveUser = mAdapter.getItem(pos);
        Relation relation = liveUser.getRelation();
        if (liveUser.getUser() == null || relation == null) {
            return;
        }
        // The request asks for the opposite of the current state, and the row changes only after
        // the server confirms.
        boolean followTo = !relation.follow();
        relationViewModel.follow(followTo, liveUser.getUser().getUid()).observe(this, response -> {
            if (response.succeed()) {
                // This Relation is the object inside the row's item, so the redraw of pos reads
                // the new state.
                relation.setFollow(followTo);
                mAdapter.notifyItemChanged(pos);
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }
}
