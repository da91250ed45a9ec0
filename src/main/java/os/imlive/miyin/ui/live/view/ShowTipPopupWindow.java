/*
 * Builds a popup that lists strings in a vertical RecyclerView inflated from layout_show_tip, as
 * wide as the screen less 50dp. The constructors chain from two to three to four arguments, and
 * only the last one inflates the view, creates the ShowTipAdapter and sets the content view, so
 * adapter and list are filled before any getter or updateList runs. A one-shot layout listener
 * limits the content frame's height, and updateList later swaps in a new adapter for new data.
 */
package os.imlive.miyin.ui.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import os.imlive.framework.view.shape.widget.HFrameLayout;
import os.imlive.miyin.R;
import os.imlive.miyin.kt.ExtKt;
import os.imlive.miyin.ui.live.adapter.ShowTipAdapter;
import os.imlive.miyin.util.DensityUtil;

public final class ShowTipPopupWindow extends PopupWindow {
    /**
     * Created in the constructor from the initial list; updateList acts only while this is
     * non-null.
     */
    public ShowTipAdapter adapter;

    /**
     * Holds the list the current adapter was built from; setList alone changes this field without
     * touching the adapter or the rows shown.
     */
    public  List<String> list = new ArrayList<>();
    public  ShowTipPopupWindow(List<String> list, Context context) {
        this(list, context, null);
       Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public final ShowTipAdapter getAdapter() {
        return this.adapter;
    }

    public final List<String> getList() {
        return list;
    }

    public final void setAdapter(ShowTipAdapter showTipAdapter) {
        this.adapter = showTipAdapter;
    }

    public final void setList(List<String> list) {
       Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.list = list;
    }

    /**
     * The list field changes and a new adapter built on it is set on the content list. Without an adapter the
     * call does nothing, not even storing the list.
     */
    public final void updateList(List<String> list) {
       Intrinsics.checkNotNullParameter(list, "list");
        ShowTipAdapter showTipAdapter = this.adapter;
        if (showTipAdapter != null) {
            this.list = list;
            // A fresh adapter replaces the old one rather than refreshing its data, so the old
            // adapter instance is no longer attached to the list.
            showTipAdapter = new ShowTipAdapter(list);
            this.adapter = showTipAdapter;
            ((RecyclerView) getContentView().findViewById(R.id.rv_content)).setAdapter(showTipAdapter);
            if (showTipAdapter != null) {
                showTipAdapter.notifyDataSetChanged();
            }
        }
    }

    public ShowTipPopupWindow(List<String> list, Context context, AttributeSet attributeSet) {
        this(list, context, attributeSet, 0);
       Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public ShowTipPopupWindow(final List<String> list, final Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
       Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(context, "context");
        this.list = list;
        final View inflate = LayoutInflater.from(context).inflate(R.layout.layout_show_tip, null, false);
        // The height follows the list content up to the 154dp cap below.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(DensityUtil.getScreenWidth() - ExtKt.dp(50));
        View rvContentView = inflate.findViewById(R.id.rv_content);
       Intrinsics.checkNotNullExpressionValue(rvContentView, "view.findViewById<RecyclerView>(R.id.rv_content)");
        final RecyclerView recyclerView = (RecyclerView) rvContentView;
        View flContentView = inflate.findViewById(R.id.fl_content);
       Intrinsics.checkNotNullExpressionValue(flContentView, "view.findViewById<HFrameLayout>(R.id.fl_content)");
        final HFrameLayout hFrameLayout = (HFrameLayout) flContentView;
        ShowTipAdapter showTipAdapter = new ShowTipAdapter(list);
        this.adapter = showTipAdapter;
        recyclerView.setAdapter(showTipAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Caps the content height at 154dp once the first layout pass has measured it
        hFrameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Compares the height of the whole inflated layout with 154dp in pixels but
                // shrinks only the HFrameLayout; shorter content keeps its wrapped height.
                if (inflate.getMeasuredHeight() > DensityUtil.dp2px(154)) {
                    ViewGroup.LayoutParams layoutParams = hFrameLayout.getLayoutParams();
                    layoutParams.height = DensityUtil.dp2px(154);
                    hFrameLayout.setLayoutParams(layoutParams);
                }
                // The listener removes itself after the first layout, so lists set later through
                // updateList are not checked against the cap again.
                hFrameLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // Lets the popup receive touches that land outside its window.
        setOutsideTouchable(true);
        // The content view is set after the listener is registered, so getContentView in
        // updateList returns this inflated layout.
        setContentView(inflate);
    }
}
