/*
 * Shows room style tags as selectable text chips and highlights each row whose tag id equals the
 * chosen id. Selection is tracked by tag id in isChooseId rather than by row. onBindViewHolder
 * compares each row's tag id with it to pick the chosen or unchosen background and text color. A
 * click records the row and its tag id, then rebinds every row so the previous highlight is
 * redrawn. Each ViewHolder finds its TextView lazily through RoomStyleTvFinder.
 */
package os.imlive.miyin.ui.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.RoomStyle;

public final class RoomStyleAdapter extends RecyclerView.Adapter<RoomStyleAdapter.ViewHolder> {

    /**
     * Starts at 0, so before any click or setChooseId call a row whose tag id is 0 is drawn as
     * chosen.
     */
    public int isChooseId;

    public final Context context;

    public final Context getContext() {
        return this.context;
    }

    /**
     * Held by reference, not copied; getItemCount and every bind read it live.
     */
    public final ArrayList<RoomStyle> list;

    public final ArrayList<RoomStyle> getList() {
        return this.list;
    }

    public RoomStyleAdapter(Context context, ArrayList<RoomStyle> list) {
        this.context = context;
        this.list = list;
    }

    public final int getPosition() {
        return position;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    /**
     * Last clicked row index, written by the click handler or setPosition; highlighting reads only
     * isChooseId, never this.
     */
    public int position;

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // For example, clicking row 2 with tag id 7 sets position to 2 and isChooseId to 7, and
        // the full refresh redraws the previously chosen row as unchosen.
        holder.getMTvRoomStyle().setOnClickListener(v -> {
            position = i;
            isChooseId = list.get(i).getTagId();
            notifyDataSetChanged();
        });
        holder.getMTvRoomStyle().setText(list.get(i).getTagName());
        // Both branches set background and color because a recycled holder still carries the
        // styling of the row it showed before.
        if (list.get(i).getTagId() == isChooseId) {
            holder.getMTvRoomStyle().setBackground(context.getDrawable(R.drawable.btn_create_room_bg));
            holder.getMTvRoomStyle().setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.getMTvRoomStyle().setBackground(context.getDrawable(R.drawable.btn_unchoose_tag));
            holder.getMTvRoomStyle().setTextColor(context.getResources().getColor(R.color.item_room_style));
        }
    }

    public final int isChooseId() {
        return isChooseId;
    }

    public final void setChooseId(int isChooseId) {
        this.isChooseId = isChooseId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The parent supplies layout params, but attachToRoot is false because RecyclerView
        // attaches the item view itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_room_style, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        return new ViewHolder(view);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final Lazy mTvRoomStyle$delegate;

        public final TextView getMTvRoomStyle() {
            Object value = mTvRoomStyle$delegate.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "<get-mTvRoomStyle>(...)");
            return (TextView) value;
        }

        public ViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // The lookup is deferred until getMTvRoomStyle is first called, and the Lazy then
            // caches the TextView for this holder.
            mTvRoomStyle$delegate = LazyKt.lazy(new RoomStyleTvFinder(itemView));
        }
    }
}
