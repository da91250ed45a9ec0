/*
 * Binds Obtain headwear items to the item_props card in one of two modes set by propsType: 0 shows
 * how long an owned item has left, and any other value shows its price per period. Each bind
 * stores the card's views in public fields and sets the background, laying the select background
 * over it for clicked items. It then toggles the worn marker from status and fills the image, the
 * name and a headwear type label.
 */
package os.imlive.miyin.ui.me.info.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.framework.view.shape.widget.HLinearLayout;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.param.Obtain;
import os.imlive.miyin.util.NumberFormater;

import app.image.GlideLoader;
import toolkit.app.base.common.TimeFormatter;

public final class MyPropsChildAdapter extends BaseQuickAdapter<Obtain, BaseViewHolder> {
    /**
     * These hold the views of whichever row convert handled last; each call replaces them.
     */
    public ImageView imvBgContent;
    public ImageView imvContent;
    public HLinearLayout llSelect;
    public int propsType;
    public TextView tvName;
    public TextView tvTime;
    public TextView tvType;

    public MyPropsChildAdapter(int propsType) {
        super(R.layout.item_props, null);
        this.propsType = propsType;
    }

    @Override
    public void convert(BaseViewHolder holder, Obtain item) {
        imvBgContent = (ImageView) holder.getView(R.id.imv_bg_content);
        tvTime = (TextView) holder.getView(R.id.tv_time);
        imvContent = (ImageView) holder.getView(R.id.imv_content);
        tvName = (TextView) holder.getView(R.id.tv_name);
        tvType = (TextView) holder.getView(R.id.tv_type);
        llSelect = (HLinearLayout) holder.getView(R.id.ll_select);
        // The Obtain shown comes from getData() at the holder's adapter position rather than from
        // the item parameter.
        Obtain obtain = getData().get(holder.getAdapterPosition());

        String time = "";
        if (this.propsType == 0) {
            GlideLoader.loadResourceId(getContext(), R.mipmap.bg_props_item_normal, imvBgContent);
            TextView textView = tvTime;
            if (textView != null) {
                textView.setBackgroundResource(R.drawable.bg_item_props_time_normal);
            }
            // In this mode the remaining time comes from expireTime through formatExpireTime,
            // prefixed with "剩余" (remaining).
            String newTime = TimeFormatter.formatExpireTime(obtain.getExpireTime());
            TextView textView2 = tvTime;
            if (textView2 != null) {
                textView2.setText(new StringBuilder("剩余").append(newTime).toString());
            }
        } else {
            GlideLoader.loadResourceId(getContext(), R.mipmap.bg_props_item_none, imvBgContent);
            // The label is hidden when the price is 0 or the effective period is 0L. Otherwise it
            // becomes the countToMillion price, "钻/" (diamonds per) and the effective period as a
            // duration.
            if (obtain.getPrice() == 0 || obtain.getEffective() == 0L) {
                TextView textView3 = tvTime;
                if (textView3 != null) {
                    textView3.setVisibility(View.GONE);
                }
            } else {
                TextView textView4 = tvTime;
                if (textView4 != null) {
                    textView4.setVisibility(View.VISIBLE);
                }
                TextView textView5 = tvTime;
                if (textView5 != null) {
                    textView5.setBackgroundResource(R.drawable.bg_item_props_time_none);
                }
                String price = NumberFormater.countToMillion(obtain.getPrice());
                TextView textView6 = tvTime;
                if (textView6 != null) {
                    textView6.setText(price + "钻/" + TimeFormatter.formatDuration(obtain.getEffective()));
                }
            }
        }
        // This is requested after the mode background, so the select background is the last image
        // asked for a clicked item.
        if (obtain.isClick()) {
            GlideLoader.loadResourceId(getContext(), R.mipmap.bg_props_item_select, imvBgContent);
        }
        // Status 1 shows the worn marker and every other status hides it, which keeps recycled
        // cards correct.
        if (obtain.getStatus() == 1) {
            LinearLayout linearLayout = llSelect;
            if (linearLayout != null) {
                linearLayout.setVisibility(View.VISIBLE);
            }
        } else {
            LinearLayout linearLayout2 = llSelect;
            if (linearLayout2 != null) {
                linearLayout2.setVisibility(View.GONE);
            }
        }

        GlideLoader.loadWithPlaceholder(getContext(), obtain.getUrl(), imvContent);
        TextView textView7 = this.tvName;
        if (textView7 != null) {
            textView7.setText(obtain.getWearName());
        }
        TextView textView8 = this.tvType;
        if (textView8 != null) {
            // Type 1 to 5 become ordinary, VIP, rare, event and special-offer headwear labels;
            // other values leave the label empty.
            switch (obtain.getType()) {
                case 1:
                    time = "普通头饰";
                    break;
                case 2:
                    time = "VIP头饰";
                    break;
                case 3:
                    time = "稀有头饰";
                    break;
                case 4:
                    time = "活动头饰";
                    break;
                case 5:
                    time = "特惠头饰";
                    break;
                default:
                    time = "";
                    break;
            }
            textView8.setText(time);
        }
    }
}
