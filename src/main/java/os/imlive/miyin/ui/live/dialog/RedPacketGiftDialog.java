/*
 * Shows a centred, fade-animated grid of gift items of any type T, three per row, whose layout and
 * background depend on type and canSend. The constructor builds the adapter and wires its button
 * callback. onCreate then inflates the layout, sets up the window, binds the views through
 * initViews and appends the supplied items in loadDate. Every dismissal posts an EventBus event. A
 * gift button press clears isNormalDismiss first, so the caller's function runs and a
 * DialogDismissEvent for the red packet is posted. The close icon, an outside tap or back post
 * DialogRedPacketResumeEvent(0) instead.
 */
package os.imlive.miyin.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.event.DialogDismissEvent;
import os.imlive.miyin.data.model.event.DialogRedPacketResumeEvent;
import os.imlive.miyin.kt.ExtKt;
import os.imlive.miyin.ui.live.adapter.RedPacketGiftAdapter;

public final class RedPacketGiftDialog<T> extends Dialog {

    public Context mContext;

    /**
     * Fixed at construction; it is passed to the adapter and picks the tip text and, for type 0,
     * the background image.
     */
    public boolean canSend;

    public List<? extends T> list;

    public RedPacketGiftAdapter<T> adapter;

    /**
     * True until a gift button is pressed; dismiss reads it to choose which event to post, so it
     * must be cleared before dismiss is called.
     */
    public boolean isNormalDismiss;

    // 0 selects the hot layout and backgrounds, anything else the star layout
    public int type = -1;

    public RedPacketGiftDialog(int type, boolean canSend, @NonNull Context context, List<? extends T> list, @NonNull Function1<? super Integer, Unit> function) {
        super(context, R.style.MyDialogStyle);
        isNormalDismiss = true;
        mContext = context;
        this.type = type;
        this.canSend = canSend;
        adapter = new RedPacketGiftAdapter<>(canSend);
        adapter.setListener(new RedPacketGiftAdapter.OnGiftClickListener() {
            @Override
            public void onClickBt(int position) {
                // The callback receives the adapter position of the pressed item and runs before
                // the flag flips and the dialog closes.
                function.invoke(position);
                isNormalDismiss = false;
                dismiss();
            }
        });
        this.list = list;
    }

    /**
     * Each view is looked up on first access and then cached, null included, so none of these may
     * be read before setContentView runs in onCreate.
     */
    public final Lazy<LinearLayout> llContentDelegate = LazyKt.lazy(() -> (LinearLayout) findViewById(R.id.ll_content));
    public final Lazy<TextView> tvTipDelegate = LazyKt.lazy(() -> (TextView) findViewById(R.id.tv_tip));
    public final Lazy<RecyclerView> rvContentDelegate = LazyKt.lazy(() -> (RecyclerView) findViewById(R.id.rv_content));
    public final Lazy<ImageView> imvCloseDelegate = LazyKt.lazy(() -> (ImageView) findViewById(R.id.imv_close));

    private final LinearLayout getLlContent() {
        return this.llContentDelegate.getValue();
    }

    private final TextView getTvTip() {
        return this.tvTipDelegate.getValue();
    }

    private final RecyclerView getRvContent() {
        return this.rvContentDelegate.getValue();
    }

    private final ImageView getImvClose() {
        return this.imvCloseDelegate.getValue();
    }

    private final void initViews() {
        // Only type 0 swaps the background: the gift image when sending is allowed, the award
        // image otherwise. Any other type keeps what the star layout defines.
        if (this.type == 0 && this.canSend) {
            LinearLayout llContent = this.getLlContent();
            if (llContent != null) {
                llContent.setBackgroundResource(R.mipmap.bg_red_packet_gift_hot);
            }
        } else if (this.type == 0) {
            LinearLayout llContent = this.getLlContent();
            if (llContent != null) {
                llContent.setBackgroundResource(R.mipmap.bg_red_packet_award_hot);
            }
        }

        TextView tvTip = this.getTvTip();
        if (tvTip != null) {
            tvTip.setText(this.canSend ? "赠送如下任一礼物可增加红包进度" : "抢到红包可获得以下任一奖励");
        }

        // Three columns, so for example seven items fill rows of 3, 3 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.getContext(), 3);
        RecyclerView rvContent = this.getRvContent();
        if (rvContent != null) {
            rvContent.addItemDecoration(new RecyclerView.ItemDecoration() {

                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    // 2dp on every side of each cell, so neighbouring cells sit 4dp apart and the
                    // outer edges keep 2dp.
                    outRect.top = ExtKt.dp(2);
                    outRect.bottom = ExtKt.dp(2);
                    outRect.left = ExtKt.dp(2);
                    outRect.right = ExtKt.dp(2);
                }
            });
        }

        rvContent = this.getRvContent();
        if (rvContent != null) {
            rvContent.setAdapter(this.adapter);
        }

        rvContent = this.getRvContent();
        if (rvContent != null) {
            rvContent.setLayoutManager(gridLayoutManager);
        }

        ImageView imvClose = this.getImvClose();
        if (imvClose != null) {
            imvClose.setOnClickListener((v) -> {
                this.dismiss();
            });
        }

    }

    private final void loadDate() {
        // A null or empty list leaves the grid empty. Items are appended to the adapter's existing
        // data rather than replacing it, and then the whole set is redrawn.
        if (this.list != null && !this.list.isEmpty()) {
            if (this.adapter != null) {
                List data = adapter.getData();
                if (data != null) {
                    data.addAll(list);
                }

            }
            RedPacketGiftAdapter<T> giftAdapter = this.adapter;
            if (giftAdapter != null) {
                giftAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void dismiss() {
        // Back presses and outside taps also end up here, because Dialog cancellation finishes in
        // dismiss, so they count as a normal close.
        if (this.isNormalDismiss) {
            EventBus.getDefault().post(new DialogRedPacketResumeEvent(0));
        } else {
            EventBus.getDefault().post(new DialogDismissEvent(DialogDismissEvent.DialogType.RED_PACKET));
        }

        super.dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Type 0 inflates the hot layout; every other value, including the default -1, inflates
        // the star layout.
        this.setContentView(this.type == 0 ? R.layout.layout_red_packet_gift_hot : R.layout.layout_red_packet_gift_star);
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
        // Zero decor padding and a transparent window background let the layout's own background
        // form the visible edge of the dialog.
        View decorView = window != null ? window.getDecorView() : null;
        if (decorView != null) {
            decorView.setPadding(0, 0, 0, 0);
        }

        window = this.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent);
        }

        window = this.getWindow();
        // The edited attributes take effect only once they are handed back to the window here.
        if (window != null) {
            window.setAttributes(params);
        }

        // The adapter is attached to the list before loadDate notifies it of the new items.
        this.initViews();
        this.loadDate();
    }

}
