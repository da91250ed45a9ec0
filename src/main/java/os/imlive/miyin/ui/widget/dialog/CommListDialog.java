/*
 * Shows a bottom-anchored list of strings, each rendered as HTML, with a cancel button. The
 * constructor inflates the layout and attaches a RecyclerView with its adapter. showDialogList
 * hands the strings to that adapter and shows the window at the bottom of the screen. A row tap
 * reports its position and text to OnItemClickListener without closing the dialog. Every dismiss,
 * including cancel taps and outside touches, is then reported to OnItemDismissListener.
 */
package os.imlive.miyin.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.R;

public class CommListDialog extends Dialog {
    public RecyclerView rv;

    public ContentAdapter contentAdapter;

    public OnItemClickListener onItemClickListener;

    /**
     * 0 selects the default colour state list from resources, so a fully transparent colour (0)
     * cannot be chosen through this field.
     */
    public int textColor = 0;

    public View mViewGroup;

    public LayoutInflater mInflater;

    public OnItemDismissListener onItemDismissListener;

    /**
     * The adapter reads onItemClickListener when it binds each row. A listener set later through
     * the setter applies to rows bound after that, and a null one leaves rows without click
     * handling.
     */
    public CommListDialog(@NonNull Context context, OnItemClickListener onItemClickListener) {
        super(context, R.style.MyDialogStyle);
        this.onItemClickListener = onItemClickListener;
        mInflater = LayoutInflater.from(context);
        mViewGroup = mInflater.inflate(R.layout.dialog_list_select, null);
        rv = mViewGroup.findViewById(R.id.rv);
        TextView tv = mViewGroup.findViewById(R.id.cancel_tv);
        tv.setOnClickListener(v -> dismiss());
        setCanceledOnTouchOutside(true);
        rv.setLayoutManager(new LinearLayoutManager(context));
        contentAdapter = new ContentAdapter();
        rv.setAdapter(contentAdapter);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemDismissListener(OnItemDismissListener onItemDismissListener) {
        this.onItemDismissListener = onItemDismissListener;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * Dialog's cancel path goes through dismiss, so the listener fires for the cancel button, the
     * back key and outside touches, always after the window has closed.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (onItemDismissListener != null) {
            onItemDismissListener.onItemDismiss();
        }
    }

    /**
     * The list must be non-null, because getItemCount calls size() on it. The window is sized full
     * width and wrap-content at the bottom, and the content view is set again on each call.
     */
    public void showDialogList(List<String> content) {
        contentAdapter.setContent(content);
        Window window = this.getWindow();
        if (window != null) {
            window.setContentView(mViewGroup);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.BottomAnim;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(lp);
            show();
        }
    }

    public class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<String> content = new ArrayList<>();

        /**
         * Stores the caller's list itself. Later changes to that list show only after another
         * notify.
         */
        public void setContent(List<String> content) {
            this.content = content;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return content.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final InfoViewHolder infoViewHolder = (InfoViewHolder) holder;
            // Html.fromHtml lets entries carry markup such as colour or bold tags.
            infoViewHolder.contentTv.setText(Html.fromHtml(content.get(position)));
            if (textColor != 0) {
                infoViewHolder.contentTv.setTextColor(textColor);
            } else {
                infoViewHolder.contentTv.setTextColor(ContextCompat.getColor(getContext(),R.color.main_text_color_state));
            }
            // The divider is hidden on the last row only. With three entries, positions 0 and 1
            // show it and position 2 does not.
            infoViewHolder.lineView.setVisibility(position == content.size() - 1 ? View.GONE : View.VISIBLE);
            if (onItemClickListener != null) {
                // position is captured at bind time, and the text is read from the list when the
                // tap happens.
                infoViewHolder.contentTv.setOnClickListener(view -> onItemClickListener.onItemClick(position, content.get(position)));
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Passing the parent with attach false gives the row RecyclerView layout params
            // without adding it to the parent here.
            final View view = mInflater.inflate(R.layout.list_item_dialog_select, parent, false);
            return new InfoViewHolder(view);
        }
    }

    public static class InfoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.content_tv)
        public AppCompatTextView contentTv;
        @BindView(R.id.line_view)
        public View lineView;

        public InfoViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills contentTv and lineView from itemView, so both fields are set before
            // onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String text);
    }


    public interface OnItemDismissListener {
        void onItemDismiss();
    }


}
