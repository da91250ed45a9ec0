/*
 * Shows a searchable, paged list of users and returns the tapped user's uid, name and photo to the
 * caller as an activity result. A text edit schedules a search 500 ms later that restarts at
 * offset 0, and coming to rest at the list's bottom asks for the next page with the same keyword.
 * Both paths go through search, which keeps offset, hasMore and keyword as shared paging state and
 * applies a response only if that state still matches the request.
 */
package os.imlive.miyin.ui.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import os.imlive.miyin.R;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.ui.base.BaseActivity;
import os.imlive.miyin.ui.live.adapter.GiftSendMoreAdapter;
import os.imlive.miyin.ui.widget.MyEditText;
import os.imlive.miyin.util.LogUtil;
import os.imlive.miyin.util.SoftInputUtil;
import os.imlive.miyin.vm.RoomViewModel;

import app.image.ToastUtil;

public final class GiftSendMoreActivity extends BaseActivity {
    public final String TAG = "GiftSendMoreActivity";

    /**
     * Each view delegate runs findViewById only on first access, so the getters must not be called
     * before the layout is set; the getters throw if the id is absent.
     */
    public final Lazy mBackImgDelegate = LazyKt.lazy(new Function0<AppCompatImageView>() {
        @Override
        public final AppCompatImageView invoke() {
            return (AppCompatImageView) findViewById(R.id.back_img);
        }
    });

    public final Lazy mSearchEdtKeywordDelegate = LazyKt.lazy(new Function0<MyEditText>() {
        @Override
        public final MyEditText invoke() {
            return (MyEditText) findViewById(R.id.search_edt_keyword);
        }
    });

    public final Lazy mRvContentDelegate = LazyKt.lazy(new Function0<RecyclerView>() {
        @Override
        public final RecyclerView invoke() {
            return (RecyclerView) findViewById(R.id.rv_content);
        }
    });

    public final Lazy mEmptyTvTipsDelegate = LazyKt.lazy(new Function0<AppCompatTextView>() {
        @Override
        public final AppCompatTextView invoke() {
            return (AppCompatTextView) findViewById(R.id.empty_tv_tips);
        }
    });

    /* 搜索列表 */
    public final List<UserBase> mData = new ArrayList<>();
    /**
     * The adapter shares mData, so any change made to the list here shows only after
     * notifyDataSetChanged.
     */
    public GiftSendMoreAdapter mSearchAdapter = new GiftSendMoreAdapter(this, mData);

    /**
     * Created on first getValue from this activity's ViewModelStore and default factory.
     */
    public final Lazy roomViewModelDelegate = new ViewModelLazy<RoomViewModel>(Reflection.getOrCreateKotlinClass(RoomViewModel.class), new StoreProducer(this),
            new FactoryProducer(this));

    /**
     * offset is the start of the next page to request. hasMore becomes false once a page returns
     * fewer than limit users, which stops requests until a new search resets both.
     */
    public int offset;
    public int limit = 10;
    public String keyword = "";
    public boolean hasMore = true;
    public long unRoomId;

    private final AppCompatImageView getMBackImg() {
        Object value = mBackImgDelegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-mBackImg>(...)");
        return (AppCompatImageView) value;
    }

    private final AppCompatTextView getMEmptyTvTips() {
        Object value = mEmptyTvTipsDelegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-mEmptyTvTips>(...)");
        return (AppCompatTextView) value;
    }

    private final RecyclerView getMRvContent() {
        Object value = mRvContentDelegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-mRvContent>(...)");
        return (RecyclerView) value;
    }

    private final MyEditText getMSearchEdtKeyword() {
        Object value = mSearchEdtKeywordDelegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-mSearchEdtKeyword>(...)");
        return (MyEditText) value;
    }

    private final RoomViewModel getRoomViewModel() {
        return (RoomViewModel) roomViewModelDelegate.getValue();
    }

