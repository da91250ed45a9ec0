/*
 * Shows a list of anchors in a popup window 146 dp wide, backed by a SendAnchorGiftAdapter, with
 * an empty-text view when the list has no entries. The constructor inflates the layout, picks the
 * size and visibility from whether the list is empty, wires item clicks to the caller's listener,
 * and forwards pull-to-refresh to an optional onPopupWindowListener. A one-time layout pass limits
 * the content area to 226 dp when the content is taller. notifyList refreshes the adapter and
 * repeats the empty or non-empty sizing based on mList, which is the list given to the
 * constructor.
 */
package os.imlive.miyin.ui.live.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.R;
import os.imlive.miyin.data.http.param.LiveAnchorInfoList;
import os.imlive.miyin.ui.live.adapter.SendAnchorGiftAdapter;
import os.imlive.miyin.util.DensityUtil;

public class SelectAnchorPopupWindow extends PopupWindow {
    /**
     * The inflated root, set once as the popup's content. notifyList finds child views through it
     * again.
     */
    public final View mView;
    public SendAnchorGiftAdapter mAdapter;
    /**
     * Stays null until setOnPopupWindowListener is called. Until then, a pull-to-refresh only
     * stops the spinner.
     */
    public onPopupWindowListener windowListener = null;

    public List<LiveAnchorInfoList> mList = new ArrayList<>();

    public SelectAnchorPopupWindow(Context context,List<LiveAnchorInfoList> list,OnItemClickListener clickListener) {
        super(context);
        // Inflated without a parent, so the root layout params from the XML are not applied. The
        // popup sizes itself through setWidth and setHeight.
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_select_anchor, null, false);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(DensityUtil.dp2px(146));
        if (getHeight() > DensityUtil.dp2px(226)) {
            this.setHeight(DensityUtil.dp2px(226));
        }
        this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_select_user));
        RecyclerView rv = mView.findViewById(R.id.rv);
        SwipeRefreshLayout refreshLayout = mView.findViewById(R.id.refresh_layout);
        TextView tvEmpty = mView.findViewById(R.id.tv_empty);
        LinearLayout llContent = mView.findViewById(R.id.ll_content);

        // The caller's list object is kept, and the adapter is built from the same argument.
        // notifyList reads this list's size, so the caller should change this list before calling
        // notifyList.
        mList = list;
        // An empty list gives a fixed 41 dp by 146 dp popup showing only the empty text. Otherwise
        // the height wraps the content and the RecyclerView is shown.
        if (mList.size()<=0){
            this.setHeight(DensityUtil.dp2px(41));
            this.setWidth(DensityUtil.dp2px(146));
            tvEmpty.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        }else {
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setWidth(DensityUtil.dp2px(146));
            tvEmpty.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
        }

        mAdapter = new SendAnchorGiftAdapter(list);
        // Item clicks go straight to the caller's listener. The popup does not dismiss itself on a
        // click.
        mAdapter.setOnItemClickListener(clickListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rv.setAdapter(mAdapter);
        rv.setLayoutManager(layoutManager);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once. Reloading the data and calling notifyList is
                // left to windowListener.
                refreshLayout.setRefreshing(false);
                if (windowListener != null) {
                    windowListener.onRefresh();
                }
            }
        });

        // Runs after the first layout, once sizes are known. For example, a measured root of 300
        // dp is over the 226 dp limit, so llContent gets a fixed height of 226 dp.
        llContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mView.getMeasuredHeight() > DensityUtil.dp2px(226)) {
                    //超过最大高度做出调整
                    ViewGroup.LayoutParams layoutParams = llContent.getLayoutParams();
                    layoutParams.height = DensityUtil.dp2px(226);
                    llContent.setLayoutParams(layoutParams);
                }
                // The listener removes itself, so the limit is checked only on the first layout.
                // Later list changes do not re-run this check.
                llContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // With outside touches and focus both enabled, a touch outside the popup closes it, and
        // key input goes to the popup while it is shown.
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        // The content view is set only after all listeners are in place.
        this.setContentView(mView);
    }

    /**
     * Does nothing if there is no adapter. The constructor always creates one, so that case does
     * not arise here.
     */
    public void notifyList() {
        if (mAdapter != null){
            mAdapter.notifyDataSetChanged();
            // This uses the view's current laid-out height, which is 0 before the popup has been
            // shown.
            if (mView.getHeight() > DensityUtil.dp2px(226)) {
                //超过最大高度做出调整
                this.setHeight(DensityUtil.dp2px(226));
            }

            // The same empty or non-empty rule as the constructor, applied again so the popup
            // follows changes to mList.
            if (mList.size()<=0){
                this.setHeight(DensityUtil.dp2px(41));
                this.setWidth(DensityUtil.dp2px(146));
                mView.findViewById(R.id.tv_empty).setVisibility(View.VISIBLE);
                mView.findViewById(R.id.rv).setVisibility(View.GONE);
            }else {
                this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                this.setWidth(DensityUtil.dp2px(146));
                mView.findViewById(R.id.tv_empty).setVisibility(View.GONE);
                mView.findViewById(R.id.rv).setVisibility(View.VISIBLE);
            }

        }

    }

    public void setOnPopupWindowListener(onPopupWindowListener listener) {
        // Replaces any earlier listener. Passing null turns refresh forwarding off.
        windowListener = listener;
    }

    /**
     * Callback fired from a pull-to-refresh, after the spinner has already been stopped.
     */
    public interface onPopupWindowListener {
        void onRefresh();
    }
}
