/*
 * Shows the message screen as a bottom dialog. newInstance stores fromLive in the arguments, and
 * onCreate picks a title-less BottomDialog style. After the activity is created, the dialog window
 * is stretched to full width, pinned to the bottom and left undimmed.
 */
package os.imlive.miyin.ui.msg.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import os.imlive.miyin.R;

/**
 * 消息半屏页面
 */
public class MsgFragmentHalf extends MsgFragmentBase {

    /**
     * Fragment arguments are restored by the framework when the fragment is recreated, so the flag
     * travels this way.
     */
    public static MsgFragmentHalf newInstance(boolean fromLive) {
        Bundle args = new Bundle();
        args.putBoolean("fromLive", fromLive);
        MsgFragmentHalf fragment = new MsgFragmentHalf();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_msg_half;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The window is adjusted only after super has run, once the dialog and its window exist.
        super.onActivityCreated(savedInstanceState);
        // 获取Dialog的Window对象
        Window window = getDialog().getWindow();
        // 设置宽高
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置位置
        window.setGravity(Gravity.BOTTOM);
        //去掉遮罩背景
        window.setDimAmount(0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置dialog的样式
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog mDialog = super.onCreateDialog(savedInstanceState);
        return mDialog;
    }

}
