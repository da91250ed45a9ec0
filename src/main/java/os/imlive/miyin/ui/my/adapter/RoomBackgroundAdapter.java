/*
 * Shows room background thumbnails with their names and marks the one in use. The id in mUsing is
 * fixed at construction and compared with each item's backgroundId, so marking a different
 * background as in use needs a new adapter. Tapping a thumbnail passes that item to
 * onPictureDetailListener, which must be set first.
 */
package os.imlive.miyin.ui.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import os.imlive.framework.view.RoundImageView;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.RoomBackground;

import app.image.GlideLoader;

public class RoomBackgroundAdapter extends RecyclerView.Adapter<RoomBackgroundAdapter.ViewHolder> {
    /**
     * The initial empty list is replaced by the constructor argument, so the list passed in must
     * not be null.
     */
    public List<RoomBackground> mList = new ArrayList<>();
    public Context mContext;
    public onPictureDetailListener listener;
    public final int mUsing;

    public RoomBackgroundAdapter(Context context, List<RoomBackground> list, int using) {
        this.mContext = context;
        this.mList = list;
        this.mUsing = using;
    }

    public interface onPictureDetailListener {
        void showDetail(RoomBackground roomBackground);
    }

    public void setOnPictureDetailListener(onPictureDetailListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Counts straight from the list; nothing is added for an empty list.
        return mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GlideLoader.loadWithPlaceholder(mContext, mList.get(position).getBackgroundImage(), holder.mImvRoomBackground);
        holder.mTvName.setText(mList.get(position).getBackgroundName());
        // Visibility is set in both branches because holders are recycled and may carry the tag
        // from an earlier row.
        if (mUsing == mList.get(position).getBackgroundId()) {
            holder.mUsingTag.setVisibility(View.VISIBLE);
        } else {
            holder.mUsingTag.setVisibility(View.GONE);
        }
        holder.mImvRoomBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the item at the position captured at bind time.
                listener.showDetail(mList.get(position));
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_room_background, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RoundImageView mImvRoomBackground;
        public TextView mTvName;
        public TextView mUsingTag;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mImvRoomBackground = itemView.findViewById(R.id.imv_room_background);
            mTvName = itemView.findViewById(R.id.tv_room_background);
            mUsingTag = itemView.findViewById(R.id.icon_using);
        }
    }
}
