/*
 * Builds a 93dp-wide popup with two actions: mark all as read and clear all. Mark all as read
 * closes the popup, runs readCallback at once and shows a result toast. Clear all closes the popup
 * and opens a confirmation CommDialog that shows clearTips; clearCallback and its toast run only
 * when the user confirms. A second constructor fills in omitted arguments according to a bit mask.
 */
package os.imlive.miyin.ui.live.dialog;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import os.imlive.miyin.R;
import os.imlive.miyin.kt.ExtKt;
import os.imlive.miyin.ui.widget.dialog.CommDialog;

/**
 * 一键全部已读，一键全部删除窗口
 */
public final class MsgAllReadClearPopupWindow extends PopupWindow {
    public MsgAllReadClearPopupWindow(
            final FragmentActivity fragmentActivity,
            final String clearTips,
            final Function0<Unit> readCallback,
            final Function0<Unit> clearCallback
    ) {
        super(fragmentActivity);

        setWidth((int) ExtKt.getDp2px(93.0f));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        final View rootView = View.inflate(fragmentActivity, R.layout.pop_say_hi_clear, null);
        setContentView(rootView);
        getContentView().<AppCompatTextView>findViewById(R.id.actvAllRead).setOnClickListener(view -> {
            dismiss();
            readCallback.invoke();
            ExtKt.toast(ExtKt.getString(R.string.optimize_all_read_result));
        });
        getContentView().<AppCompatTextView>findViewById(R.id.actvAllClear).setOnClickListener(view -> {
            dismiss();
            CommDialog.Builder dialogClear = new CommDialog.Builder(fragmentActivity);
            dialogClear.setTitle(ExtKt.getString(R.string.warm_prompt))
                    .setContent(clearTips)
                    .setGravity(Gravity.CENTER)
                    .setConfirmBtnText(ExtKt.getString(R.string.optimize_all_clear_sure))
                    .setConfirmClickListener(confirmView -> {
                        clearCallback.invoke();
                        ExtKt.toast(ExtKt.getString(R.string.optimize_all_clear_result));
                    })
                    .build();
        });

        // A transparent background together with outside-touchable and focusable lets a tap
        // outside the popup dismiss it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public MsgAllReadClearPopupWindow(
            FragmentActivity fragmentActivity,
            String clearTips,
            Function0 readCallback,
            Function0 clearCallback,
            int i,
            DefaultConstructorMarker defaultConstructorMarker
    ) {
        // In i, bits 2, 4 and 8 mark clearTips, readCallback and clearCallback as omitted;
        // fragmentActivity is always passed through. For example, i = 6 (2 | 4) gives an empty
        // clearTips and DefaultReadCallback but keeps the given clearCallback.
        this(
                fragmentActivity,
                ((i & 2) != 0 ? "" : clearTips),
                ((i & 4) != 0 ? DefaultReadCallback.INSTANCE : readCallback),
                ((i & 8) != 0 ? DefaultClearCallback.INSTANCE : clearCallback)
        );
    }
}
