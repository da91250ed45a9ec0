/*
 * Fills each popup row: the title shows the model's selection text, in one colour resource when
 * the model is selected and in white otherwise.
 */
package os.imlive.miyin.ui.live.dialog;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.drake.brv.BindingAdapter.BindingViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.SelectGiftAllModel;
import os.imlive.miyin.kt.ExtKt;

public final class SelectGiftAllTitleBinder extends Lambda<Unit> implements Function1<BindingViewHolder, Unit> {

    /**
     * The binder holds no state, so one shared instance serves every row.
     */
    public static final SelectGiftAllTitleBinder INSTANCE = new SelectGiftAllTitleBinder();

    @Override
    public Unit invoke(BindingViewHolder holder) {
        TextView view = (AppCompatTextView) holder.findView(R.id.tvTitle);
        SelectGiftAllModel selectGiftModel = (SelectGiftAllModel) holder.getModel();
        view.setText(selectGiftModel.getSelection());

        // The colour follows the model's selected flag, which the checked listener updates before
        // it redraws all rows.
        int colorId = selectGiftModel.getSelected() ? R.color.color_7E24FF : R.color.white;
        ExtKt.color(view, colorId);
        return Unit.INSTANCE;
    }

    public SelectGiftAllTitleBinder() {
        super(1);
    }
}
