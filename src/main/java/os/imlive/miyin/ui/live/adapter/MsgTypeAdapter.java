/*
 * Renders the message-type tabs. The tab whose position equals this adapter's position field gets
 * white text, the selected background and its on icon. Every other tab gets grey text, the normal
 * background and its off icon. A "+n" badge shows beside the label unless the count is exactly
 * zero.
 */
package os.imlive.miyin.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

import os.imlive.miyin.R;

public final class MsgTypeAdapter extends BaseQuickAdapter<MsgType, BaseViewHolder> {
    /**
     * Holds the selected tab index and defaults to 0, so the tab at position 0 starts selected.
     * Setting it does not redraw anything by itself.
     */
    public int position;

    public MsgTypeAdapter() {
        super(R.layout.item_msg_type, null);
    }

    public final int getPosition() {
        return this.position;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, MsgType msgType) {
        int itemIndex;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(msgType, "item");
        TextView textView = (TextView) baseViewHolder.getView(R.id.tv_content);
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.imv_icon);
        LinearLayout linearLayout = (LinearLayout) baseViewHolder.getView(R.id.ll_content);
        TextView countTextView = (TextView) baseViewHolder.getView(R.id.tv_count);
        textView.setText(msgType.getText());
        Integer itemPosition = msgType.getPosition();
        // A null position becomes -1, which matches only when the selected index is also -1.
        if (itemPosition == null) {
            itemIndex = -1;
        } else {
            itemIndex = itemPosition;
        }
        if (getPosition() == itemIndex) {
            textView.setTextColor(getContext().getResources().getColor(R.color.white));
            linearLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_item_msg_type));
        } else {
            textView.setTextColor(getContext().getResources().getColor(R.color.color_C5C5C6));
            linearLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_item_msg_type_nomal));
        }
        // When the chosen icon is null, the image view keeps whatever a recycled row last showed.
        Number onIcon = getPosition() == itemIndex ? msgType.getOnIcon() : msgType.getOffIcon();
        if (onIcon != null) {
            imageView.setImageResource(onIcon.intValue());
        }
        Integer count = msgType.getCount();
        // For example, a count of 3 shows "+3" and a count of 0 hides the badge. A null count
        // still shows the badge, and the concatenation makes its text "+null".
        if (count == null || count.intValue() != 0) {
            countTextView.setVisibility(View.VISIBLE);
            countTextView.setText("+" + msgType.getCount());
            return;
        }
        countTextView.setVisibility(View.GONE);
    }
}
