package os.imlive.framework.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Generic list adapter: subclasses supply the layout per view type and fill each row in convert.
 */
public abstract class DeprecatedBaseQuickAdapter<T> extends RecyclerView.Adapter<RxViewHolder> {

    public Context mContext;
    public List<T> mDatas;
    public OnItemClickListener onItemClickListener;

    public RxViewHolder viewHolder;

    public DeprecatedBaseQuickAdapter(List<T> data) {
        this.mDatas = data;
    }

    public List<T> getData() {
        return mDatas;
    }

    public abstract void convert(T item, RxViewHolder viewHolder, int viewType, int position);

    public abstract Object getLayoutId(int viewType);

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind happens before data is set.
        return mDatas == null ? 0 : mDatas.size();
    }

    public interface OnItemClickListener {

    }

    @Override
    public void onBindViewHolder(@NonNull final RxViewHolder holder, final int position) {
        convert(mDatas.get(position), holder, getItemViewType(position), position);
        // The click handler is replaced on every bind, and the position it reports is the one
        // captured at this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(holder.a != null){
                    holder.a.a(position);
                }
            }
        });
    }

    /**
     * 设置 item 点击事件
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RxViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // These keep only the parent's context and the most recently created holder.
        this.mContext = parent.getContext();
        viewHolder = RxViewHolder.a(parent, getLayoutId(viewType));
        return viewHolder;
    }


}
