/*
 * Shows a centered, undimmed dialog listing a cooperation task's warrior rewards. Its title is the
 * task name, and each entry from the info object's warrior list becomes a RecyclerView row. The
 * confirm button, the back key or an outside touch closes it. The views are looked up lazily on
 * first access, so they must be read only after onCreate has set the content view.
 */
package os.imlive.miyin.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.CooperateWarriorVos;
import os.imlive.miyin.data.model.CooperationWarriorInfo;
import os.imlive.miyin.ui.live.adapter.CooperationAwardDetailAdapter;
import os.imlive.miyin.util.DensityUtil;

public final class CooperationAwardDetailDialog extends Dialog {
    /**
     * Each delegate calls findViewById the first time its getter runs and caches whatever it gets,
     * including null. Reading one before setContentView would leave it stuck at null.
     */
    public final Lazy tvTitle$delegate = LazyKt.lazy(() -> (TextView) findViewById(R.id.tv_title));
    public final Lazy rvContent$delegate = LazyKt.lazy(() -> (RecyclerView) findViewById(R.id.rv_content));
    public final Lazy imvBtSure$delegate = LazyKt.lazy(() -> (ImageView) findViewById(R.id.imv_bt_sure));
    /**
     * May be null. In that case the title is set to null text and the list stays empty.
     */
    public CooperationWarriorInfo mInfo;
    public Context mContext;

    public CooperationAwardDetailDialog(CooperationWarriorInfo info, Context context) {
        super(context);
        this.mContext = context;
        this.mInfo = info;
    }

    private final ImageView getImvBtSure() {
        return (ImageView) imvBtSure$delegate.getValue();
    }

    private final RecyclerView getRvContent() {
        return (RecyclerView) rvContent$delegate.getValue();
    }

    private final TextView getTvTitle() {
        return (TextView) tvTitle$delegate.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_coopertion_award_detail);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (window != null) {
            // A dim amount of 0 leaves the screen behind the dialog undarkened.
            window.setDimAmount(0F);
        }

        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                decorView.setPadding(0, 0, 0, 0);
            }
        }
        if (window != null) {
            View decorView2 = window.getDecorView();
            if (decorView2 != null) {
                // The decor is made transparent so that only the layout's own background shows,
                // with no default dialog frame.
                decorView2.setBackgroundColor(Color.TRANSPARENT);
            }
        }
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        TextView tvTitle = getTvTitle();
        CooperationWarriorInfo cooperationWarriorInfo = this.mInfo;
        tvTitle.setText(cooperationWarriorInfo != null ? cooperationWarriorInfo.getTaskName() : null);
        CooperationAwardDetailAdapter adapter = new CooperationAwardDetailAdapter();
        CooperationWarriorInfo cooperationWarriorInfo2 = this.mInfo;

        if (cooperationWarriorInfo2 != null) {
            List<CooperateWarriorVos> cooperateWarriorVos = cooperationWarriorInfo2.getCooperateWarriorVos();
            if (cooperateWarriorVos != null) {
                // Rows go straight into the adapter's data list before setAdapter, so no change
                // notification is needed.
                adapter.getData().addAll(cooperateWarriorVos);
            }
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        getRvContent().setLayoutManager(layoutManager);
        getRvContent().setAdapter(adapter);
        getRvContent().addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Each row gets 6dp above and below, so adjacent rows end up 12dp apart.
                outRect.top = DensityUtil.dp2px(6);
                outRect.bottom = DensityUtil.dp2px(6);
            }
        });
        getImvBtSure().setOnClickListener(v -> {
            dismiss();
        });
    }
}
