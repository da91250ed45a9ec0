/*
 * Configures the popup's list adapter. It maps the model type to its row layout, attaches the
 * check, bind and click handlers, turns on single selection, loads the choices and checks the
 * first one. The checked listener built here shares this adapter and the popup, so the initial
 * check and later taps follow the same path.
 */
package os.imlive.miyin.ui.live.dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.BindingAdapter;

import java.lang.reflect.Modifier;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.SelectGiftAllModel;
import os.imlive.miyin.ui.live.dialog.SelectGiftAllPopupWindow.OnItemSelectedListener;

public final class SelectGiftAllSetupAction extends Lambda<Unit> implements Function2<BindingAdapter, RecyclerView, Unit> {

    public final List<SelectGiftAllModel> selectGiftAllModelList;
    public final SelectGiftAllPopupWindow popupWindow;
    public final OnItemSelectedListener itemSelectedListener;

    public SelectGiftAllSetupAction(@NotNull List<SelectGiftAllModel> selectGiftAllModelList,
                             SelectGiftAllPopupWindow popupWindow,
                             OnItemSelectedListener itemSelectedListener) {
        super(2);
        this.selectGiftAllModelList = selectGiftAllModelList;
        this.popupWindow = popupWindow;
        this.itemSelectedListener = itemSelectedListener;
    }

    @Override
    public Unit invoke(BindingAdapter _this, RecyclerView recyclerView) {
        // Register the item layout for the model type
        if (Modifier.isInterface(SelectGiftAllModel.class.getModifiers())) {
            _this.addInterfaceType(SelectGiftAllModel.class, new SelectGiftAllInterfaceLayoutType(R.layout.item_select_gift_all));
        } else {
            _this.getTypePool().put(SelectGiftAllModel.class, new SelectGiftAllNullLayoutType(R.layout.item_select_gift_all));
        }

        SelectGiftAllCheckedListener checkedListener = new SelectGiftAllCheckedListener(_this, popupWindow, itemSelectedListener);
        _this.onChecked(checkedListener);

        SelectGiftAllTitleBinder onBind = SelectGiftAllTitleBinder.INSTANCE;
        _this.onBind(onBind);

        int[] ids = new int[] {R.id.tvTitle};
        SelectGiftAllItemClickListener onClick = new SelectGiftAllItemClickListener(_this);
        _this.onClick(ids, onClick);

        // In single mode only one row can be checked at a time.
        _this.setSingleMode(true);

        _this.setModels(selectGiftAllModelList);

        // Checks the first model already flagged selected, or row 0 if none is; for example, flags
        // [false, true, true] give row 1. The popup only runs this with a non-empty list, so row 0
        // always exists.
        int selectedPos = 0;
        for (int i = 0, size = selectGiftAllModelList.size(); i < size; i++) {
            if (selectGiftAllModelList.get(i).getSelected()) {
                selectedPos = i;
                break;
            }
        }
        _this.setChecked(selectedPos, true);
        return Unit.INSTANCE;
    }
}
