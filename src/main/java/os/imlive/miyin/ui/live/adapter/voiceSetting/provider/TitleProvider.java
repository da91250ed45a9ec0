/*
 * Binds section title rows by writing the item's text into tvTitle; there is no click handling or
 * partial bind for these rows.
 */
package os.imlive.miyin.ui.live.adapter.voiceSetting.provider;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.live.adapter.voiceSetting.Title;
import os.imlive.miyin.ui.live.adapter.voiceSetting.entity.ListItemData;

//显示title
public final class TitleProvider extends BaseItemProvider<ListItemData> {

    public int getItemViewType() {
        return Title.INSTANCE.getIndex();
    }

    public int getLayoutId() {
        return R.layout.item_view_title;
    }


    public void convert(BaseViewHolder baseViewHolder, ListItemData listItemData) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "helper");
        Intrinsics.checkNotNullParameter(listItemData, "item");
        // Reads getText rather than getTypeName, so a title row carries its heading in the text
        // field.
        View view = baseViewHolder.getView(R.id.tvTitle);
        ((TextView) view).setText(listItemData.getText());
    }
}
