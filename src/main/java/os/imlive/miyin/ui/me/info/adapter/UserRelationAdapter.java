/*
 * Turns a caller-owned list of relation records into rows. Each ViewHolder looks up its two views
 * once, when it is inflated. Each bind reads the record at the position, loads its head image and
 * name, and replaces the row's click listener so that it captures that record.
 */
package os.imlive.miyin.ui.me.info.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.image.GlideLoader;

import os.imlive.framework.view.RoundImageView;
import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.UserRelationBean;
import os.imlive.miyin.ui.me.info.activity.RelationDetailActivity;

/**
 * The relations page of a profile: head image and relation name per entry. A tap opens the
 * relation's detail by its record id. The list is kept by reference; the caller notifies.
 */
public class UserRelationAdapter extends RecyclerView.Adapter<UserRelationAdapter.ViewHolder> {

    public final Context context;
    /**
     * Held by reference, so the caller must notify the adapter after changing it.
     */
    public final List<UserRelationBean> list;

    public UserRelationAdapter(Context context, List<UserRelationBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed but the view is not attached, so the row gets RecyclerView layout
        // params and RecyclerView adds it itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_profile_relation, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UserRelationBean bean = list.get(position);
        GlideLoader.loadWithPlaceholder(context, bean.getUserHead(), holder.imvHead);
        holder.tvTitle.setText(bean.getRelationName());
        // A new listener is set on every bind, so a recycled row always opens the record it
        // currently shows.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, RelationDetailActivity.class);
            intent.putExtra("recordId", bean.getRecordId());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RoundImageView imvHead;
        public HTextView tvTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imvHead = itemView.findViewById(R.id.imv_head);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
