/*
 * Binds image setting rows. A full bind sets the name label, loads the item's image URL into the
 * portrait view through GlideLoader, and shows the audit status label according to the item's
 * flag. Tapping the row passes its position to the item's click callback. A partial bind reruns
 * the whole update only when the payloads contain 902; any other payloads leave the row as it was.
 */
package os.imlive.miyin.ui.live.adapter.voiceSetting.provider;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.GlideLoader;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.live.adapter.voiceSetting.Image;
import os.imlive.miyin.ui.live.adapter.voiceSetting.entity.ListItemData;

public final class ImageProvider extends BaseItemProvider<ListItemData> {

    /**
     * Shared by the full bind and the 902 partial bind, so both paths redraw the label, the image
     * and the audit flag together.
     */
    private final void update(final BaseViewHolder baseViewHolder, final ListItemData listItemData) {
        View view = baseViewHolder.getView(R.id.tvTypeName);
        ((TextView) view).setText(listItemData.getTypeName());
        Context context = getContext();
        String imageUrl = listItemData.getImageUrl();
        // A missing URL is passed to the loader as an empty string rather than null.
        if (imageUrl == null) {
            imageUrl = "";
        }
        GlideLoader.loadKeepPlaceholder(context, imageUrl, (ImageView) baseViewHolder.getView(R.id.civ_user_portrait));
        // The label is visible when getCoverAuditStatus is true and hidden otherwise;
        // BaseViewHolder.setVisible hides it as INVISIBLE, so it keeps its space in the layout.
        baseViewHolder.setVisible(R.id.tvCoverAuditStatus, listItemData.getCoverAuditStatus());
    }

    public int getItemViewType() {
        return Image.INSTANCE.getIndex();
    }

    public void onChildClick(BaseViewHolder baseViewHolder, View view, ListItemData listItemData, int position) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "helper");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(listItemData, "data");
        super.onChildClick(baseViewHolder, view, listItemData, position);
    }

    public int getLayoutId() {
        return R.layout.item_voice_setting_image;
    }

    /**
     * The position supplied by the adapter is forwarded as an Integer; nothing happens when the
     * item has no click callback.
     */
    public void onClick(BaseViewHolder baseViewHolder, View view, ListItemData listItemData, int position) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "helper");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(listItemData, "data");
        Function1<Object, Object> click = listItemData.getClick();
        if (click != null) {
            click.invoke(Integer.valueOf(position));
        }
    }

    public void convert(BaseViewHolder baseViewHolder, ListItemData listItemData) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "helper");
        Intrinsics.checkNotNullParameter(listItemData, "item");
        update(baseViewHolder, listItemData);
    }

    /**
     * Partial bind that scans for the Integer 902. For example, payloads [901] leave the row
     * untouched, while [902] or [901, 902] rerun update.
     */
    public void convert(BaseViewHolder baseViewHolder, ListItemData listItemData, List<? extends Object> list) {
        Object payload;
        Intrinsics.checkNotNullParameter(baseViewHolder, "helper");
        Intrinsics.checkNotNullParameter(listItemData, "item");
        Intrinsics.checkNotNullParameter(list, "payloads");
        Iterator<? extends Object> iterator = list.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                payload = null;
                break;
            }
            payload = iterator.next();
            if ((payload instanceof Integer) && 902 == ((Number) payload).intValue()) {
                break;
            }
        }
        if (payload != null) {
            update(baseViewHolder, listItemData);
        }
    }
}
