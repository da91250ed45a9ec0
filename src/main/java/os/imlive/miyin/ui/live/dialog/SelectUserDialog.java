/*
 * Shows a bottom-anchored dialog that lists the online users of a live room, filtered by the text
 * typed into a search box, and hands the tapped user to a callback supplied by the caller. Each
 * text change restarts the query at offset 0 and replaces mResult, while scrolling down to the end
 * of the list appends the next page to it. Both paths share mResult, mContent and mOffset, and one
 * adapter built over mResult. setHost and setOnClickItemListener should be called before the
 * dialog is first shown, because onCreate starts the first query observing on mHost, and a tap
 * calls listener directly.
 */
package os.imlive.miyin.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.LiveAudienceUser;
import os.imlive.miyin.data.model.LiveOnlineUserListRequest;
import os.imlive.miyin.ui.live.adapter.SendUserAdapter;
import os.imlive.miyin.ui.widget.MySwipeRefreshLayout;
import os.imlive.miyin.vm.GiftViewModel;

public class SelectUserDialog extends Dialog {
    public FragmentActivity mHost;
    /**
     * Step added to mOffset for each extra page; it equals the default mLimit, so consecutive
     * pages neither overlap nor leave gaps while mLimit stays 10.
     */
    public static final int PAGE_NUM = 10;
    public RecyclerView rvSearchUser;
    public EditText edSearchUser;
    public ImageView imvBack;
    public LinearLayoutManager mLayoutManager;
    public SendUserAdapter mAdapter;
    public MySwipeRefreshLayout mRefreshLayout;
    public int mLimit = 10;
    public int mOffset = 0;
    /**
     * Blocks loadMoreDate from starting a second page request while one is pending; the observer
     * of that request clears it.
     */
    private boolean mLoading = false;
    /**
     * Last search text, reused by loadMoreDate so that extra pages keep the same filter.
     */
    private String mContent = "";
    public GiftViewModel mGiftViewModel = new GiftViewModel();
    /**
     * Sent unchanged, together with blackLiveUid, in every LiveOnlineUserListRequest.
     */
    public final long lid;
    public final int blackLiveUid;
    public final Context context;

    public void setHost(FragmentActivity host) {
        mHost = host;
    }

    public SelectUserDialog(@NonNull Context context, int blackLiveUid, long lid) {
        // Theme id 0 lets Dialog fall back to the context's default dialog theme.
        this(context, 0, blackLiveUid, lid);
    }

    public SelectUserDialog(@NonNull Context context, int themeResId, int blackLiveUid,long lid) {
        super(context, themeResId);
        this.context = context;
        this.blackLiveUid = blackLiveUid;
        this.lid = lid;
        // Paging starts at the first page with a page size of 10.
        mLimit = 10;
        mOffset = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_send_user_live);
        // Stretches the window to full width, sizes it to its content, pins it to the bottom and
        // uses the slide animation; clearing the decor padding lets the layout reach the screen
        // edges.
        Window win = this.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.BottomAnim;
        win.getDecorView().setPadding(0, 0, 0, 0);
        win.setAttributes(lp);

        // The order matters: the views must be found before listeners attach, and the recycler
        // setup fires the first query, which needs mAdapter to exist.
        initView();
        initEvent();
        initRecyclerView();
    }

    private void initView() {
        edSearchUser = findViewById(R.id.ed_search_user);
        rvSearchUser = findViewById(R.id.rv_search_user);
        imvBack = findViewById(R.id.imv_back);
    }

    private void initEvent() {
        edSearchUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke starts a new first-page query with the whole current text, and
                // each response that succeeds replaces the list.
                String content = edSearchUser.getText().toString();
                getLiveOnlineUserList(content);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        imvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initRecyclerView() {
        mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvSearchUser.setLayoutManager(mLayoutManager);
        // The adapter wraps mResult itself, so the query callbacks only change that list and then
        // call notifyDataSetChanged.
        mAdapter = new SendUserAdapter(mResult);
        // Loads the unfiltered first page as soon as the list is set up.
        getLiveOnlineUserList("");
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // position indexes mResult directly, which lines up with the rows because the
                // adapter shows this same list.
                LiveAudienceUser user = mResult.get(position);
                if (user != null) {
                    listener.onClick(user);
                    dismiss();
                }
            }
        });
        rvSearchUser.setAdapter(mAdapter);
        rvSearchUser.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls can trigger paging. Example: with 4 rows visible, the
                // first visible at 6 and 10 loaded, 4 + 6 >= 10, so the next page is requested.
                if (dy > 0) {
                    int visibleItemCount = mLayoutManager.getChildCount();
                    int totalItemCount = mLayoutManager.getItemCount();
                    int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    if (visibleItemCount + firstVisibleItem >= totalItemCount) {
                        loadMoreDate();
                    }
                }
            }
        });
    }

    public List<LiveAudienceUser> mResult = new ArrayList<>();

    private void getLiveOnlineUserList(String content) {
        // A new search always restarts at offset 0 and stores the text for later pages.
        mOffset = 0;
        mContent = content;
        LiveOnlineUserListRequest request = new LiveOnlineUserListRequest(blackLiveUid, lid, mLimit, content, mOffset);
        // Each call adds a new observer bound to mHost; on success the whole list is replaced, and
        // on failure it is left as it was.
        mGiftViewModel.getLiveOnlineUserList(request).observe(mHost, response -> {
            if (response.succeed()) {
                mResult.clear();
                mResult.addAll(response.getData());
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void loadMoreDate() {
        if (mLoading) {
            return;
        }
        mLoading = true;
        // Example: after the first page the offset moves from 0 to 10, and to 20 on the next call.
        mOffset = mOffset + PAGE_NUM;
        LiveOnlineUserListRequest request = new LiveOnlineUserListRequest(blackLiveUid, lid, mLimit, mContent, mOffset);
        mGiftViewModel.getLiveOnlineUserList(request).observe(mHost, response -> {
            // Cleared before the success check, so a failed page still allows another attempt.
            mLoading = false;
            if (response.succeed()) {
                mResult.addAll(response.getData());
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Receives the selected user; it is called without a null check.
     */
    public onClickItem listener;

    public void setOnClickItemListener(onClickItem listener) {
        this.listener = listener;
    }

    public interface onClickItem {
        void onClick(LiveAudienceUser user);
    }
}
