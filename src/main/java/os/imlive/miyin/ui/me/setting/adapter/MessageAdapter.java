package os.imlive.miyin.ui.me.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.SettingModel;
import os.imlive.miyin.ui.widget.SlideSwitch;

public final class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    public Context context;
    public List<SettingModel> list;
    /**
     * View type for non-null entries, which use the switch layout.
     */
    public final int ITEM_SWITCH = 1;
    /**
     * View type for null entries; it is 0 here, and onCreateViewHolder treats any type other than
     * these two like ITEM_SWITCH.
     */
    public int INTERVAL = 0;
    /**
     * May stay null; getListener then returns null and switch callbacks are ignored.
     */
    public OnClickListener listener;

    /**
     * Receives the adapter position of the row whose switch reported close or open.
     */
    public interface OnClickListener {
        void onClose(int position);

        void onOpen(int position);
    }

    public final OnClickListener getListener() {
        return this.listener;
    }

    /**
     * The list is used as given, not copied, so later changes to it need a notify call to show.
     */
    public MessageAdapter(Context context, List<SettingModel> date) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(date, "date");
        this.context = context;
        this.list = date;
    }

    public final int getITEM_SWITCH() {
        return this.ITEM_SWITCH;
    }

    public final int getINTERVAL() {
        return this.INTERVAL;
    }

    public final void setListener(OnClickListener onClickListener) {
        this.listener = onClickListener;
    }


    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final SlideSwitch switchBtn;
        public final TextView tvContent;
        public final TextView tvTitle;

        public ViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            // Any lookup may return null when the inflated layout lacks that id, so
            // onBindViewHolder checks each view before use.
            tvTitle = view.findViewById(R.id.tv_title);
            tvContent = view.findViewById(R.id.tv_content);
            switchBtn = view.findViewById(R.id.switch_btn);
        }

        public final SlideSwitch getSwitchBtn() {
            return this.switchBtn;
        }

        public final TextView getTvContent() {
            return this.tvContent;
        }

        public final TextView getTvTitle() {
            return this.tvTitle;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null element marks a spacer; the type decides which layout onCreateViewHolder
        // inflates.
        if (list.get(position) == null) {
            return INTERVAL;
        } else {
            return ITEM_SWITCH;
        }

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        TextView tvTitle = holder.getTvTitle();
        if (tvTitle != null) {
            SettingModel settingModel = list.get(position);
            // Null entries leave the title empty.
            tvTitle.setText(settingModel != null ? settingModel.getTitle() : null);
        }
        TextView tvContent = holder.getTvContent();
        if (tvContent != null) {
            CharSequence content = list.get(position) != null ? list.get(position).getContent() : null;
            // The description is hidden when the content is null or empty, so "" gives GONE, and
            // is shown otherwise.
            boolean isEmpty = content == null || content.length() == 0;
            tvContent.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        }
        TextView tvContent2 = holder.getTvContent();
        if (tvContent2 != null) {
            SettingModel settingModel = list.get(position);
            tvContent2.setText(settingModel != null ? settingModel.getContent() : null);
        }
        SlideSwitch switchBtn = holder.getSwitchBtn();
        if (switchBtn != null) {
            SettingModel settingModel = list.get(position);
            // A null entry or a false state shows the switch off.
            switchBtn.setState(settingModel != null && settingModel.getState());
        }
        SlideSwitch switchBtn2 = holder.getSwitchBtn();
        if (switchBtn2 != null) {
            // A new listener replaces the one from the previous bind. It reads the position only
            // when the switch fires, through getAbsoluteAdapterPosition, so the reported position
            // stays right after items move. That position can be NO_POSITION (-1) if the row has
            // been removed.
            switchBtn2.setSlideListener(new SlideSwitch.SlideListener() {
                @Override
                public void close() {
                    // The field is read at callback time, so a listener set after binding still
                    // receives events.
                    OnClickListener onClickListener = listener;
                    if (onClickListener != null) {
                        onClickListener.onClose(holder.getAbsoluteAdapterPosition());
                    }
                }

                @Override
                public void open() {
                    OnClickListener onClickListener = listener;
                    if (onClickListener != null) {
                        onClickListener.onOpen(holder.getAbsoluteAdapterPosition());
                    }
                }
            });
        }
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Both non-spacer branches inflate the same switch layout.
        if (viewType == INTERVAL) {
            LayoutInflater inflater = LayoutInflater.from(context);
            int layoutId = R.layout.item_interval;
            View view = inflater.inflate(layoutId, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(view, "from(context).inflate(R.…em_interval,parent,false)");
            return new ViewHolder(view);
        } else if (viewType == ITEM_SWITCH) {
            LayoutInflater inflater = LayoutInflater.from(context);
            int layoutId = R.layout.item_setting_switch;
            View view = inflater.inflate(layoutId, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(view, "from(context).inflate(R.…ting_switch,parent,false)");
            return new ViewHolder(view);
        } else {
            LayoutInflater inflater = LayoutInflater.from(context);
            int layoutId = R.layout.item_setting_switch;
            View view = inflater.inflate(layoutId, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(view, "from(context).inflate(R.…ting_switch,parent,false)");
            return new ViewHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
