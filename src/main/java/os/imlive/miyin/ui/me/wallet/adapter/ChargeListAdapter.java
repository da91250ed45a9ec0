/*
 * Backs a RecyclerView of charge packages with a single selection index. onBindViewHolder fills in
 * the amount in the given typeface, the price with its optional unit and an optional award badge,
 * and marks the row selected when its position equals selectIndex. It also sets a click listener
 * that moves the selection, rebinds all rows and then calls the listener with the position and
 * item. The list is held by reference.
 */
package os.imlive.miyin.ui.me.wallet.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.ChargeItemInfo;

/**
 * Diamond packages of the recharge screens, three to a row. A tap selects the item, redraws the grid and tells the listener; setSelectIndex preselects without telling it.
 */
public class ChargeListAdapter extends RecyclerView.Adapter<ChargeListAdapter.ViewHolder> {

    public List<ChargeItemInfo> chargeItemInfoList;
    public Context mContext;
    public Typeface mTypeface;
    public OnItemClickListener onItemClickListener;
    /**
     * NO_POSITION (-1) matches no row, so until a tap or setSelectIndex nothing is drawn as
     * selected.
     */
    public int selectIndex = RecyclerView.NO_POSITION;

    public ChargeListAdapter(List<ChargeItemInfo> chargeItemInfoList, Context context, Typeface typeface, OnItemClickListener onItemClickListener) {
        this.chargeItemInfoList = chargeItemInfoList;
        this.mContext = context;
        this.mTypeface = typeface;
        this.onItemClickListener = onItemClickListener;
    }

    public void setChargeItemInfoList(List<ChargeItemInfo> chargeItemInfoList) {
        this.chargeItemInfoList = chargeItemInfoList;
        notifyDataSetChanged();
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    /**
     * Only stores the index; rows show it on their next bind, so call this before the list is
     * first drawn or follow it with a notify.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_charge, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ChargeItemInfo item = chargeItemInfoList.get(position);
        holder.amountTv.setTypeface(mTypeface);
        holder.amountTv.setText(String.valueOf(item.getAmount()));
        // A null unit is replaced by an empty string, so price 6 with no unit shows "6" rather
        // than "6null".
        holder.priceTv.setText(item.getPrice() + (item.getPriceUnit() == null ? "" : item.getPriceUnit()));
        // An award of 0 or less hides the badge with GONE so it takes no space; an award of 20
        // shows "+20".
        if (item.getAwardAmount() > 0) {
            holder.awardTv.setVisibility(View.VISIBLE);
            holder.awardTv.setText("+" + item.getAwardAmount());
        } else {
            holder.awardTv.setVisibility(View.GONE);
        }
        // Set on every bind because a recycled holder keeps the selected state of the row it
        // showed before.
        holder.itemView.setSelected(position == selectIndex);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time rather than captured at bind time, because rows
            // can move after binding; NO_POSITION means the holder is being removed, so the tap is
            // ignored.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            selectIndex = pos;
            // The whole list is redrawn so that the row selected before also loses its selected
            // state, not only the new one.
            notifyDataSetChanged();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(pos, chargeItemInfoList.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the grid shows no rows instead of failing.
        return chargeItemInfoList == null ? 0 : chargeItemInfoList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ChargeItemInfo chargeItemInfo);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView amountTv;
        public AppCompatTextView priceTv;
        public AppCompatTextView awardTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            amountTv = itemView.findViewById(R.id.amount_tv);
            priceTv = itemView.findViewById(R.id.price_tv);
            awardTv = itemView.findViewById(R.id.award_tv);
        }
    }
}
