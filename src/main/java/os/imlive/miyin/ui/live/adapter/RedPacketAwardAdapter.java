/*
 * Shows red-packet prizes in a row that loops without end once there are more than four prizes. In
 * that case getItemCount reports Integer.MAX_VALUE, and getItem and getItemViewType wrap positions
 * back into the data with a modulo. Each prize shows its icon, its name, and "x" followed by its
 * number and unit text.
 */
package os.imlive.miyin.ui.live.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import app.image.GlideLoader;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import os.imlive.miyin.R;
import os.imlive.miyin.data.http.param.RedpackPrizeVo;

public final class RedPacketAwardAdapter extends BaseQuickAdapter<RedpackPrizeVo, BaseViewHolder> {
    // Fills in the default layout when bit 1 of defaultsMask is set
    public RedPacketAwardAdapter(int layoutResId, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? R.layout.item_award_red_packet : layoutResId);
    }

    // More than 4 items loop endlessly
    @Override // com.chad.library.adapter.base.BaseQuickAdapter, androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        int size;
        if (getData().size() > 4) {
            size = Integer.MAX_VALUE;
        } else {
            size = getData().size();
        }
        return size;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        // The divisor is the header count plus the data size, raised to 1 when zero so an empty
        // list never divides by zero. Example: with no header and 5 prizes, position 7 uses the
        // type of position 2.
        int headerLayoutCount = getHeaderLayoutCount() + getData().size();
        if (headerLayoutCount <= 0) {
            headerLayoutCount = 1;
        }
        return super.getItemViewType(position % headerLayoutCount);
    }

    public RedPacketAwardAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public RedpackPrizeVo getItem(int position) {
        // Wraps by the data size alone. Example: with 6 prizes, position 13 returns prize 13 % 6 =
        // 1.
        return getData().get(position % getData().size());
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public void convert(BaseViewHolder baseViewHolder, RedpackPrizeVo redpackPrizeVo) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(redpackPrizeVo, "item");
        CharSequence iconUrl = redpackPrizeVo.getIconUrl();
        // A null or empty icon URL falls back to the default_live_bg resource id.
        GlideLoader.loadObject(getContext(), (iconUrl == null || iconUrl.length() == 0) ? Integer.valueOf(R.mipmap.default_live_bg) : redpackPrizeVo.getIconUrl(), (SimpleDraweeView) baseViewHolder.getView(R.id.sdvAwardImg));
        baseViewHolder.setText(R.id.actvAwardName, redpackPrizeVo.getName());
        baseViewHolder.setText(R.id.actvAwardDuration, "x" + redpackPrizeVo.getNum() + redpackPrizeVo.getNumDesc());
    }

    public RedPacketAwardAdapter() {
        // Mask 1 selects item_award_red_packet, so the 0 passed as the layout is ignored.
        this(0, 1, null);
    }
}
