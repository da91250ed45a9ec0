/*
 * Supplies the rank medal image view to the ViewHolder's lazy delegate, which runs it once on
 * first access.
 */
package os.imlive.miyin.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import os.imlive.miyin.R;

final class ImvNumberFinder extends Lambda<ImageView> implements Function0<ImageView> {

    final View itemView;

    ImvNumberFinder(View view) {
        super(0);
        this.itemView = view;
    }

    @Override
    public ImageView invoke() {
        // findViewById returns null if the row has no view with this id.
        return itemView.findViewById(R.id.imv_number);

    }
}
