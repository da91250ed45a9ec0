/*
 * Lists red-packet prize winners. Each row shows the winner's avatar and name from the nested
 * user, the prize name, the count, optional unit text and the prize icon. Views are looked up from
 * the holder on each bind and stored in fields, which then hold the views of the row bound last.
 */
package os.imlive.miyin.ui.live.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.image.GlideLoader;

import kotlin.jvm.internal.Intrinsics;

import os.imlive.framework.view.RoundImageView;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.param.RedPacketPrizeUserInfo;

public final class RedPacketResultListAdapter extends BaseQuickAdapter<RedPacketPrizeUserInfo, BaseViewHolder> {
    public ImageView imvGift;
    public RoundImageView imvHead;
    public TextView tvCount;
    public TextView tvDesc;
    public TextView tvName;
    public TextView tvText;

    public RedPacketResultListAdapter() {
        super(R.layout.item_red_packet_result_list, null);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public void convert(BaseViewHolder baseViewHolder, RedPacketPrizeUserInfo redPacketPrizeUserInfo) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(redPacketPrizeUserInfo, "item");
        this.imvHead = (RoundImageView) baseViewHolder.getView(R.id.imv_head);
        this.tvName = (TextView) baseViewHolder.getView(R.id.tv_name);
        this.tvCount = (TextView) baseViewHolder.getView(R.id.tv_count);
        this.tvText = (TextView) baseViewHolder.getView(R.id.tv_text);
        this.tvDesc = (TextView) baseViewHolder.getView(R.id.tv_desc);
        this.imvGift = (ImageView) baseViewHolder.getView(R.id.imv_gift);
        // The item's user must be non-null, because both the avatar and the name are read from it.
        GlideLoader.loadWithPlaceholder(getContext(), redPacketPrizeUserInfo.getUser().getAvatar(), this.imvHead);
        TextView textView = this.tvName;
        if (textView != null) {
            textView.setText(redPacketPrizeUserInfo.getUser().getName());
        }
        TextView textView2 = this.tvText;
        if (textView2 != null) {
            // tvText gets the prize name, while tvName above gets the user's name.
            textView2.setText(redPacketPrizeUserInfo.getName());
        }
        TextView textView3 = this.tvCount;
        if (textView3 != null) {
            // The count shows as plain digits with no "x" prefix. Example: 5 shows "5".
            textView3.setText(String.valueOf(redPacketPrizeUserInfo.getNum()));
        }
        CharSequence numDesc = redPacketPrizeUserInfo.getNumDesc();
        // tvDesc is set to numDesc when numDesc is non-empty. Otherwise it is cleared.
        if (numDesc != null && numDesc.length() != 0) {
            TextView textView4 = this.tvDesc;
            if (textView4 != null) {
                textView4.setText(redPacketPrizeUserInfo.getNumDesc());
            }
        } else if (this.tvDesc != null) {
            // Clearing the text keeps a recycled row from showing the previous winner's unit text.
            this.tvDesc.setText("");
        }
        GlideLoader.loadWithPlaceholder(getContext(), redPacketPrizeUserInfo.getIconUrl(), this.imvGift);
    }
}
