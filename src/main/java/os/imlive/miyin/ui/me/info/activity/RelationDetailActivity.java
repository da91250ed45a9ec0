/*
 * Shows the detail of one relation record. A record id is read from the launching intent, the
 * activity-scoped UserViewModel is asked for that record, and the avatar, name, level and count
 * views are filled in when the response arrives. The views are found lazily through Kotlin Lazy
 * delegates the first time each getter runs, so the getters work only once the layout named by
 * getLayoutID is in place. recordId is shared state: initVariables writes it and loadData reads
 * it, so initVariables has to run first for any fetch to happen.
 */
package os.imlive.miyin.ui.me.info.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import os.imlive.framework.view.RoundImageView;
import os.imlive.framework.view.shape.widget.HRelativeLayout;
import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.UserRelationDetailBean;
import os.imlive.miyin.ui.base.BaseActivity;
import os.imlive.miyin.ui.me.info.adapter.RelationDetailAdapter;
import os.imlive.miyin.vm.UserViewModel;

import app.image.GlideLoader;

public final class RelationDetailActivity extends BaseActivity {
    @NotNull
    public final RelationDetailAdapter adapter;

    /**
     * Each view delegate runs findViewById once, on its first getValue, and caches the result. An
     * id that is absent from the layout gives null, and the matching getter rejects that null.
     */
    @NotNull
    public final Lazy mImvHead$delegate;

    @NotNull
    public final Lazy mLlCount$delegate;

    @NotNull
    public final Lazy mLlLevel$delegate;

    @NotNull
    public final Lazy mLlTitle$delegate;

    @NotNull
    public final Lazy mRlUserDetail$delegate;

    @NotNull
    public final Lazy mRvLevelDetail$delegate;

    @NotNull
    public final Lazy mTvCount$delegate;

    @NotNull
    public final Lazy mTvLevel$delegate;

    @NotNull
    public final Lazy mTvName$delegate;

    @NotNull
    public final Lazy mTvTitle$delegate;

    /**
     * Null until initVariables runs. After that it is never null, because Long.valueOf always
     * boxes a value, and it is 0 when the intent carries no "recordId" extra.
     */
    @Nullable
    public Long recordId;

    /**
     * Resolved through ViewModelLazy, so the UserViewModel is created on first access and kept in
     * this activity's ViewModelStore across configuration changes.
     */
    @NotNull
    public final Lazy userViewModel$delegate;

