/*
 * Shows a paged, pull-to-refresh list of cooperation partners for one task level and lets the
 * anchor invite a partner. showDialog() runs initView(), which wires the list, the back button and
 * the invite callback and loads the first page. loadData() pages through
 * CooperationViewModel.getPartnerList using limit and offset; the loading and hasMore flags gate
 * the scroll-to-bottom trigger. A successful invite posts two AgoraChannelTokenEvent values on
 * EventBus and records the row in invitePosition; a later PartnerEvent clears that row's invite
 * flag. The dialog registers with EventBus when built and unregisters in dismiss().
 */
package os.imlive.miyin.ui.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.miyin.R;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.CooperationInviteInfo;
import os.imlive.miyin.data.model.CooperationPartnerItem;
import os.imlive.miyin.data.model.event.AgoraChannelTokenEvent;
import os.imlive.miyin.data.model.event.PartnerEvent;
import os.imlive.miyin.kt.ExtKt;
import os.imlive.miyin.ui.live.adapter.AnchorCooperationPartnerAdapter;
import os.imlive.miyin.ui.widget.MyItemDecoration;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.LogUtil;
import os.imlive.miyin.vm.CooperationViewModel;

public final class AnchorCooperationPartnerDialog extends Dialog {
    /**
     * Task level sent with every invite request made from this dialog.
     */
    public int mTaskLevel;
    /**
     * Must be a FragmentActivity: it is cast to ViewModelStoreOwner, LifecycleOwner and Activity.
     */
    public Context mContext;
    public final Lazy llTitle$delegate;
    public final Lazy imvBack$delegate;
    public final Lazy slRefresh$delegate;
    public final Lazy rvContent$delegate;
    /**
     * True while a page request is in flight; the scroll listener will not start another page
     * while it is set.
     */
    public boolean loading;
    /**
     * Page size passed to getPartnerList; set to 20 in the constructor.
     */
    public int limit;
    /**
     * Start index of the next page; 0 means the next response is treated as the first page and
     * replaces the list.
     */
    public int offset;
    /**
     * Rows the dialog has loaded; onHandleEvent indexes into it with invitePosition.
     */
    public final List<CooperationPartnerItem> mList;
    public final Lazy adapter$delegate;
    /**
     * False once a page comes back shorter than limit or empty; the scroll trigger then stops
     * loading more.
     */
    public boolean hasMore;
    /**
     * Adapter position of the last successful invite, or -1 if none has been made.
     */
    public int invitePosition;
    public final Lazy cooperationViewModel$delegate;

    public AnchorCooperationPartnerDialog(Context context, int mTaskLevel) {
        super(context, R.style.MyDialogStyle);
        this.llTitle$delegate = LazyKt.lazy(new Function0<LinearLayout>() {
            @Override
            public final LinearLayout invoke() {
                return (LinearLayout) AnchorCooperationPartnerDialog.this.findViewById(R.id.ll_title);
            }
        });
        this.imvBack$delegate = LazyKt.lazy(new Function0<ImageView>() {
            @Override
            public final ImageView invoke() {
                return (ImageView) AnchorCooperationPartnerDialog.this.findViewById(R.id.imv_back);
            }
        });
        this.slRefresh$delegate = LazyKt.lazy(new Function0<SwipeRefreshLayout>() {
            @Override
            public final SwipeRefreshLayout invoke() {
                return (SwipeRefreshLayout) AnchorCooperationPartnerDialog.this.findViewById(R.id.sl_refresh);
            }
        });
        this.rvContent$delegate = LazyKt.lazy(new Function0<RecyclerView>() {
            @Override
            public final RecyclerView invoke() {
                return (RecyclerView) AnchorCooperationPartnerDialog.this.findViewById(R.id.rv_content);
            }
        });
        // Scoped to the activity's ViewModelStore, so this dialog shares the CooperationViewModel
        // instance with other users of the same activity.
        this.cooperationViewModel$delegate = LazyKt.lazy(new Function0<CooperationViewModel>() {
            @Override
            public final CooperationViewModel invoke() {
                ViewModel viewModel;
                Context ownerContext = AnchorCooperationPartnerDialog.this.mContext;
                if (ownerContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
                viewModel = new ViewModelProvider((ViewModelStoreOwner) ownerContext).get(CooperationViewModel.class);
                return (CooperationViewModel) viewModel;
            }
        });
        this.limit = 20;
        this.adapter$delegate = LazyKt.lazy(new Function0<AnchorCooperationPartnerAdapter>() {
            @Override
            public final AnchorCooperationPartnerAdapter invoke() {
                return new AnchorCooperationPartnerAdapter();
            }
        });
        this.mList = new ArrayList();
        this.hasMore = true;
        this.invitePosition = -1;
        this.mContext = context;
        this.mTaskLevel = mTaskLevel;
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_anchor_cooperation_partner, (ViewGroup) null);
        setContentView(inflate);
        // Paired with the unregister in dismiss(); from here on, PartnerEvent posts reach
        // onHandleEvent.
        EventBus.getDefault().register(this);
    }

