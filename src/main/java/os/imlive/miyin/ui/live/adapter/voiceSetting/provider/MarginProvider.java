/*
 * Binds spacer rows: the layout's fl_view takes the item's color as its background and the item's
 * margin, in dp, as its height. These rows have no click handling and no partial bind.
 */
package os.imlive.miyin.ui.live.adapter.voiceSetting.provider;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.live.adapter.voiceSetting.Margin;
import os.imlive.miyin.ui.live.adapter.voiceSetting.entity.ListItemData;
import os.imlive.miyin.util.DensityUtil;

public final class MarginProvider extends BaseItemProvider<ListItemData> {

    @Override
    public void convert(BaseViewHolder helper, ListItemData item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        View view = helper.getView(R.id.fl_view);
        view.setBackground(new ColorDrawable(item.getColor()));
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The height is converted from dp to pixels and written into the view's existing layout
        // params, so it takes effect when the view is next laid out.
        layoutParams.height = DensityUtil.dp2px(item.getMargin());
    }

    @Override
    public int getItemViewType() {
        return Margin.INSTANCE.getIndex();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_view_margin;
    }
}
