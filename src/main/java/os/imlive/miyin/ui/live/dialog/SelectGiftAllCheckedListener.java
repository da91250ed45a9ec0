/*
 * Reacts to a row of the gift filter popup being checked or unchecked. It copies the checked state
 * into the row's model. On a check it also copies the model's type into the popup, calls the
 * optional listener, redraws every row and closes the popup.
 */
package os.imlive.miyin.ui.live.dialog;

import com.drake.brv.BindingAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import os.imlive.miyin.data.model.SelectGiftAllModel;
import os.imlive.miyin.ui.live.dialog.SelectGiftAllPopupWindow.OnItemSelectedListener;
import os.imlive.miyin.util.LogUtil;

public final class SelectGiftAllCheckedListener extends Lambda<Unit> implements Function3<Integer, Boolean, Boolean, Unit> {

    public final BindingAdapter adapter;
    public final SelectGiftAllPopupWindow popupWindow;
    public final OnItemSelectedListener itemSelectedListener;

    public SelectGiftAllCheckedListener(BindingAdapter adapter, SelectGiftAllPopupWindow popupWindow,
                                 OnItemSelectedListener itemSelectedListener) {
        super(3);
        this.adapter = adapter;
        this.popupWindow = popupWindow;
        this.itemSelectedListener = itemSelectedListener;
    }

    @Override
    public Unit invoke(Integer position, Boolean checked, Boolean force) {
        LogUtil.d("RoomSendGiftDialog", "checked=" + checked + " position=" + position);
        // The third argument is never read; only the position and the checked flag affect the
        // result.
        SelectGiftAllModel model = (SelectGiftAllModel) adapter.getModel(position);
        //noinspection ConstantConditions
        model.setSelected(checked);
        // An uncheck only clears the model's flag, so the popup stays open and no listener is
        // called.
        if (checked) {
            // isAllType is set before the listener runs, so the listener can already read the new
            // value from the popup.
            popupWindow.isAllType = model.isAllType();
            if (itemSelectedListener != null) {
                itemSelectedListener.itemSelected(model);
            }
            // All rows are redrawn after the flags change so the title binder recolours both the
            // old and the new choice.
            adapter.notifyDataSetChanged();
            popupWindow.dismiss();
        }
        return Unit.INSTANCE;
    }
}
