/*
 * Binds switch-style setting rows. A full bind fills the name and text labels, sets the switch
 * from the item's check state, connects the switch to the item's checkChange callback and reports
 * the state to its init callback. A partial bind looks for payload 903 to refresh only the text
 * and payload 904 to refresh only the switch, so a caller can update either one without rewiring
 * the listener. Tapping the row does nothing here; state changes arrive only through the switch.
 */
package os.imlive.miyin.ui.live.adapter.voiceSetting.provider;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.live.adapter.voiceSetting.Check;
import os.imlive.miyin.ui.live.adapter.voiceSetting.entity.ListItemData;
import os.imlive.miyin.ui.widget.SlideSwitch;

//设置项状态选择
public final class CheckProvider extends BaseItemProvider<ListItemData> {

    /**
     * Full bind used by convert; it installs a new listener on every full bind, and that listener
     * captures the item now being shown.
     */
    private final void update(final BaseViewHolder baseViewHolder, final ListItemData listItemData) {
        View view = baseViewHolder.getView(R.id.tvTypeName);
        ((TextView) view).setText(listItemData.getTypeName());
        View textView = baseViewHolder.getView(R.id.tvText);
        ((TextView) textView).setText(listItemData.getText());
        View switchView = baseViewHolder.getView(R.id.switch_message);
        SlideSwitch slideSwitch = (SlideSwitch) switchView;
        // The position is read when the switch moves, not when the row was bound, so it follows
        // the row if items above it are inserted or removed. Nothing is sent when the item has no
        // checkChange callback.
        slideSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void close() {
                Function2<Object, Integer, Object> checkChange = listItemData.getCheckChange();
                if (checkChange != null) {
                    // Turning the switch off sends false and turning it on (below) sends true,
                    // each with the current adapter position.
                    checkChange.invoke(Boolean.FALSE, baseViewHolder.getAdapterPosition());
                }
            }

            @Override
            public void open() {
                Function2<Object, Integer, Object> checkChange = listItemData.getCheckChange();
                if (checkChange != null) {
                    checkChange.invoke(Boolean.TRUE, baseViewHolder.getAdapterPosition());
                }
            }
        });
        // The listener never writes isCheck, so every bind shows whatever the item holds. A caller
        // that wants a toggle to survive rebinding has to store the new state in the item.
        slideSwitch.setState(listItemData.isCheck());
        // Unlike checkChange, init is invoked without a null check, so every item bound here needs
        // an init callback. It receives the current state and the row position on each full bind.
        listItemData.getInit().invoke(Boolean.valueOf(listItemData.isCheck()), baseViewHolder.getAdapterPosition());
    }

    /**
     * Claims view type 3, the Check index, so the adapter routes Check rows here.
     */
    public int getItemViewType() {
        return Check.INSTANCE.getIndex();
    }

    /**
     * Checks the arguments, then defers to the base handler.
     */
    public void onChildClick(BaseViewHolder baseViewHolder, View view, ListItemData listItemData, int position) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "helper");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(listItemData, "data");
        super.onChildClick(baseViewHolder, view, listItemData, position);
    }

    public int getLayoutId() {
        return R.layout.item_voice_setting_check;
    }


    /**
     * Checks the arguments only, so tapping the row does not toggle the switch.
     */
    public void onClick(BaseViewHolder baseViewHolder, View view, ListItemData listItemData, int position) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "helper");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(listItemData, "data");
    }

    public void convert(BaseViewHolder baseViewHolder, ListItemData listItemData) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "helper");
        Intrinsics.checkNotNullParameter(listItemData, "item");
        update(baseViewHolder, listItemData);
    }

    /**
     * Partial bind made of two separate scans of the payload list, so one call can carry both
     * codes. For example, payloads [903] refresh only tvText, [904] refresh only the switch, [903,
     * 904] refresh both, and a list with neither code changes nothing.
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
            // Only Integer payloads are compared; other objects in the list are skipped.
            if ((payload instanceof Integer) && 903 == ((Number) payload).intValue()) {
                break;
            }
        }
        if (payload != null) {
            View view = baseViewHolder.getView(R.id.tvText);
            ((TextView) view).setText(listItemData.getText());
        }
        // The second scan overwrites payload or resets it to null, so the result of the 903 scan
        // never decides the 904 step.
        Iterator<? extends Object> stateIterator = list.iterator();
        while (true) {
            if (!stateIterator.hasNext()) {
                payload = null;
                break;
            }
            payload = stateIterator.next();
            if ((payload instanceof Integer) && 904 == ((Number) payload).intValue()) {
                break;
            }
        }
        if (payload != null) {
            View switchView = baseViewHolder.getView(R.id.switch_message);
            ((SlideSwitch) switchView).setState(listItemData.isCheck());
        }
    }
}
