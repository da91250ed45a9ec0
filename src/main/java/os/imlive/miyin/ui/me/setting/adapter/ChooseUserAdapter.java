package os.imlive.miyin.ui.me.setting.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import common.android.view.click.ext.ViewExt;

import os.imlive.framework.view.RoundImageView;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.AccountBean;
import os.imlive.miyin.data.model.manager.UserManager;

public final class ChooseUserAdapter extends RecyclerView.Adapter<ChooseUserAdapter.ViewHolder> {

    /**
     * context, mList and listener are read through getters that throw Kotlin's
     * uninitialized-property exception while null; the constructor fills the first two.
     */
    public Context context;
    /**
     * Type 2 shows calm days and no selection highlight; any other value hides the calm fields.
     */
    public int type;
    public List<AccountBean> mList;
    /**
     * Index of the highlighted row; -1 means none. onBindViewHolder rewrites it, so a value set
     * through setChooseUser can be replaced on the next bind.
     */
    public int chooseUser = -1;
    public onClickListener listener;

    public ChooseUserAdapter(Context context, ArrayList<AccountBean> list, int type) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(list, "list");
        setMList(list);
        setContext(context);
        this.type = type;
    }

    public final onClickListener getListener() {
        onClickListener onclicklistener = this.listener;
        if (onclicklistener != null) {
            return onclicklistener;
        }
        Intrinsics.throwUninitializedPropertyAccessException("listener");
        throw null;
    }

    public final void setListener(onClickListener onclicklistener) {
        Intrinsics.checkNotNullParameter(onclicklistener, "<set-?>");
        this.listener = onclicklistener;
    }

    public final List<AccountBean> getMList() {
        List<AccountBean> list = this.mList;
        if (list != null) {
            return list;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mList");
        throw null;
    }

    public final void setMList(List<AccountBean> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.mList = list;
    }

    public final int getChooseUser() {
        return this.chooseUser;
    }

    public final void setChooseUser(int chooseUser) {
        this.chooseUser = chooseUser;
    }

    public final Context getContext() {
        Context context = this.context;
        if (context != null) {
            return context;
        }
        Intrinsics.throwUninitializedPropertyAccessException("context");
        throw null;
    }

    public final void setContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    private final CharSequence getCalmDay(long endTime) {
        long now = System.currentTimeMillis();
        // An end time that has already passed shows 0 days instead of a negative count.
        if (now > endTime) return "0天";

        // Converts milliseconds to whole days, rounded down by integer division: 129,600,000 ms /
        // 1000 / 24 / 3600 = 1.5, which becomes 1.
        long temp = (endTime - now) / 1000 / 24 / 3600;
        return temp + "天";
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Glide.with(holder.getMImvPhoto())
                .load(getMList().get(position).getHead())
                .error(R.mipmap.default_live_bg)
                .placeholder(R.mipmap.default_live_bg)
                .into(holder.getMImvPhoto());
        // Background and using label are reset first because row views are recycled; only the
        // chosen row switches them back on below.
        holder.getMClContent().setBackground(getContext().getDrawable(R.drawable.bg_white_8));
        holder.getMTvUsing().setVisibility(View.GONE);
        // A row whose uid equals the logged-in uid becomes chooseUser, so the highlight follows
        // the current account rather than a stored tap.
        if (getMList().get(position).getUid() == UserManager.getInstance().getMyUid()) {
            chooseUser = position;
        }
        // In type 2 the selection is cleared on every bind, so no row is highlighted and every tap
        // goes to the listener.
        if (type == 2) {
            chooseUser = -1;
        }
        if (position == chooseUser) {
            holder.getMClContent().setBackground(getContext().getDrawable(R.drawable.bg_select_choose));
            holder.getMTvUsing().setVisibility(View.VISIBLE);
        }
        holder.getMTvId().setText("ID:" + getMList().get(position).getShortId());
        holder.getMTvName().setText(getMList().get(position).getName());
        // Taps closer together than 500 ms are dropped. The listener gets the row's uid, and
        // position is the value captured at bind time.
        ViewExt.clickDebounce(holder.getMClContent(), 500L, it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            if (position == chooseUser) {
                ((Activity) getContext()).finish();
            } else {
                getListener().onClick(getMList().get(position).getUid());
                // Redrawing all rows lets the highlight move once the logged-in uid changes, since
                // it is recomputed from UserManager on each bind.
                notifyDataSetChanged();
            }
            return Unit.INSTANCE;
        });
        // Both branches set visibility because a recycled view keeps whatever the last bind left.
        if (type == 2) {
            holder.getMTvCalm().setVisibility(View.VISIBLE);
            holder.getMTvCalmTime().setVisibility(View.VISIBLE);
            holder.getMTvCalmTime().setText(getCalmDay(getMList().get(position).getEndTime()));
        } else {
            holder.getMTvCalm().setVisibility(View.GONE);
            holder.getMTvCalmTime().setVisibility(View.GONE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View view = layoutInflater.inflate(R.layout.item_choose_user, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return getMList().size();
    }

    /**
     * Receives the uid of a tapped row that is not the current selection.
     */
    public interface onClickListener {
        void onClick(long uid);
    }

    /**
     * Looks up all seven views once in the constructor. Each findViewById result is null-checked,
     * so the item_choose_user layout must contain every id.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ConstraintLayout mClContent;
        public final RoundImageView mImvPhoto;
        public final TextView mTvCalm;
        public final TextView mTvCalmTime;
        public final TextView mTvId;
        public final TextView mTvName;
        public final TextView mTvUsing;

        public ViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View content = itemView.findViewById(R.id.cl_content);
            Intrinsics.checkNotNullExpressionValue(content, "itemView.findViewById<Co…tLayout>(R.id.cl_content)");
            this.mClContent = (ConstraintLayout) content;
            View photo = itemView.findViewById(R.id.imv_photo);
            Intrinsics.checkNotNullExpressionValue(photo, "itemView.findViewById<Ro…mageView>(R.id.imv_photo)");
            this.mImvPhoto = (RoundImageView) photo;
            View name = itemView.findViewById(R.id.tv_name);
            Intrinsics.checkNotNullExpressionValue(name, "itemView.findViewById<TextView>(R.id.tv_name)");
            this.mTvName = (TextView) name;
            View id = itemView.findViewById(R.id.tv_id);
            Intrinsics.checkNotNullExpressionValue(id, "itemView.findViewById<TextView>(R.id.tv_id)");
            this.mTvId = (TextView) id;
            View calm = itemView.findViewById(R.id.tv_calm);
            Intrinsics.checkNotNullExpressionValue(calm, "itemView.findViewById<TextView>(R.id.tv_calm)");
            this.mTvCalm = (TextView) calm;
            View calmTime = itemView.findViewById(R.id.tv_calm_time);
            Intrinsics.checkNotNullExpressionValue(calmTime, "itemView.findViewById<TextView>(R.id.tv_calm_time)");
            this.mTvCalmTime = (TextView) calmTime;
            View using = itemView.findViewById(R.id.tv_using);
            Intrinsics.checkNotNullExpressionValue(using, "itemView.findViewById(R.id.tv_using)");
            this.mTvUsing = (TextView) using;
        }

        public final ConstraintLayout getMClContent() {
            return this.mClContent;
        }

        public final RoundImageView getMImvPhoto() {
            return this.mImvPhoto;
        }

        public final TextView getMTvCalm() {
            return this.mTvCalm;
        }

        public final TextView getMTvCalmTime() {
            return this.mTvCalmTime;
        }

        public final TextView getMTvId() {
            return this.mTvId;
        }

        public final TextView getMTvName() {
            return this.mTvName;
        }

        public final TextView getMTvUsing() {
            return this.mTvUsing;
        }
    }
}