    private final AnchorCooperationPartnerAdapter getAdapter() {
        return (AnchorCooperationPartnerAdapter) this.adapter$delegate.getValue();
    }

    private final CooperationViewModel getCooperationViewModel() {
        return (CooperationViewModel) this.cooperationViewModel$delegate.getValue();
    }

    private final ImageView getImvBack() {
        Object value = this.imvBack$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-imvBack>(...)");
        return (ImageView) value;
    }

    private final LinearLayout getLlTitle() {
        Object value = this.llTitle$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-llTitle>(...)");
        return (LinearLayout) value;
    }

    private final RecyclerView getRvContent() {
        Object value = this.rvContent$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-rvContent>(...)");
        return (RecyclerView) value;
    }

    private final SwipeRefreshLayout getSlRefresh() {
        Object value = this.slRefresh$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-slRefresh>(...)");
        return (SwipeRefreshLayout) value;
    }

    private final void initView() {
        // The back arrow calls DialogExtKt.showAnchorCooperationWordsDialog and then dismisses
        // this dialog, which also unregisters it from EventBus.
        getImvBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Context mContext = AnchorCooperationPartnerDialog.this.mContext;
                if (mContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
                DialogExtKt.showAnchorCooperationWordsDialog(mContext);
                AnchorCooperationPartnerDialog.this.dismiss();
            }
        });
        Context context = this.mContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        getRvContent().setLayoutManager(linearLayoutManager);
        Context decorationContext = this.mContext;
        if (decorationContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        MyItemDecoration myItemDecoration = new MyItemDecoration(decorationContext, 1);
        Context drawableContext = this.mContext;
        if (drawableContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        Drawable drawable = ContextCompat.getDrawable(drawableContext, R.drawable.decoration_partner);
        // The custom divider is applied only if the drawable resource resolves; otherwise the
        // decoration keeps its own default.
        if (drawable != null) {
            myItemDecoration.setDrawable(drawable);
        }
        getRvContent().addItemDecoration(myItemDecoration);
        // The adapter is given mList, still empty here, before it is attached, so the first layout
        // shows the empty view rather than stale rows.
        getAdapter().setList(this.mList);
        getRvContent().setAdapter(getAdapter());
        getRvContent().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                super.onScrollStateChanged(recyclerView, newState);
                // 0 is RecyclerView.SCROLL_STATE_IDLE, so the bottom check runs once per scroll,
                // when the list comes to rest.
                if (newState == 0) {
                    boolean isBottom = AnchorCooperationPartnerDialog.this.isBottom(AnchorCooperationPartnerDialog.this.getRvContent());
                    boolean isLoading = AnchorCooperationPartnerDialog.this.loading;
                    // All three must hold: at the bottom, no request in flight and more pages
                    // expected; a fling to the bottom during a load does nothing.
                    if (isBottom && !isLoading && AnchorCooperationPartnerDialog.this.hasMore) {
                        String valueOf = String.valueOf(AnchorCooperationPartnerDialog.this.hasMore);
                        LogUtil.d("PartnerDialogOnScrollStateChanged", valueOf);
                        AnchorCooperationPartnerDialog.this.loadData();
                    }
                }
            }
        });
        getAdapter().setListener(new AnchorCooperationPartnerAdapter.onClickListener() {
            @Override
            public void onInvite(long partnerId, final int position, final TextView textView, final CooperationPartnerItem cooperationPartnerItem) {
                Intrinsics.checkNotNullParameter(textView, "view");
                Intrinsics.checkNotNullParameter(cooperationPartnerItem, "item");
                // Each tap calls inviter with this dialog's task level and the row's partner id,
                // then adds a new observer to the LiveData it returns.
                LiveData<BaseResponse<CooperationInviteInfo>> inviter = AnchorCooperationPartnerDialog.this.getCooperationViewModel().inviter(AnchorCooperationPartnerDialog.this.mTaskLevel, partnerId);
                Context mContext = AnchorCooperationPartnerDialog.this.mContext;
                if (mContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
                inviter.observe((LifecycleOwner) mContext, (Observer) new Observer<BaseResponse<CooperationInviteInfo>>() {
                    @Override
                    public final void onChanged(BaseResponse<CooperationInviteInfo> baseResponse) {
                        // On failure the server message is shown as a toast and the row is left
                        // unchanged, so it can be tapped again.
                        if (!baseResponse.succeed()) {
                            String msg = baseResponse.getMsg();
                            ExtKt.toast(msg);
                            return;
                        }
                        CooperationInviteInfo data = baseResponse.getData();
                        EventBus eventBus = EventBus.getDefault();
                        // The destination channel token is posted with 0 and the source token with
                        // 1; subscribers tell them apart by that second value.
                        eventBus.post((Object) new AgoraChannelTokenEvent(data.getDestAgoraChannelToken(), 0));
                        EventBus.getDefault().post((Object) new AgoraChannelTokenEvent(data.getSrcAgoraChannelToken(), 1));
                        // Recorded so a later PartnerEvent can find this row and reset its invite
                        // state.
                        AnchorCooperationPartnerDialog.this.invitePosition = position;
                        cooperationPartnerItem.setInvite(true);
                        // The button is disabled and its text replaced, so the same partner cannot
                        // be invited again until the row is redrawn.
                        textView.setEnabled(false);
                        textView.setText("等待中");
                    }
                });
            }
        });
        Context emptyViewContext = this.mContext;
        if (emptyViewContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        View inflate = LayoutInflater.from(emptyViewContext).inflate(R.layout.layout_cooperation_partner_empty_view, (ViewGroup) null);
        AnchorCooperationPartnerAdapter adapter = getAdapter();
        Intrinsics.checkNotNullExpressionValue(inflate, "emptyView");
        // The adapter shows this view whenever it has no rows, for example after an empty first
        // page.
        adapter.setEmptyView(inflate);
        getSlRefresh().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // Resetting offset makes loadData() treat the reply as a first page, which clears
                // mList and resets hasMore.
                AnchorCooperationPartnerDialog.this.offset = 0;
                AnchorCooperationPartnerDialog.this.loadData();
            }
        });
        // Loads the first page as soon as the views are wired, with offset still 0.
        loadData();
    }

    /**
     * Requests limit items from offset and observes the reply with the activity as owner. First
     * page example: 20 items leave hasMore true and move offset to 20; a second page of 7 items
     * appends them, sets hasMore false and moves offset to 40. An empty later page only sets
     * hasMore false and shows a toast, leaving offset as it was.
     */
    private final void loadData() {
        this.loading = true;
        LiveData<BaseResponse<List<CooperationPartnerItem>>> partnerList = getCooperationViewModel().getPartnerList(this.limit, this.offset);
        Context context = this.mContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        partnerList.observe((LifecycleOwner) context, (Observer) new Observer<BaseResponse<List<CooperationPartnerItem>>>() {
            @Override
            public final void onChanged(BaseResponse<List<CooperationPartnerItem>> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                if (it.succeed()) {
                    final List<CooperationPartnerItem> data = it.getData();
                    if (AnchorCooperationPartnerDialog.this.offset != 0) {
                        // An empty later page ends paging without changing the rows or offset.
                        if (data.size() <= 0) {
                            AnchorCooperationPartnerDialog.this.hasMore = false;
                            ExtKt.toast("暂无更多数据");
                        } else {
                            // A page shorter than limit is taken as the last one, but its rows are
                            // still added.
                            if (data.size() < AnchorCooperationPartnerDialog.this.limit) {
                                AnchorCooperationPartnerDialog.this.hasMore = false;
                            }
                            AnchorCooperationPartnerAdapter adapter = AnchorCooperationPartnerDialog.this.getAdapter();
                            Intrinsics.checkNotNullExpressionValue(data, "data");
                            adapter.addData(data);
                            AnchorCooperationPartnerDialog.this.mList.addAll(data);
                            AnchorCooperationPartnerDialog dialog = AnchorCooperationPartnerDialog.this;
                            // offset moves by limit, not by data.size(); they differ only on a
                            // short final page, after which hasMore is false and no further page
                            // is requested.
                            dialog.offset = dialog.offset + dialog.limit;
                            AnchorCooperationPartnerDialog.this.getAdapter().notifyDataSetChanged();
                        }
                    } else {
                        // offset 0 is a first load or a pull-to-refresh, so the old rows are
                        // dropped and hasMore starts over as true.
                        AnchorCooperationPartnerDialog.this.getSlRefresh().setRefreshing(false);
                        AnchorCooperationPartnerDialog.this.mList.clear();
                        AnchorCooperationPartnerDialog.this.hasMore = true;
                        // An empty first page clears mList and passes it to the adapter, so the
                        // adapter shows no rows.
                        if (data.size() <= 0) {
                            AnchorCooperationPartnerDialog.this.hasMore = false;
                            AnchorCooperationPartnerDialog.this.getAdapter().setList(AnchorCooperationPartnerDialog.this.mList);
                            AnchorCooperationPartnerDialog.this.getAdapter().notifyDataSetChanged();
                        } else {
                            if (data.size() < AnchorCooperationPartnerDialog.this.limit) {
                                AnchorCooperationPartnerDialog.this.hasMore = false;
                            }
                            AnchorCooperationPartnerDialog.this.mList.addAll(data);
                            AnchorCooperationPartnerDialog.this.getAdapter().setList(AnchorCooperationPartnerDialog.this.mList);
                            AnchorCooperationPartnerDialog dialog = AnchorCooperationPartnerDialog.this;
                            dialog.offset = dialog.offset + AnchorCooperationPartnerDialog.this.limit;
                            AnchorCooperationPartnerDialog.this.getAdapter().notifyDataSetChanged();
                        }
                    }
                }
                // Runs on success and failure alike, so a failed request never leaves the loading
                // flag or the refresh spinner stuck.
                AnchorCooperationPartnerDialog.this.loading = false;
                AnchorCooperationPartnerDialog.this.getSlRefresh().setRefreshing(false);
            }
        });
    }

    @Override
    public void dismiss() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.dismiss();
    }

    /**
     * True when the visible extent plus the scroll offset reaches the total range. For example,
     * range 2000, extent 800, offset 1200 gives 2000 >= 2000, which is the bottom; a null view
     * returns false.
     */
    public final boolean isBottom(RecyclerView recyclerView) {
        return recyclerView != null && recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
    }

    /**
     * MAIN_ORDERED delivers the event on the main thread in post order, so the adapter can be
     * touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public final void onHandleEvent(PartnerEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Skips when no invite has been made, or when the list has shrunk (say after a refresh) so
        // that invitePosition is past its end.
        if (this.invitePosition == -1 || this.mList.size() <= this.invitePosition) {
            return;
        }
        this.mList.get(this.invitePosition).setInvite(false);
        getAdapter().setList(this.mList);
        // Only the invited row is redrawn, which brings its button back from the waiting state.
        getAdapter().notifyItemChanged(this.invitePosition);
    }

    /**
     * Entry point: wires the views and loads the first page, applies the bottom-sheet window
     * attributes, then shows the dialog.
     */
    public final void showDialog() {
        initView();
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window != null ? window.getAttributes() : null;
        if (attributes != null) {
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (attributes != null) {
            // 467 dp converted to pixels by DensityUtil, the same height as the word list dialog.
            attributes.height = DensityUtil.dp2px(467);
        }
        if (attributes != null) {
            attributes.gravity = Gravity.BOTTOM;
        }
        if (attributes != null) {
            attributes.windowAnimations = R.style.BottomAnim;
        }
        if (window != null) {
            window.setAttributes(attributes);
        }
        Context context = this.mContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        // When the activity is finishing, dismiss() runs instead of show() so the EventBus
        // registration from the constructor is released.
        if (((Activity) context).isFinishing()) {
            dismiss();
            return;
        }
        show();
    }
}
