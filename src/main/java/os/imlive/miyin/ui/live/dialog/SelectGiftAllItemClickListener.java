/*
 * Handles a tap on a row's title by marking that row checked, which sends the choice through the
 * adapter's checked callback.
 */
package os.imlive.miyin.ui.live.dialog;

import com.drake.brv.BindingAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SelectGiftAllItemClickListener extends Lambda<Unit> implements Function2<BindingAdapter.BindingViewHolder, Integer, Unit> {

    public final BindingAdapter adapter;

    public SelectGiftAllItemClickListener(BindingAdapter adapter) {
        super(2);
        this.adapter = adapter;
    }

    @Override
    public Unit invoke(BindingAdapter.BindingViewHolder holder, Integer integer) {
        // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) when the holder is no longer
        // bound to a row.
        adapter.setChecked(holder.getAdapterPosition(), true);
        return Unit.INSTANCE;
    }
}
