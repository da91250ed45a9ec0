/*
 * Builds a popup 146 dp wide that lists gift recipients from the given list, showing an
 * empty-state text instead of the list when it has no items. The rlMore row is always shown, and
 * its clicks go to listenerMore, while item taps go through the adapter to the caller's listener.
 * After the first layout pass the content is capped at 226 dp high. notifyList redraws the rows
 * after the data behind the adapter changes.
 */
package os.imlive.miyin.ui.live.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

import os.imlive.miyin.R;
import os.imlive.miyin.data.http.param.GiftUser;
import os.imlive.miyin.ui.live.adapter.SendUserGiftAdapter;
import os.imlive.miyin.util.DensityUtil;

public class SelectUserPopupWindow extends PopupWindow {


    public SendUserGiftAdapter mAdapter;

    public SelectUserPopupWindow(Context context, List<GiftUser> list, OnItemClickListener listener, View.OnClickListener listenerMore) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_user, null, false);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(DensityUtil.dp2px(146));
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_select_user));

        RecyclerView rv = view.findViewById(R.id.rv);
        TextView tvEmpty = view.findViewById(R.id.tv_empty);
        RelativeLayout rlMore = view.findViewById(R.id.rl_more);
        LinearLayout llContent=view.findViewById(R.id.ll_content);
        // The visibility is decided once, from the list size at construction; notifyList does not
        // revisit it.
        tvEmpty.setVisibility(list.size()>0?View.GONE:View.VISIBLE);
        rv.setVisibility(list.size()>0?View.VISIBLE:View.GONE);
        rlMore.setVisibility(View.VISIBLE);
        mAdapter = new SendUserGiftAdapter(list);
        mAdapter.setOnItemClickListener(listener);

        // Runs after the first layout. If the inflated view measured taller than 226 dp, for
        // example 300 dp of rows, the content block is clamped to 226 dp; 200 dp is left as it is.
        // The listener then removes itself so the check does not repeat on every pass.
        llContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                if(view.getMeasuredHeight()>DensityUtil.dp2px(226)){
                    // Requires llContent to sit inside a FrameLayout, or this cast throws.
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) llContent.getLayoutParams();
                    params.height = DensityUtil.dp2px(226);
                    llContent.setLayoutParams(params);
                }

                llContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(context);
        rv.setAdapter(mAdapter);
        rv.setLayoutManager(manager);
        // Outside touches dismiss the popup, and being focusable lets it receive key events such
        // as Back.
        setOutsideTouchable(true);
        setFocusable(true);
        setContentView(view);

        rlMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listenerMore.onClick(view);
            }
        });


    }

    /**
     * Redraws the rows only; the empty-state and list visibility set in the constructor stay as
     * they were.
     */
    public void notifyList() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
