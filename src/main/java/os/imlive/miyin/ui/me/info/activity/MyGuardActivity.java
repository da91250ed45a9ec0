/*
 * Two tabs share one RecyclerView, and each tab has its own adapter. showTab attaches the adapter
 * for position and restyles the tab labels; loadData fetches the current tab's list. selectTab
 * sets position, then calls showTab and then loadData, so the reply fills the adapter already
 * attached. Each adapter keeps its rows across switches, and each visit to a tab fetches its whole
 * list again, without paging.
 */
package os.imlive.miyin.ui.me.info.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.GuardListInfo;
import os.imlive.miyin.ui.PageRouter;
import os.imlive.miyin.ui.base.BaseActivity;
import os.imlive.miyin.ui.me.info.adapter.GuardMeAdapter;
import os.imlive.miyin.ui.me.info.adapter.MyGuardAdapter;
import os.imlive.miyin.vm.UserViewModel;

/**
 * The signed-in user's guards: tab 0 lists the anchors this user guards (getMyGuardData), tab 1
 * the users guarding this user (getGuardDataByMe), whose rows offer a renewal link.
 */
public class MyGuardActivity extends BaseActivity {

    public AppCompatTextView tvMyGuardTab;
    public AppCompatTextView tvGuardMeTab;
    public RecyclerView rv;
    public View emptyLl;

    /**
     * 0 or 1; it starts at 0, as nothing sets it from the intent.
     */
    public int position;
    public UserViewModel userViewModel;
    public MyGuardAdapter myGuardAdapter;
    public GuardMeAdapter guardMeAdapter;

    @Override
    public int getLayoutID() {
        return R.layout.activity_my_guard;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
    }

    @Override
    public void initViews() {
        findViewById(R.id.back_img).setOnClickListener(v -> finish());
        tvMyGuardTab = findViewById(R.id.tv_my_guard_tab);
        tvGuardMeTab = findViewById(R.id.tv_guard_me_tab);
        rv = findViewById(R.id.rv);
        emptyLl = findViewById(R.id.empty_ll);
        myGuardAdapter = new MyGuardAdapter();
        guardMeAdapter = new GuardMeAdapter();
        // Only the second tab's rows have a clickable renewal view.
        guardMeAdapter.addChildClickViewIds(R.id.tv_renew);
        guardMeAdapter.setOnItemChildClickListener((adapter, view, pos) -> {
            String renewUrl = guardMeAdapter.getItem(pos).getRenewUrl();
            // A row without a renewal link does nothing on tap.
            if (!TextUtils.isEmpty(renewUrl)) {
                PageRouter.jumpToWebViewActivity(this, renewUrl);
            }
        });
        // No adapter is set here; showTab attaches the one for the current position.
        rv.setLayoutManager(new LinearLayoutManager(this));
        tvMyGuardTab.setOnClickListener(v -> selectTab(0));
        tvGuardMeTab.setOnClickListener(v -> selectTab(1));
        showTab();
    }

    @Override
    public void loadData() {
        // Captured so a reply that arrives after a tab switch can be recognised.
        final int tab = position;
        (tab == 0 ? userViewModel.getMyGuardData() : userViewModel.getGuardDataByMe()).observe(this, response -> {
            // Dropping a late reply keeps it from setting the empty view of the tab now shown.
            if (tab != position) {
                return;
            }
            if (response.succeed()) {
                GuardListInfo info = response.getData();
                if (tab == 0) {
                    // A successful reply without data empties the tab.
                    myGuardAdapter.setList(info == null ? new ArrayList<>() : info.getMyGuardList());
                } else {
                    guardMeAdapter.setList(info == null ? new ArrayList<>() : info.getMyGuardList());
                }
            } else {
                // On failure the adapter keeps its earlier rows, so a tab seen before still shows
                // them.
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
            // Counted from the shown tab's own adapter, so the empty view matches what is on
            // screen.
            int count = tab == 0 ? myGuardAdapter.getData().size() : guardMeAdapter.getData().size();
            emptyLl.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        });
    }

    public void selectTab(int tab) {
        // Tapping the tab already shown does not fetch again.
        if (tab == position) {
            return;
        }
        position = tab;
        showTab();
        loadData();
    }

    public void showTab() {
        // Swapping adapters keeps each tab's rows, so the old list of that tab shows until the new
        // reply arrives.
        rv.setAdapter(position == 0 ? myGuardAdapter : guardMeAdapter);
        tvMyGuardTab.setSelected(position == 0);
        tvGuardMeTab.setSelected(position == 1);
        tvMyGuardTab.setTextColor(getResources().getColor(position == 0 ? R.color.main_text_color : R.color.main_color_c5c5c5));
        tvGuardMeTab.setTextColor(getResources().getColor(position == 1 ? R.color.main_text_color : R.color.main_color_c5c5c5));
    }
}
