/*
 * A search screen for the current voice room. It turns the typed text into a digits-only keyword,
 * fetches matching fans or followers through RoomViewModel, and lets the user make a listed person
 * a room admin. Views and the adapter are looked up lazily and then cached. The text watcher
 * stores the keyword in mKeyword and calls refresh; the response callback drops replies for a
 * keyword that has since changed, and handleSearchResponse fills the list or shows the empty hint.
 * A tap on a row's add button calls setAdminStatus, which marks that row once the server accepts.
 */
package os.imlive.miyin.ui.live.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.RoomFollowFansInfo;
import os.imlive.miyin.ui.base.BaseActivity;
import os.imlive.miyin.ui.live.manager.LiveVoiceManager;
import os.imlive.miyin.ui.me.info.adapter.RoomAddAdminAdapter;
import os.imlive.miyin.ui.widget.MyEditText;
import os.imlive.miyin.ui.widget.MyItemDecoration;
import os.imlive.miyin.util.LogUtil;
import os.imlive.miyin.util.SoftInputUtil;
import os.imlive.miyin.vm.RoomViewModel;

public final class VoiceSearchFansFollowActivity extends BaseActivity {
    public static final Companion Companion = new Companion(null);
    /**
     * Holds only digits, written by the text watcher; when it is empty no request is sent and the
     * list is cleared instead.
     */
    public String mKeyword = "";
    /**
     * View model scoped to this activity's ViewModelStore and created on first access.
     */
    public final Lazy roomViewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(RoomViewModel.class), () -> getViewModelStore(), () -> getDefaultViewModelProviderFactory());
    /**
     * Each view getter runs findViewById once on first access and caches the result, so the first
     * access must come after the layout is inflated; a missing id caches null, which is why
     * callers check for null.
     */
    public final Lazy titleTv$delegate = LazyKt.lazy(() -> (AppCompatTextView) findViewById(R.id.title_tv));
    public final Lazy mKeywordEdt$delegate = LazyKt.lazy(() -> (MyEditText) findViewById(R.id.search_edt_keyword));
    public final Lazy mSearchRv$delegate = LazyKt.lazy(() -> (RecyclerView) findViewById(R.id.search_rv_search));
    public final Lazy empty_tv_tips$delegate = LazyKt.lazy(() -> (AppCompatTextView) findViewById(R.id.empty_tv_tips));
    /**
     * One adapter instance is shared by the list, the click handler and the response callbacks, so
     * they all read and change the same data list.
     */
    public final Lazy mAdapter$delegate = LazyKt.lazy(() -> new RoomAddAdminAdapter());

    public static final class Companion {
        public Companion() {
        }

        /**
         * Starts the screen with no extras; initVariables reads nothing from the bundle.
         */
        public final void start(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            context.startActivity(new Intent(context, VoiceSearchFansFollowActivity.class));
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final AppCompatTextView getEmpty_tv_tips() {
        return (AppCompatTextView) this.empty_tv_tips$delegate.getValue();
    }

    public final MyEditText getMKeywordEdt() {
        return (MyEditText) this.mKeywordEdt$delegate.getValue();
    }

    private final RoomAddAdminAdapter getMAdapter() {
        return (RoomAddAdminAdapter) this.mAdapter$delegate.getValue();
    }

    public final RecyclerView getMSearchRv() {
        return (RecyclerView) this.mSearchRv$delegate.getValue();
    }

    private final RoomViewModel getRoomViewModel() {
        return (RoomViewModel) this.roomViewModel$delegate.getValue();
    }

    public final AppCompatTextView getTitleTv() {
        return (AppCompatTextView) this.titleTv$delegate.getValue();
    }

    private final RecyclerView.ItemDecoration getSearchDecoration() {
        MyItemDecoration decoration = new MyItemDecoration(this, 1);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.decoration_76);
        // When the drawable lookup returns null, setDrawable is skipped and the decoration is
        // returned as built.
        if (drawable != null) {
            decoration.setDrawable(drawable);
        }
        return decoration;
    }

    /**
     * Fills the list from a search response; a failed response changes nothing, so the previous
     * results stay on screen.
     */
    private final void handleSearchResponse(BaseResponse<List<RoomFollowFansInfo>> baseResponse) {
        if (baseResponse.succeed()) {
            List<RoomFollowFansInfo> data = baseResponse.getData();
            // Null and empty data both clear the list and return early without hiding the hint; it
            // is hidden only by a non-empty result or by the watcher when the box has no digits.
            if (data == null || data.isEmpty()) {
                getMAdapter().setList(null);
                AppCompatEditText mKeywordEdt = getMKeywordEdt();
                Editable text = mKeywordEdt != null ? mKeywordEdt.getText() : null;
                // Show the empty hint only while a keyword is entered
                if (text != null && !StringsKt.isBlank(text)) {
                    AppCompatTextView empty_tv_tips = getEmpty_tv_tips();
                    if (empty_tv_tips != null) {
                        empty_tv_tips.setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
            // A non-empty result replaces the whole list and hides the hint.
            getMAdapter().setList(data);
            AppCompatTextView empty_tv_tips2 = getEmpty_tv_tips();
            if (empty_tv_tips2 != null) {
                empty_tv_tips2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Re-runs the search for the current mKeyword; the text watcher calls it on every edit that
     * leaves at least one digit.
     */
    private final void refresh() {
        searchAnchors();
    }

    private final void searchAnchors() {
        long keywordId;
        try {
            // mKeyword holds only digits, so parsing fails only when the number is beyond the long
            // range, such as twenty nines; the error is logged and 0 is sent instead.
            keywordId = Long.parseLong(mKeyword);
        } catch (NumberFormatException e) {
            LogUtil.e(e.toString());
            keywordId = 0L;
        }
        // Captures the keyword this request is for. Typing 1 then 12 sends two requests, and only
        // the reply whose captured value equals the current mKeyword, 12, reaches
        // handleSearchResponse.
        final String keyword = mKeyword;
        // Each call returns a LiveData observed with this activity as owner, so replies arrive
        // only while the activity is at least started, and observation ends when it is destroyed.
        getRoomViewModel().listRoomFansOrFollow(LiveVoiceManager.Companion.getInstance().getUnRoomId(), 0, 0, 20, keywordId)
                .observe(this, response -> {
                    if (keyword.equals(mKeyword)) {
                        handleSearchResponse(response);
                    }
                });
    }

    /**
     * Asks the server to make uuid an admin of the current room, and shows the server's message as
     * a toast whether or not it succeeded.
     */
    private final void setAdminStatus(long uuid, int position) {
        getRoomViewModel().addRoomAdmin(uuid, LiveVoiceManager.Companion.getInstance().getUnRoomId()).observe(this, response -> {
            // The row is marked only if position still exists and still holds the same uuid, since
            // a newer search may have replaced the list while the request was pending; otherwise
            // only the toast appears.
            if (response.succeed() && getMAdapter().getData().size() > position
                    && getMAdapter().getData().get(position).getUuid() == uuid) {
                // addSign 1 marks the person as added, and the click handler then blocks a second
                // request for that row.
                getMAdapter().getData().get(position).setAddSign(1);
                getMAdapter().notifyDataSetChanged();
            }
            FloatingApplication.getInstance().showToast(response.getMsg());
        });
    }

    /**
     * Bound to the back_img click by VoiceSearchFansFollowActivity_ViewBinding; it just closes the
     * screen.
     */
    @OnClick
    public final void onCancel(View view) {
        finish();
    }

    @Override // os.imlive.miyin.ui.base.BaseActivity
    public int getLayoutID() {
        return R.layout.activity_voice_fans_follow_search;
    }

    @Override // os.imlive.miyin.ui.base.BaseActivity
    public void initVariables(Bundle bundle) {
    }

    @Override // os.imlive.miyin.ui.base.BaseActivity
    public void initViews() {
        // Registering tv_add is what lets the child click listener below receive taps on that
        // view.
        getMAdapter().addChildClickViewIds(R.id.tv_add);
        getMAdapter().setOnItemChildClickListener((adapter, clickedView, position) -> {
            int id = clickedView.getId();
            RoomFollowFansInfo info = getMAdapter().getData().get(position);
            // Rows already marked with addSign 1 are ignored, so repeated taps on an added person
            // send no more requests.
            if (id == R.id.tv_add && info.getAddSign() != 1) {
                setAdminStatus(info.getUuid(), position);
            }
        });
        RecyclerView mSearchRv = getMSearchRv();
        if (mSearchRv != null) {
            mSearchRv.setLayoutManager(new LinearLayoutManager(this));
        }
        RecyclerView mSearchRv2 = getMSearchRv();
        if (mSearchRv2 != null) {
            mSearchRv2.setAdapter(getMAdapter());
        }
        MyEditText mKeywordEdt = getMKeywordEdt();
        if (mKeywordEdt != null) {
            mKeywordEdt.resetDrawable(R.drawable.btn_delete_24);
        }
        EditText mKeywordEdt2 = getMKeywordEdt();
        if (mKeywordEdt2 != null) {
            mKeywordEdt2.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    // Keep only the digits of the input as the keyword
                    StringBuilder digits = new StringBuilder();
                    int length = editable.length();
                    for (int i = 0; i < length; i++) {
                        char charAt = editable.charAt(i);
                        if (Character.isDigit(charAt)) {
                            digits.append(charAt);
                        }
                    }
                    // Non-digits are dropped, so "ab12 3" gives "123"; text with no digits, like
                    // "abc", gives an empty keyword and takes the else branch.
                    mKeyword = digits.toString();
                    if (!TextUtils.isEmpty(mKeyword.trim())) {
                        MyEditText keywordEdt = getMKeywordEdt();
                        if (keywordEdt != null) {
                            keywordEdt.setEditTextDrawable();
                        }
                        // Every edit that leaves digits sends a new request; searchAnchors filters
                        // out the stale replies.
                        refresh();
                    } else {
                        // With no digits, the list is cleared and the hint hidden without a
                        // request, so a box with no digits never shows the no-results hint.
                        MyEditText keywordEdt = getMKeywordEdt();
                        if (keywordEdt != null) {
                            keywordEdt.setEditTextDrawableGone();
                        }
                        TextView empty_tv_tips = getEmpty_tv_tips();
                        if (empty_tv_tips != null) {
                            empty_tv_tips.setVisibility(View.GONE);
                        }
                        getMAdapter().setList(null);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }
            });
        }
        // Opens the keyboard on the keyword box once the watcher is attached.
        SoftInputUtil.show(this, getMKeywordEdt());
        TextView titleTv = getTitleTv();
        if (titleTv != null) {
            titleTv.setText(R.string.search);
        }
    }

    @Override // os.imlive.miyin.ui.base.BaseActivity
    public void loadData() {
    }
}
