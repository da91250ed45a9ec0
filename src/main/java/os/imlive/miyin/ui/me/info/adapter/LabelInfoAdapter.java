/*
 * Binds a list of LabelInfo items to rows of the item_label layout, each row showing only the
 * label's icon, loaded from its URL at a fixed 32 by 14 dp.
 */
package os.imlive.miyin.ui.me.info.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.LabelInfo;
import os.imlive.miyin.util.DensityUtil;

import app.image.GlideLoader;

public class LabelInfoAdapter extends BaseQuickAdapter<LabelInfo, BaseViewHolder> {

    public Context mContext;

    public LabelInfoAdapter(Context mContext) {
        super(R.layout.item_label);
        this.mContext = mContext;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, LabelInfo item) {
        AppCompatImageView img = helper.getView(R.id.label_img);
            // The size is converted from dp to pixels on every bind, so at density 2 the icon is
            // requested at 64 by 28 px.
            int w= DensityUtil.dp2px(32);
            int h= DensityUtil.dp2px(14);
            GlideLoader.loadImageResized(mContext, item.getIconUrl(), w, h, img, false);
    }
}
