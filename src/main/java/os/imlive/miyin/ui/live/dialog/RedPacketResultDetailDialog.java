/*
 * Lists the users who won prizes from a red packet in a vertical list, choosing a hot or star
 * layout by type. The constructor copies the winners into date. onCreate sets up the window, then
 * initViews creates the adapter, and loadDate hands it that same list, so row positions and the
 * click handler index the same items. Tapping a row opens the winner's profile when the dialog was
 * built from a FragmentActivity. If setBundle was called before the dialog closes, dismiss opens a
 * RedPacketResultDialog built from the bundle values and from resultDate, so both setters must run
 * before dismissal.
 */
package os.imlive.miyin.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import os.imlive.miyin.R;
import os.imlive.miyin.data.http.param.RedPacketPrizeUserInfo;
import os.imlive.miyin.data.http.param.RedPacketResultInfo;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.kt.ModuleExtKt;
import os.imlive.miyin.ui.live.adapter.RedPacketResultListAdapter;

public final class RedPacketResultDetailDialog extends Dialog {
    public Context mContext;
    /**
     * The dialog's own copy of the winners, so later structural changes to the caller's list are
     * not seen here.
     */
    public List<RedPacketPrizeUserInfo> date;
    /**
     * Passed on to the follow-up result dialog on dismiss; it stays null if setResultDate was
     * never called.
     */
    public RedPacketResultInfo resultDate;
    public RedPacketResultListAdapter adapter;
    // 0 selects the hot layout, 1 the star layout
    public int type;
    /**
     * When this is non-null, dismissing opens a RedPacketResultDialog; the keys read are listed in
     * dismiss.
     */
    public Bundle bundle;
    public final Lazy<LinearLayout> llContentDelegate = LazyKt.lazy(() -> (LinearLayout) findViewById(R.id.ll_content));
    public final Lazy<ImageView> imvCloseDelegate = LazyKt.lazy(() -> (ImageView) findViewById(R.id.imv_close));
    public final Lazy<RecyclerView> rvContentDelegate = LazyKt.lazy(() -> (RecyclerView) findViewById(R.id.rv_content));

    public RedPacketResultDetailDialog(@NonNull Context context, int type, @NonNull List<RedPacketPrizeUserInfo> redPacketPrizeUserInfos) {
        super(context, R.style.MyDialogStyle);
        date = new ArrayList<>();
        mContext = context;
        this.type = type;
        date.addAll(redPacketPrizeUserInfos);
    }

    private final LinearLayout getLlContent() {
        Object value = this.llContentDelegate.getValue();
        // Throws if the lookup gave null, as happens when no layout has been set yet.
        Intrinsics.checkNotNullExpressionValue(value, "<get-llContent>(...)");
        return (LinearLayout) value;
    }

    private final ImageView getImvClose() {
        Object value = this.imvCloseDelegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-imvClose>(...)");
        return (ImageView) value;
    }

    private final RecyclerView getRvContent() {
        Object value = this.rvContentDelegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-rvContent>(...)");
        return (RecyclerView) value;
    }

    private final void initViews() {
        this.getImvClose().setOnClickListener((v) -> {
            this.dismiss();
        });
        this.adapter = new RedPacketResultListAdapter();
        if (adapter != null) {
            adapter.setOnItemClickListener((adapter, view, position) -> {
                // getOrNull returns null for a position outside date, so an out-of-range click
                // does nothing.
                RedPacketPrizeUserInfo info = CollectionsKt.getOrNull(this.date, position);
                if (info != null) {
                    UserBase user = info.getUser();
                    if (user != null) {
                        long uid = user.getUid();
                        Context mContext = this.mContext;
                        if (mContext != null) {
                            FragmentActivity activity;
                            if (mContext == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                                throw null;
                            }

                            // The profile dialog needs a FragmentActivity; any other context makes
                            // the tap do nothing.
                            if (mContext instanceof FragmentActivity) {
                                activity = (FragmentActivity) mContext;
                            } else {
                                activity = null;
                            }

                            if (activity != null) {
                                ModuleExtKt.showProfileDialog(activity, uid);
                            }
                        }
                    }
                }

            });
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        this.getRvContent().setLayoutManager(linearLayoutManager);
        this.getRvContent().setAdapter(this.adapter);
    }

    private final void loadDate() {
        if (this.adapter != null) {
            // The adapter receives the dialog's own date list, which the click handler also reads
            // by position.
            adapter.setData$com_github_CymChad_brvah(this.date);
        }
    }

    @Override
    public void dismiss() {
        // Without a bundle the dialog just closes. Missing keys fall back to Bundle defaults: 0
        // for ints and longs, false for booleans and null for strings. A null module becomes LIVE.
        if (this.bundle != null) {
            Integer dialogType = this.bundle != null ? this.bundle.getInt("type") : null;
            String module = this.bundle != null ? this.bundle.getString("module") : null;
            Long unModuleId = this.bundle != null ? this.bundle.getLong("unModuleId") : null;
            Long redPackId = this.bundle != null ? this.bundle.getLong("redPackId") : null;
            Boolean isThank = this.bundle != null ? this.bundle.getBoolean("isThank") : null;
            String userName = this.bundle != null ? this.bundle.getString("userName") : null;
            Long userId = this.bundle != null ? this.bundle.getLong("userId") : null;
            // For a bundle holding only redPackId 42, this gives dialog type 0, module LIVE, thId
            // 42, groupId 0, isThank false, an empty user name and user id 0.
            int t = dialogType != null ? dialogType.intValue() : 0;
            if (module == null) {
                module = "LIVE";
            }

            long thId = redPackId != null ? redPackId.longValue() : 0L;
            long groupId = unModuleId != null ? unModuleId.longValue() : 0L;
            Context mContext = this.mContext;
            if (mContext != null) {
                RedPacketResultDialog dialog = new RedPacketResultDialog(t, module, thId, groupId, mContext, isThank != null ? isThank.booleanValue() : false);
                // The follow-up dialog is shown first and receives the user name, user id and
                // resultDate afterwards.
                dialog.show();
                dialog.setDate(userName == null ? "" : userName, userId != null ? userId.longValue() : 0L, this.resultDate);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
            }
        }

        super.dismiss();
    }

    public final Bundle getBundle() {
        return this.bundle;
    }

    public final RedPacketResultInfo getResultDate() {
        return this.resultDate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only 0 and 1 set a layout, and the view getters used in initViews rely on one of them
        // having been set.
        switch(this.type) {
            case 0:
                this.setContentView(R.layout.layout_red_packet_result_detail_hot);
                break;
            case 1:
                this.setContentView(R.layout.layout_red_packet_result_detail_star);
                break;
        }

        // As in the gift dialog, the window wraps its content, sits centred, fades in and out, and
        // shows only the layout's own background.
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window != null ? window.getAttributes() : null;
        if (params != null) {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        if (params != null) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        if (params != null) {
            params.gravity = Gravity.CENTER;
        }

        if (params != null) {
            params.windowAnimations = R.style.animation_fade;
        }

        window = this.getWindow();
        View decorView = window != null ? window.getDecorView() : null;
        if (decorView != null) {
            decorView.setPadding(0, 0, 0, 0);
        }

        window = this.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent);
        }

        window = this.getWindow();
        if (window != null) {
            window.setAttributes(params);
        }

        // initViews creates the adapter, so it must run before loadDate, which skips a null
        // adapter.
        this.initViews();
        this.loadDate();
    }

    public final void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public final void setResultDate(RedPacketResultInfo redPacketResultInfo) {
        this.resultDate = redPacketResultInfo;
    }
}
