/*
 * Shows a bottom-sheet list of cooperation word items and lets the anchor pick one to go on to the
 * partner dialog. showDialog() must be called to use it: it runs initView(), sizes the window and
 * shows it. initView() observes the CooperationViewModel word list with the activity as lifecycle
 * owner and copies each successful result into mList and the adapter. A click on a lit-up row
 * opens the partner dialog with that row's task level and dismisses this one. Dismissing removes
 * the word observer, so a later dialog starts with only its own observer.
 */
package os.imlive.miyin.ui.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import os.imlive.miyin.R;
import os.imlive.miyin.data.http.UrlConfig;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.AnchorCooperationItem;
import os.imlive.miyin.ui.live.adapter.AnchorCooperationAdapter;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.vm.CooperationViewModel;

public final class AnchorCooperationDialog extends Dialog {
    /**
     * Must be a FragmentActivity, because it is cast to ViewModelStoreOwner, LifecycleOwner,
     * Activity and FragmentActivity; any other Context gives a ClassCastException at the first
     * such cast.
     */
    public Context mContext;
    public final Lazy imvRule$delegate;
    public final Lazy rvContent$delegate;
    public final Lazy tvTitle$delegate;
    /**
     * Holds the last successful word list; row clicks index into it by adapter position, so it
     * must hold the same items in the same order as the adapter.
     */
    public List<AnchorCooperationItem> mList;
    public final Lazy cooperationViewModel$delegate;
    /**
     * Kept so dismiss() can detach exactly this observer; null before initView() and after
     * dismiss().
     */
    private Observer<BaseResponse<List<AnchorCooperationItem>>> wordObserver;

