/*
 * Shows two kinds of red-packet entries in one list and forwards taps on each row's button to a
 * listener. RedpackGiftVo items get the hot background, a visible hot section and a hidden star
 * section, along with their icon and name. RedpackPrizeVo items get the star background and a
 * visible star section, with their icon, name, and "x" count plus unit. Items of any other type
 * get no content but still get the button handler, and each tap reports the holder's current
 * position through onBtClick.
 */
package os.imlive.miyin.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.image.GlideLoader;

import kotlin.jvm.internal.Intrinsics;

import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.param.RedpackGiftVo;
import os.imlive.miyin.data.http.param.RedpackPrizeVo;

public final class RedPacketGiftAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    public boolean canSend;
    /**
     * These view fields are overwritten on every convert call, so they hold the views of the row
     * bound last rather than of any fixed row.
     */
    public ImageView imvContent;
    /**
     * May be null, and then taps do nothing.
     */
    public OnGiftClickListener listener;
    public LinearLayout llBg;
    public LinearLayout llHot;
    public LinearLayout llStar;
    public HTextView tvBt;
    public TextView tvCount;
    public TextView tvName;
    public TextView tvStar;

    /**
     * Receives the adapter position of the row whose tv_bt was tapped.
     */
    public interface OnGiftClickListener {
        void onClickBt(int position);
    }

    public final boolean getCanSend() {
        return this.canSend;
    }

    public final OnGiftClickListener getListener() {
        return this.listener;
    }

    public RedPacketGiftAdapter(boolean canSend) {
        super(R.layout.item_red_packet_gift, null);
        this.canSend = canSend;
    }

    public final void setCanSend(boolean canSend) {
        this.canSend = canSend;
    }

    public final void setListener(OnGiftClickListener onGiftClickListener) {
        this.listener = onGiftClickListener;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public void convert(final BaseViewHolder baseViewHolder, T t) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        // The fields are refreshed from this holder before use, so the writes below reach this
        // row's views.
        this.imvContent = (ImageView) baseViewHolder.getView(R.id.imv_content);
        this.tvName = (TextView) baseViewHolder.getView(R.id.tv_name);
        this.tvStar = (TextView) baseViewHolder.getView(R.id.tv_star);
        this.tvCount = (TextView) baseViewHolder.getView(R.id.tv_count);
        this.tvBt = (HTextView) baseViewHolder.getView(R.id.tv_bt);
        this.llHot = (LinearLayout) baseViewHolder.getView(R.id.ll_hot);
        this.llStar = (LinearLayout) baseViewHolder.getView(R.id.ll_star);
        this.llBg = (LinearLayout) baseViewHolder.getView(R.id.ll_bg);
        if (t instanceof RedpackGiftVo) {
            GlideLoader.loadWithPlaceholder(getContext(), ((RedpackGiftVo) t).getIconUrl(), this.imvContent);
            TextView textView2 = this.tvName;
            if (textView2 != null) {
                textView2.setText(((RedpackGiftVo) t).getName());
            }
            LinearLayout linearLayout = this.llBg;
            // Each branch sets the background and both sections' visibility, so a recycled row
            // that switches item type shows the right section.
            if (linearLayout != null) {
                linearLayout.setBackgroundResource(R.mipmap.item_bg_red_packet_hot);
            }
            LinearLayout linearLayout2 = this.llHot;
            if (linearLayout2 != null) {
                linearLayout2.setVisibility(View.VISIBLE);
            }
            LinearLayout linearLayout3 = this.llStar;
            if (linearLayout3 != null) {
                linearLayout3.setVisibility(View.GONE);
            }
        } else if (t instanceof RedpackPrizeVo) {
            GlideLoader.loadWithPlaceholder(getContext(), ((RedpackPrizeVo) t).getIconUrl(), this.imvContent);
            TextView textView3 = this.tvStar;
            if (textView3 != null) {
                // String.valueOf shows a null name as the text "null".
                textView3.setText(String.valueOf(((RedpackPrizeVo) t).getName()));
            }
            TextView textView4 = this.tvCount;
            if (textView4 != null) {
                // Example: num 3 with numDesc "pcs" shows "x3pcs".
                StringBuilder sb = new StringBuilder();
                sb.append('x');
                sb.append(((RedpackPrizeVo) t).getNum());
                sb.append(((RedpackPrizeVo) t).getNumDesc());
                textView4.setText(sb.toString());
            }
            LinearLayout linearLayout4 = this.llBg;
            if (linearLayout4 != null) {
                linearLayout4.setBackgroundResource(R.mipmap.item_bg_red_packet_star);
            }
            LinearLayout linearLayout5 = this.llHot;
            if (linearLayout5 != null) {
                linearLayout5.setVisibility(View.GONE);
            }
            LinearLayout linearLayout6 = this.llStar;
            if (linearLayout6 != null) {
                linearLayout6.setVisibility(View.VISIBLE);
            }
        }
        HTextView hTextView = this.tvBt;
        if (hTextView != null) {
            // A new listener replaces the previous item's listener on every bind. It captures this
            // holder so the position is read at click time.
            hTextView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    RedPacketGiftAdapter.onBtClick(RedPacketGiftAdapter.this, baseViewHolder, view);
                }
            });
        }
    }

    /**
     * Reads the holder's adapter position when the click happens, so inserts or removals after
     * binding are reflected. If no listener is set, the tap is ignored.
     */
    public static final void onBtClick(RedPacketGiftAdapter redPacketGiftAdapter, BaseViewHolder baseViewHolder, View view) {
        Intrinsics.checkNotNullParameter(redPacketGiftAdapter, "redPacketGiftAdapter");
        Intrinsics.checkNotNullParameter(baseViewHolder, "$holder");
        OnGiftClickListener onGiftClickListener = redPacketGiftAdapter.listener;
        if (onGiftClickListener != null) {
            onGiftClickListener.onClickBt(baseViewHolder.getAdapterPosition());
        }
    }
}
