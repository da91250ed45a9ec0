/*
 * Supplies the round avatar view of a contribution row to the ViewHolder's lazy delegate, which
 * runs it once on first access.
 */
package os.imlive.miyin.ui.live.adapter;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import os.imlive.framework.view.RoundImageView;
import os.imlive.miyin.R;

final class ImvHeadFinder extends Lambda<RoundImageView> implements Function0<RoundImageView> {

    final View itemView;

    ImvHeadFinder( View view) {
        super(0);
        this.itemView = view;
    }

    @Override
    public RoundImageView invoke() {
        // findViewById returns null if the row has no view with this id.
        return itemView.findViewById(R.id.imv_head);

    }
}
