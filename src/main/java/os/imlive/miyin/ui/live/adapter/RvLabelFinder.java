/*
 * Supplies the nested label RecyclerView of a contribution row to the ViewHolder's lazy delegate,
 * which runs it once on first access.
 */
package os.imlive.miyin.ui.live.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import os.imlive.miyin.R;

final class RvLabelFinder extends Lambda<RecyclerView> implements Function0<RecyclerView> {

    final View itemView;

    RvLabelFinder(View view) {
        super(0);
        this.itemView = view;
    }

    @Override
    public RecyclerView invoke() {
        // findViewById returns null if the row has no view with this id.
        return itemView.findViewById(R.id.rv_label);

    }
}
