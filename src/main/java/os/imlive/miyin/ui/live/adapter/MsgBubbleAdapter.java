/*
 * Binds message-bubble styles to grid items. An owned style shows its preview in colour with a
 * white name, and an unowned one shows it in grayscale with a muted name. A marker appears on the
 * style in use, and that item's adapter position is stored in nowPosition for callers to read. The
 * view fields are shared across binds and always point at the row bound most recently.
 */
package os.imlive.miyin.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

import app.image.GlideLoader;

import os.imlive.framework.view.shape.widget.HLinearLayout;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.param.MsgBubble;

public final class MsgBubbleAdapter extends BaseQuickAdapter<MsgBubble, BaseViewHolder> {

    public HLinearLayout llBg;
    public ImageView imvBody;
    public HLinearLayout llUsing;
    public TextView tvName;
    /**
     * Starts at -1 and changes only when a bound item reports it is in use, or when a caller sets
     * it directly.
     */
    public int nowPosition = -1;

    public final int getNowPosition() {
        return nowPosition;
    }

    public final void setNowPosition(int nowPosition) {
        this.nowPosition = nowPosition;
    }

    public MsgBubbleAdapter() {
        super(R.layout.item_msg_bubble, null);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, MsgBubble msgBubble) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(msgBubble, "item");
        // These fields are overwritten on every bind, so outside convert they refer only to the
        // last bound row.
        this.llBg = (HLinearLayout) baseViewHolder.getView(R.id.ll_bg);
        this.imvBody = (ImageView) baseViewHolder.getView(R.id.imv_body);
        this.llUsing = (HLinearLayout) baseViewHolder.getView(R.id.ll_using);
        this.tvName = (TextView) baseViewHolder.getView(R.id.tv_name);
        if (!msgBubble.getOwned()) {
            GlideLoader.loadGrayscale(getContext(), msgBubble.getReviewUrl(), this.imvBody);
        } else {
            GlideLoader.loadObject(getContext(), msgBubble.getReviewUrl(), this.imvBody);
        }
        LinearLayout linearLayout = this.llUsing;
        if (linearLayout != null) {
            if (msgBubble.getUsing()) {
                // Only rows that have actually been bound update this, so an in-use item that was
                // never bound leaves the previous value in place.
                nowPosition = baseViewHolder.getAdapterPosition();
            }
            // Visibility is set on every bind, whether used or not, so a recycled row does not
            // keep a stale marker.
            linearLayout.setVisibility(msgBubble.getUsing() ? View.VISIBLE : View.GONE);
        }
        TextView textView = this.tvName;
        if (textView != null) {
            textView.setText(msgBubble.getName());
        }
        TextView nameView = this.tvName;
        if (nameView == null) {
            return;
        }
        // The text colour follows ownership, with white for owned and the muted bubble colour
        // otherwise.
        nameView.setTextColor(
            msgBubble.getOwned() ?
                getContext().getResources().getColor(R.color.white) :
                getContext().getResources().getColor(R.color.color_bubble_none)
        );
    }
}
