/*
 * Looks up a user by a numeric id typed into the keyword box and lists the matches. Each match has
 * an add button that grants that user admin status. Every text change either clears the list or
 * starts a search through the live-manage view model. Replies arrive as observed LiveData and
 * update the adapter and the no-result tip. The adapter's list is the shared state: each search
 * replaces it, and a successful add marks the matching entries by uuid.
 */
package os.imlive.miyin.ui.me.info.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;
import java.util.Objects;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.CommonFollowFansInfo;
import os.imlive.miyin.ui.base.BaseActivity;
import os.imlive.miyin.ui.me.info.adapter.AddAdminAdapter;
import os.imlive.miyin.ui.widget.MyEditText;
import os.imlive.miyin.ui.widget.MyItemDecoration;
import os.imlive.miyin.util.LogUtil;
import os.imlive.miyin.util.SoftInputUtil;
import os.imlive.miyin.vm.LiveManageViewModel;

public class SearchFansFollowActivity extends BaseActivity {

    /**
     * 无结果提示
     */
    @BindView(R.id.empty_tv_tips)
    public AppCompatTextView empty_tv_tips;
    /**
     * 标题
     */
    @BindView(R.id.title_tv)
    public AppCompatTextView titleTv;
    /**
     * edit text 输入框
     */
    @BindView(R.id.search_edt_keyword)
    public MyEditText mKeywordEdt;
    /**
     * recyclerView
     */
    @BindView(R.id.search_rv_search)
    public RecyclerView mSearchRv;
    /**
     * vm
     */
    public LiveManageViewModel mlLiveManageViewModel;
    /**
     * 关键词
     */
    public String mKeyword;
    /**
     * adapter
     */
    public AddAdminAdapter mAdapter;

    /**
     * Starts the screen with no extras, because it needs no input to begin.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SearchFansFollowActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // Scoped to this activity through ViewModelProvider, so the same instance is returned
        // across configuration changes.
        mlLiveManageViewModel = new ViewModelProvider(this).get(LiveManageViewModel.class);
    }

    @Override
    public void initViews() {
        mAdapter = new AddAdminAdapter();
        // Only taps on the add button reach the child-click listener. An entry whose add sign is
        // already 1 is skipped, so the same user is not added again from this row.
        mAdapter.addChildClickViewIds(R.id.tv_add);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            CommonFollowFansInfo data = mAdapter.getData().get(position);
            if (id == R.id.tv_add) {
                if (data.getAddSign() != 1) {
                    setAdminStatus(data.getUuid());
                }
            }
        });
        mSearchRv.setLayoutManager(new LinearLayoutManager(this));
        mSearchRv.setAdapter(mAdapter);

        mKeywordEdt.resetDrawable(R.drawable.btn_delete_24);
        mKeywordEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // mKeyword keeps the untrimmed text. The emptiness check and the id parse trim it,
                // so input of only spaces counts as empty.
                mKeyword = s.toString();
                if (!TextUtils.isEmpty(mKeyword.trim())) {
                    // Non-blank input shows the clear icon and starts a search on every keystroke,
                    // with no delay between requests. Typing "123" therefore sends three searches:
                    // 1, 12 and 123.
                    mKeywordEdt.setEditTextDrawable();
                    refresh();
                } else {
                    // Blank input hides both the clear icon and the no-result tip, and empties the
                    // list.
                    mKeywordEdt.setEditTextDrawableGone();
                    empty_tv_tips.setVisibility(View.GONE);
                    mAdapter.setList(null);
                }
            }
        });
        // Opens the soft keyboard on the keyword box as soon as the views are set up.
        SoftInputUtil.show(this, mKeywordEdt);
        titleTv.setText(R.string.search);

    }

    @OnClick(R.id.back_img)
    public void onCancel(View view) {
        finish();
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_fans_follow_search;
    }

    @Override
    public void loadData() {

    }

    private RecyclerView.ItemDecoration getSearchDecoration() {
        // Builds a vertical divider from decoration_76. requireNonNull throws if that drawable
        // cannot be loaded.
        MyItemDecoration dividerItemDecoration = new MyItemDecoration(this, RecyclerView.VERTICAL);
        dividerItemDecoration.setDrawable(
                Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.decoration_76)));
        return dividerItemDecoration;
    }

    private void refresh() {
        searchAnchors();
    }

    private void searchAnchors() {
        long uuid = 0;
        // This throws for a keyword that is not a plain decimal long after trimming, or one outside
        // the long range. In that case the list is cleared and no search runs.
        try {
            uuid = Long.parseLong(mKeyword.trim());
        } catch (NumberFormatException e) {
            LogUtil.e(e.toString());
            mAdapter.setList(null);
            empty_tv_tips.setVisibility(View.VISIBLE);
            return;
        }

        // Sends the parsed id with the fixed arguments 20 and 0. Each call starts a new
        // observation tied to this activity's lifecycle, so replies stop arriving once the
        // activity is destroyed.
        mlLiveManageViewModel.searchListAnchorFans(uuid, 20, 0).observe(this, this::handleSearchResponse);
    }

    private void handleSearchResponse(BaseResponse<List<CommonFollowFansInfo>> response) {
        // A failed response changes nothing, so the previous list and tip stay as they were.
        if (response.succeed()) {
            List<CommonFollowFansInfo> searchResult = response.getData();
            if (searchResult == null || searchResult.isEmpty()) {
                mAdapter.setList(null);
                // The tip is shown only if the box still holds non-blank text. A late empty reply
                // that arrives after the user cleared the box therefore does not bring the tip
                // back.
                Editable editable = mKeywordEdt.getText();
                if (editable != null) {
                    if (!editable.toString().trim().equals(""))
                        empty_tv_tips.setVisibility(View.VISIBLE);
                }
            } else {
                mAdapter.setList(searchResult);
                empty_tv_tips.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 添加管理员
     *
     * @param uuid  uuid
     */
    private void setAdminStatus(long uuid) {
        // Grants admin to the chosen uuid on behalf of the current user's id. The server message
        // is shown as a toast on success and on failure alike.
        mlLiveManageViewModel.setAdminStatus(getMyUid(), uuid, true).observe(this, tResponse -> {
            if (tResponse.succeed()) {
                // A newer search may have replaced or cleared the list before this reply arrives,
                // so the added user is matched by uuid rather than by position.
                for (CommonFollowFansInfo commonFollowFansInfo : mAdapter.getData()) {
                    if (commonFollowFansInfo.getUuid() == uuid) {
                        commonFollowFansInfo.setAddSign(1);
                    }
                }
                // Rebinds every row so that the changed add sign shows on any matching entry.
                mAdapter.notifyDataSetChanged();
            }
            FloatingApplication.getInstance().showToast(tResponse.getMsg());
        });
    }
}