    public AnchorCooperationDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        // Each view lookup runs on the first getter call, which comes after setContentView in this
        // constructor, so findViewById can find the view.
        this.tvTitle$delegate = LazyKt.lazy(new Function0<TextView>() {
            @Override
            public final TextView invoke() {
                return (TextView) AnchorCooperationDialog.this.findViewById(R.id.tv_title);
            }
        });
        this.rvContent$delegate = LazyKt.lazy(new Function0<RecyclerView>() {
            @Override
            public final RecyclerView invoke() {
                return (RecyclerView) AnchorCooperationDialog.this.findViewById(R.id.rv_content);
            }
        });
        this.imvRule$delegate = LazyKt.lazy(new Function0<ImageView>() {
            @Override
            public final ImageView invoke() {
                return (ImageView) AnchorCooperationDialog.this.findViewById(R.id.imv_rule);
            }
        });
        // Scoped to the activity's ViewModelStore, so any dialog built on the same activity gets
        // the same CooperationViewModel instance and its LiveData.
        this.cooperationViewModel$delegate = LazyKt.lazy(new Function0<CooperationViewModel>() {
            @Override
            public final CooperationViewModel invoke() {
                ViewModel viewModel;
                Context ownerContext = AnchorCooperationDialog.this.mContext;
                if (ownerContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
                viewModel = new ViewModelProvider((ViewModelStoreOwner) ownerContext).get(CooperationViewModel.class);
                return (CooperationViewModel) viewModel;
            }
        });
        this.mList = new ArrayList();
        this.mContext = context;
        // Inflated with no parent, so the root's layout params are not applied; showDialog() sets
        // the window size.
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_anchor_cooperation, (ViewGroup) null);
        setContentView(inflate);
    }

    private final CooperationViewModel getCooperationViewModel() {
        return (CooperationViewModel) this.cooperationViewModel$delegate.getValue();
    }

    /**
     * Throws a NullPointerException if the inflated layout has no view with this id.
     */
    private final ImageView getImvRule() {
        Object value = this.imvRule$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-imvRule>(...)");
        return (ImageView) value;
    }

    private final RecyclerView getRvContent() {
        Object value = this.rvContent$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-rvContent>(...)");
        return (RecyclerView) value;
    }

    private final TextView getTvTitle() {
        Object value = this.tvTitle$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-tvTitle>(...)");
        return (TextView) value;
    }

    @Override
    public void dismiss() {
        // The null check lets dismiss() run before showDialog() or twice without touching the
        // LiveData.
        if (this.wordObserver != null) {
            getCooperationViewModel().getWordList().removeObserver(this.wordObserver);
            this.wordObserver = null;
        }
        super.dismiss();
    }

    /**
     * Builds a new adapter, connects it to the word list, and wires the row and rule clicks; it is
     * called from showDialog() before the window is shown.
     */
    private final void initView() {
        AnchorCooperationAdapter anchorCooperationAdapter = new AnchorCooperationAdapter();
        LiveData<BaseResponse<List<AnchorCooperationItem>>> wordList = getCooperationViewModel().getWordList();
        Context context = this.mContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        // Observing with the activity as owner; the observer is removed when the dialog is
        // dismissed. Failed responses leave mList and the adapter unchanged.
        this.wordObserver = new Observer<BaseResponse<List<AnchorCooperationItem>>>() {
            @Override
            public final void onChanged(BaseResponse<List<AnchorCooperationItem>> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                if (it.succeed()) {
                    AnchorCooperationDialog anchorCooperationDialog = AnchorCooperationDialog.this;
                    List<AnchorCooperationItem> data = it.getData();
                    Intrinsics.checkNotNullExpressionValue(data, "it.data");
                    anchorCooperationDialog.mList = data;
                    anchorCooperationAdapter.setList(AnchorCooperationDialog.this.mList);
                }
            }
        };
        // LiveData sends its latest value, if it has one, to a new observer once the owner is at
        // least started, so a cached list can appear at once.
        wordList.observe((LifecycleOwner) context, this.wordObserver);
        Context managerContext = this.mContext;
        if (managerContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(managerContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        getRvContent().setLayoutManager(linearLayoutManager);
        getRvContent().setAdapter(anchorCooperationAdapter);
        anchorCooperationAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                Intrinsics.checkNotNullParameter(baseQuickAdapter, "adapter");
                Intrinsics.checkNotNullParameter(view, "view");
                // Rows whose getLightUp() is false ignore the click and leave the dialog open.
                if (AnchorCooperationDialog.this.mList.get(position).getLightUp()) {
                    Context mContext = AnchorCooperationDialog.this.mContext;
                    if (mContext == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mContext");
                        throw null;
                    }
                    DialogExtKt.showAnchorCooperationPartnerDialog(mContext, AnchorCooperationDialog.this.mList.get(position).getTaskLevel());
                    // Dismissing here also detaches wordObserver, so this dialog stops receiving
                    // word list updates once the partner dialog takes over.
                    AnchorCooperationDialog.this.dismiss();
                }
            }
        });
        getImvRule().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Context activityContext = AnchorCooperationDialog.this.mContext;
                if (activityContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
                FragmentActivity fragmentActivity = (FragmentActivity) activityContext;
                // The rule dialog gets the activity, the rule URL from UrlConfig and true;
                // judgeShowRightToLeft is then called with the same URL.
                CooperateRuleWebViewDialog cooperateRuleWebViewDialog = new CooperateRuleWebViewDialog(fragmentActivity, UrlConfig.getLiveCooperateRule(), true);
                String liveCooperateRule = UrlConfig.getLiveCooperateRule();
                cooperateRuleWebViewDialog.judgeShowRightToLeft(liveCooperateRule);
            }
        });
    }

    /**
     * Entry point: sets up views and observers, applies the bottom-sheet window attributes, then
     * shows the dialog unless the activity is finishing.
     */
    public final void showDialog() {
        initView();
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window != null ? window.getAttributes() : null;
        if (attributes != null) {
            // The sheet spans the full screen width.
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (attributes != null) {
            // 467 dp converted to pixels by DensityUtil for the current screen density.
            attributes.height = DensityUtil.dp2px(467);
        }
        if (attributes != null) {
            // Together with BottomAnim, Gravity.BOTTOM makes the dialog slide up from
            // the bottom edge.
            attributes.gravity = Gravity.BOTTOM;
        }
        if (attributes != null) {
            attributes.windowAnimations = R.style.BottomAnim;
        }
        // Attributes are written back only when the dialog has a window; with no window the sizing
        // is skipped.
        if (window != null) {
            window.setAttributes(attributes);
        }
        Context context = this.mContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        // A finishing activity gets no new window; initView() has already run by this point.
        if (((Activity) context).isFinishing()) {
            return;
        }
        show();
    }
}
