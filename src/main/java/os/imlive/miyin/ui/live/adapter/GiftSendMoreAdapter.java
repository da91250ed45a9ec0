/*
 * Shows a list of users, each as an avatar with optional headwear, a name and a row of labels, and
 * reports which user was tapped. onCreateViewHolder inflates a row, and ViewHolder finds its views
 * once. onBindViewHolder fills the row from the list entry at that position and sets a click
 * handler that passes the user's id, name and avatar to the listener. Context and list are
 * required and are checked on every access. The listener may be absent, and then taps do nothing.
 */
package os.imlive.miyin.ui.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.ui.me.info.adapter.LabelInfoAdapter;

import app.image.GlideLoader;

public final class GiftSendMoreAdapter extends RecyclerView.Adapter<GiftSendMoreAdapter.ViewHolder> {
    public Context context;
    /**
     * Users to show, read through getList, which throws while the field is null.
     */
    public List<? extends UserBase> list;
    /**
     * May stay null; the click handler reads it at tap time, so a listener set after binding still
     * receives taps.
     */
    public OnClickListener listener;

    public GiftSendMoreAdapter(Context context, List<? extends UserBase> list) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(list, "list");
        setContext(context);
        setList(list);
    }

    /**
     * Throws an uninitialized-property error instead of returning null. The constructor and
     * setContext never store null, so this fires only if the public field is set to null directly.
     */
    public final Context getContext() {
        Context context = this.context;
        if (context != null) {
            return context;
        }
        Intrinsics.throwUninitializedPropertyAccessException("context");
        throw null;
    }

    @Override
    public int getItemCount() {
        return getList().size();
    }

    public final List<UserBase> getList() {
        List<? extends UserBase> list = this.list;
        if (list != null) {
            // The cast only changes the static element type for reading; it returns the same list
            // object.
            return (List<UserBase>) list;
        }
        Intrinsics.throwUninitializedPropertyAccessException("list");
        throw null;
    }

    public final OnClickListener getListener() {
        return this.listener;
    }

    public final void setContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    public final void setList(List<? extends UserBase> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.list = list;
    }

    /**
     * Unlike setOnClickListener, this accepts null, which stops taps from being reported.
     */
    public final void setListener(OnClickListener onClickListener) {
        this.listener = onClickListener;
    }

    public final void setOnClickListener(OnClickListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        GlideLoader.loadAvatar(getContext(), getList().get(position).getAvatar(), viewHolder.getMImvHead());
        // A null or empty headwear URL hides the frame with INVISIBLE, which keeps its space in
        // the layout.
        if (getList().get(position).getHeadwearUrl() == null || getList().get(position).getHeadwearUrl().equals("")) {
            viewHolder.getMImvHeadWear().setVisibility(View.INVISIBLE);
        } else {
            viewHolder.getMImvHeadWear().setVisibility(View.VISIBLE);
            GlideLoader.loadWithPlaceholder(getContext(), getList().get(position).getHeadwearUrl(), viewHolder.getMImvHeadWear());
        }
        viewHolder.getMTvName().setText(getList().get(position).getName());
        // A fresh label adapter and layout manager are made on every bind, so a reused row drops
        // the previous user's labels.
        BaseQuickAdapter labelAdapter = new LabelInfoAdapter(getContext());
        ArrayList list = new ArrayList();
        // Rich label first, then VIP label; a null one is skipped, so a row shows zero, one or two
        // labels.
        if (getList().get(position).getRichLabel() != null) {
            list.add(getList().get(position).getRichLabel());
        }
        if (getList().get(position).getVipLabel() != null) {
            list.add(getList().get(position).getVipLabel());
        }
        labelAdapter.addData(list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Labels lay out in a single row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewHolder.getMRvLabel().setLayoutManager(layoutManager);
        viewHolder.getMRvLabel().setAdapter(labelAdapter);
        // The handler captures the position at bind time and looks the user up again when tapped,
        // so it reports whatever entry sits at that index then.
        viewHolder.getMClBody().setOnClickListener((View v) -> {
            OnClickListener onClickListener = listener;
            if (onClickListener != null) {
                long uid = getList().get(position).getUid();
                String name = getList().get(position).getName();
                // Name and avatar are checked before the call because the listener takes them as
                // non-null values; a null here throws instead of reaching the listener.
                Intrinsics.checkNotNullExpressionValue(name, "list[position].name");
                String avatar = getList().get(position).getAvatar();
                Intrinsics.checkNotNullExpressionValue(avatar, "list[position].avatar");
                onClickListener.onClick(uid, name, avatar);
            }
        });
    }

    @Override
    public GiftSendMoreAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Inflated against parent so its layout params apply, but not attached; RecyclerView adds
        // the row itself.
        View view = layoutInflater.inflate(R.layout.item_gift_send_more, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ViewHolder(view);
    }


    /**
     * Receives the tapped user's id, name and avatar.
     */
    public interface OnClickListener {
        void onClick(long uid,String name,String avatar);
    }

    /**
     * Looks up the row's views once, when the row is created; each lookup is checked, so a layout
     * missing one of these ids fails at creation.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView mImvHead;
        public final ImageView mImvHeadWear;
        public final TextView mTvName;
        public final RecyclerView mRvLabel;
        public final ConstraintLayout mClBody;

        public ViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            View viewById = view.findViewById(R.id.imv_head);
            Intrinsics.checkNotNullExpressionValue(viewById, "view.findViewById<ImageView>(R.id.imv_head)");
            this.mImvHead = (ImageView) viewById;
            View viewById2 = view.findViewById(R.id.imv_head_wear);
            Intrinsics.checkNotNullExpressionValue(viewById2, "view.findViewById<ImageView>(R.id.imv_head_wear)");
            this.mImvHeadWear = (ImageView) viewById2;
            View viewById3 = view.findViewById(R.id.tv_name);
            Intrinsics.checkNotNullExpressionValue(viewById3, "view.findViewById<TextView>(R.id.tv_name)");
            this.mTvName = (TextView) viewById3;
            View viewById4 = view.findViewById(R.id.rv_label);
            Intrinsics.checkNotNullExpressionValue(viewById4, "view.findViewById<RecyclerView>(R.id.rv_label)");
            this.mRvLabel = (RecyclerView) viewById4;
            View viewById5 = view.findViewById(R.id.cl_body);
            Intrinsics.checkNotNullExpressionValue(viewById5, "view.findViewById<ConstraintLayout>(R.id.cl_body)");
            this.mClBody = (ConstraintLayout) viewById5;
        }

        public final ConstraintLayout getMClBody() {
            return this.mClBody;
        }

        public final ImageView getMImvHead() {
            return this.mImvHead;
        }

        public final ImageView getMImvHeadWear() {
            return this.mImvHeadWear;
        }

        public final RecyclerView getMRvLabel() {
            return this.mRvLabel;
        }

        public final TextView getMTvName() {
            return this.mTvName;
        }
    }
}
