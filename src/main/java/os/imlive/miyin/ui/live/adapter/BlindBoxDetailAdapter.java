/*
 * Shows the items of a blind box as rows with an icon, a name and a diamond price. Every row
 * shares one text colour and one optional background image, which is read from a file path. The
 * update methods change this shared styling and then redraw every row, while the plain setters
 * only store the value.
 */
package os.imlive.miyin.ui.live.adapter;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.List;
import java.util.Objects;

import app.image.GlideLoader;

import os.imlive.framework.adapter.DeprecatedBaseQuickAdapter;
import os.imlive.framework.adapter.RxViewHolder;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.BagInfos;

public final class BlindBoxDetailAdapter extends DeprecatedBaseQuickAdapter<BagInfos> {

    /**
     * Local file path of the background shared by all rows. It is applied only when the path is
     * non-empty and the file exists.
     */
    public String bgResource;
    /**
     * Opaque white by default. The same colour is applied to both the name and the price text.
     */
    public int tvColor = 0xffffffff;


    public BlindBoxDetailAdapter(List<BagInfos> data) {
        super(data);
    }

    @Override
    public Object getLayoutId(int viewType) {
        return R.layout.item_blind_box;
    }

    @Override
    public void convert(BagInfos item, RxViewHolder mHolder, int viewType, int position) {
        ImageView imageIcon = null;
        TextView textName = null, textPrice = null;
        LinearLayout lyContent = null;
        // With a null holder every view stays null, and each later step checks its view for null
        // before use.
        if (mHolder != null) {
            imageIcon = (ImageView) mHolder.getView(R.id.imv_icon);
            textName = (TextView) mHolder.getView(R.id.tv_name);
            textPrice = (TextView) mHolder.getView(R.id.tv_count);
            lyContent = (LinearLayout) mHolder.getView(R.id.ll_content);
        }

        // Reads the entry from getData() at the given position rather than from the item
        // parameter.
        GlideLoader.loadWithPlaceholder(mContext, getData().get(position).getIconUrl(), imageIcon);
        if (textName != null) {
            textName.setText(getData().get(position).getName());
        }
        if (textName != null) {
            textName.setTextColor(tvColor);
        }

        if (textPrice != null)
            textPrice.setText(getData().get(position).getPrice() / 100 + "钻石");

        if (textPrice != null) {
            textPrice.setTextColor(tvColor);
        }

        // When this check fails, the background is left unchanged, whether that is the layout's
        // own or one a recycled row already had.
        if (bgResource != null && !Objects.equals(bgResource, "")) {
            File file = new File(bgResource);
            if (file.exists()) {
                if (lyContent != null) {
                    Drawable background = BitmapDrawable.createFromPath(bgResource);
                    lyContent.setBackgroundDrawable(background);
                }
            }
        }
    }

    /**
     * Calls notifyDataSetChanged so that every row rebinds with the new background. setBgResource
     * stores the path without a redraw.
     */
    public final void updateItemBg(String filePath) {
        bgResource = filePath;
        notifyDataSetChanged();
    }

    public final void updateText(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and in
        // that case no redraw takes place.
        tvColor = Color.parseColor(color);
        notifyDataSetChanged();
    }

    public final String getBgResource() {
        return this.bgResource;
    }

    public final void setBgResource(String bgResource) {
        this.bgResource = bgResource;
    }

    public final int getTvColor() {
        return this.tvColor;
    }

    public final void setTvColor(int tvColor) {
        this.tvColor = tvColor;
    }
}
