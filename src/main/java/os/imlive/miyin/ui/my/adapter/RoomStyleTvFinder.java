/*
 * Finds the room style TextView inside a given item view on request; RoomStyleAdapter.ViewHolder
 * wraps it in a Lazy so the lookup runs once per holder.
 */
package os.imlive.miyin.ui.my.adapter;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import os.imlive.miyin.R;

public final class RoomStyleTvFinder extends Lambda<TextView> implements Function0<TextView> {
    public RoomStyleTvFinder(View itemView) {
        super(0);
        this.itemView = itemView;
    }

    @Override
    public final TextView invoke() {
        return (TextView)this.itemView.findViewById(R.id.tv_room_style);
    }

    public final View itemView;
}