    public RelationDetailActivity() {
        // The factory and store producers both hold this activity. They are only invoked when the
        // lazy is first read, which is why wiring them in the constructor, before onCreate, is
        // allowed.
        RelationDetailViewModelFactoryProducer factoryProducer = new RelationDetailViewModelFactoryProducer(this);
        this.userViewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(UserViewModel.class),
                new RelationDetailViewModelStoreProducer(this), factoryProducer);
        this.adapter = new RelationDetailAdapter();
        // The lambdas capture this but call findViewById only on first read, so constructing the
        // delegates before the content view exists does no lookup.
        this.mLlTitle$delegate = LazyKt.lazy(() -> (RelativeLayout) findViewById(R.id.ll_title));
        this.mRlUserDetail$delegate = LazyKt.lazy(() -> (HRelativeLayout) findViewById(R.id.rl_user_detail));
        this.mImvHead$delegate = LazyKt.lazy(() -> (RoundImageView) findViewById(R.id.imv_head));
        this.mTvName$delegate = LazyKt.lazy(() -> (TextView) findViewById(R.id.tv_name));
        this.mLlLevel$delegate = LazyKt.lazy(() -> (LinearLayout) findViewById(R.id.ll_level));
        this.mTvLevel$delegate = LazyKt.lazy(() -> (TextView) findViewById(R.id.tv_level));
        this.mTvTitle$delegate = LazyKt.lazy(() -> (TextView) findViewById(R.id.tv_title));
        this.mLlCount$delegate = LazyKt.lazy(() -> (LinearLayout) findViewById(R.id.ll_count));
        this.mTvCount$delegate = LazyKt.lazy(() -> (TextView) findViewById(R.id.tv_count));
        this.mRvLevelDetail$delegate = LazyKt.lazy(() -> (RecyclerView) findViewById(R.id.rv_level_detail));
    }

    /**
     * Every view getter follows this same shape. checkNotNullExpressionValue throws
     * NullPointerException when the view id was not found, so a renamed id fails at first use and
     * not later inside setText.
     */
    private final RoundImageView getMImvHead() {
        Object value = this.mImvHead$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-mImvHead>(...)");
        return (RoundImageView) value;
    }

    private final LinearLayout getMLlCount() {
        Object value = this.mLlCount$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-mLlCount>(...)");
        return (LinearLayout) value;
    }

    private final LinearLayout getMLlLevel() {
        Object value = this.mLlLevel$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-mLlLevel>(...)");
        return (LinearLayout) value;
    }

    private final RelativeLayout getMLlTitle() {
        Object value = this.mLlTitle$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-mLlTitle>(...)");
        return (RelativeLayout) value;
    }

    private final HRelativeLayout getMRlUserDetail() {
        Object value = this.mRlUserDetail$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-mRlUserDetail>(...)");
        return (HRelativeLayout) value;
    }

    private final RecyclerView getMRvLevelDetail() {
        Object value = this.mRvLevelDetail$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-mRvLevelDetail>(...)");
        return (RecyclerView) value;
    }

    private final TextView getMTvCount() {
        Object value = this.mTvCount$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-mTvCount>(...)");
        return (TextView) value;
    }

    private final TextView getMTvLevel() {
        Object value = this.mTvLevel$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-mTvLevel>(...)");
        return (TextView) value;
    }

    private final TextView getMTvName() {
        Object value = this.mTvName$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-mTvName>(...)");
        return (TextView) value;
    }

    private final TextView getMTvTitle() {
        Object value = this.mTvTitle$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-mTvTitle>(...)");
        return (TextView) value;
    }

    /**
     * ViewModelLazy builds the instance on the first call and returns the cached one after that.
     */
    public final UserViewModel getUserViewModel() {
        return (UserViewModel) this.userViewModel$delegate.getValue();
    }

    /**
     * Static, taking the activity explicitly, so the LiveData observer in loadData can call it. On
     * success the data is read without a null check. For example, a rank of 3 shows as "Lv.3" and
     * a heartbeat value of 1200 shows as "1200". On failure the views keep their layout defaults
     * and the server message is shown as a toast.
     */
    public static final void onRelationDetailLoaded(RelationDetailActivity activity, BaseResponse response) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (response.succeed()) {
            UserRelationDetailBean userRelationDetailBean = (UserRelationDetailBean) response.getData();
            // Loads the avatar URL into the round image view, with a placeholder shown while it
            // loads.
            GlideLoader.loadWithPlaceholder(activity, userRelationDetailBean.getUserHead(), activity.getMImvHead());
            activity.getMTvName().setText(userRelationDetailBean.getUserName());
            activity.getMTvLevel().setText("Lv." + userRelationDetailBean.getRank());
            activity.getMTvCount().setText(String.valueOf(userRelationDetailBean.getHeartbeatValue()));
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    @NotNull
    public final RelationDetailAdapter getAdapter() {
        return this.adapter;
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_relation_detail;
    }

    @Nullable
    public final Long getRecordId() {
        return this.recordId;
    }

    @Override
    public void initVariables(@Nullable Bundle bundle) {
        // The default of 0 means a missing extra still yields a non-null id, so loadData will
        // request record 0 rather than skip the fetch.
        this.recordId = Long.valueOf(getIntent().getLongExtra("recordId", 0));
    }

    @Override
    public void initViews() {
    }

    @Override
    public void loadData() {
        // The null check only matters if setRecordId(null) was called or loadData runs before
        // initVariables; in either case nothing is requested.
        Long recordId = this.recordId;
        long id;
        if (recordId != null) {
            id = recordId.longValue();
            // The activity is the lifecycle owner, so LiveData delivers responses only while the
            // screen is started and drops the observer when it is destroyed.
            getUserViewModel().fetchRelationDetail(id).observe(this, response -> onRelationDetailLoaded(this, response));
        }
    }

    /**
     * Changing the id has no effect on a request already made; it is used only by a later loadData
     * call.
     */
    public final void setRecordId(@Nullable Long recordId) {
        this.recordId = recordId;
    }

    @Override
    public void setStatusBar(int color, boolean dark) {
        // Context.getColor(int) exists only from API 23, so on older devices the status bar is
        // left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The color and dark arguments are not read; the bar always gets the fixed resource
            // color.
            getWindow().setStatusBarColor(getColor(R.color.color_F697FC));
            // This clears every system UI flag, including the light status bar flag, so the
            // status bar icons draw light.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }
}
