/*
 * Supplies the union text view of a contribution row to the ViewHolder's lazy delegate, which runs
 * it once on first access.
 */
package os.imlive.miyin.ui.live.adapter;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import os.imlive.miyin.R;

final class TvUnionFinder extends Lambda<TextView> implements Function0<TextView> {

    final View itemView;

    TvUnionFinder(View view) {
        super(0);
        this.itemView = view;
    }

    @Override
    public TextView invoke() {
        // findViewById returns null if the row has no view with this id.
        return itemView.findViewById(R.id.tv_union);

    }
}