    private final boolean isBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        } else if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()) {
            return true;
        } else {
            return false;
        }
    }

    public final String getTAG() {
        return TAG;
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_gift_send_more;
    }

    @Override
    public void initVariables(Bundle bundle) {
        unRoomId = getIntent().getLongExtra("unRoomId", 0);
    }

    @Override
    public void initViews() {
        getMBackImg().setOnClickListener((view) -> {
            finish();
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        getMRvContent().setLayoutManager(layoutManager);
        mSearchAdapter.setOnClickListener(new GiftSendMoreAdapter.OnClickListener() {
            @Override
            public void onClick(long uid, String name, String photo) {
                Intrinsics.checkNotNullParameter(name, "name");
                Intrinsics.checkNotNullParameter(photo, "photo");
                Intent intent = new Intent();
                intent.putExtra("uid", uid);
                intent.putExtra("name", name);
                intent.putExtra("photo", photo);
                GiftSendMoreActivity.this.setResult(RESULT_OK, intent);
                finish();
            }
        });
        getMRvContent().setAdapter(mSearchAdapter);
        getMRvContent().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    // Only a settled scroll at the bottom loads, so dragging does not fire
                    // requests.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (isBottom(recyclerView) && hasMore) {
                            loadData();
                        }
                        break;
                }
            }
        });

        getMSearchEdtKeyword().resetDrawable(R.drawable.btn_delete_24);
        getMSearchEdtKeyword().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                Intrinsics.checkNotNullParameter(charSequence, "charSequence");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                Intrinsics.checkNotNullParameter(charSequence, "charSequence");
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Intrinsics.checkNotNullParameter(editable, "editable");
                keyword = editable.toString();


                // Every edit posts its own delayed task and none is removed, so each edit runs one
                // search 500 ms later with the keyword that is current at that moment.
                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    // Skips the work if the activity is finishing or destroyed when the delay
                    // ends.
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }

                    if (getMSearchEdtKeyword() != null) {
                        getMSearchEdtKeyword().setEditTextDrawable();

                        // A new keyword restarts paging at the first page; the old results stay on
                        // screen until its response clears them.
                        offset = 0;
                        hasMore = true;
                        search(keyword);
                    }

                    // An empty keyword still searched above; this only hides the clear icon and
                    // the no-result tip.
                    if (keyword.length() == 0) {
                        getMSearchEdtKeyword().setEditTextDrawableGone();
                        getMEmptyTvTips().setVisibility(View.GONE);
                    }

                }, 500);
            }
        });

        SoftInputUtil.show(this, getMSearchEdtKeyword());
    }

    @Override
    public void loadData() {
        search(keyword);
    }

    public final void search(String keyword) {
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        if (hasMore) {
            final int requestOffset = offset;
            // offset is captured so the reply can be matched to the page it asked for. Each call
            // adds a new observer tied to this activity's lifecycle.
            getRoomViewModel().getGiftMoreUserList(keyword, limit, offset, unRoomId).observe(this, response -> {
                // Only a response for the current keyword and the page still expected is applied.
                if (requestOffset != offset || !hasMore || !keyword.equals(GiftSendMoreActivity.this.keyword)) {
                    return;
                }
                if (response.succeed()) {
                    // The first page replaces the old list, while later pages append to it.
                    if (offset == 0) {
                        mData.clear();
                    }

                    if (!((Collection) response.getData()).isEmpty()) {
                        mData.addAll((Collection<? extends UserBase>) response.getData());
                        getMEmptyTvTips().setVisibility(View.GONE);
                    } else if (offset == 0) {
                        getMEmptyTvTips().setVisibility(View.VISIBLE);
                    }
                    // With limit 10, a page of 10 users keeps hasMore true and the next page gets
                    // requested; a page of 4 sets it false.
                    hasMore = ((List<?>) response.getData()).size() >= limit;

                    for (UserBase userBase : mData) {
                        LogUtil.d(TAG, userBase.getName());
                    }
                    mSearchAdapter.notifyDataSetChanged();

                    // offset advances only while more pages remain, so after the last page it
                    // stays where it is and search stops on hasMore.
                    if (hasMore) {
                        offset += limit;
                    }
                } else {
                    // On failure offset and hasMore are unchanged, so the next stop at the bottom
                    // retries the same page.
                    ToastUtil.show(response.getMsg());
                }
            });
        }
    }
}
