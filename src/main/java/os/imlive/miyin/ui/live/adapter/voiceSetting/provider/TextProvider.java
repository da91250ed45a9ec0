/*
 * Binds text setting rows that show a name and a value. A full bind sets both labels, a partial
 * bind with payload 903 refreshes only the value label, and a tap forwards the row position to the
 * item's click callback.
 */
package os.imlive.miyin.ui.live.adapter.voiceSetting.provider;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.live.adapter.voiceSetting.Text;
import os.imlive.miyin.ui.live.adapter.voiceSetting.entity.ListItemData;

public final class TextProvider extends BaseItemProvider<ListItemData> {

    public int getItemViewType() {
        return Text.INSTANCE.getIndex();
    }

    public void onChildClick(BaseViewHolder baseViewHolder, View view, ListItemData listItemData, int position) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "helper");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(listItemData, "data");
        super.onChildClick(baseViewHolder, view, listItemData, position);
    }

    public int getLayoutId() {
        return R.layout.item_voice_setting_text;
    }

    /**
     * Nothing happens when the item has no click callback.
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
        View view = baseViewHolder.getView(R.id.tvTypeName);
        ((TextView) view).setText(listItemData.getTypeName());
        View textView = baseViewHolder.getView(R.id.tvText);
        ((TextView) textView).setText(listItemData.getText());
    }

    /**
     * For example, payloads [903] update tvText while the name label keeps what the last full bind
     * set; payloads without 903 change nothing.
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
            if ((payload instanceof Integer) && 903 == ((Number) payload).intValue()) {
                break;
            }
        }
        if (payload != null) {
            View view = baseViewHolder.getView(R.id.tvText);
            ((TextView) view).setText(listItemData.getText());
        }
    }
}
