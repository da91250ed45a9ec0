/*
 * Shows the unfollow list as a dialog pinned to the bottom of the screen. newInstance stores
 * fromLive in the arguments, and onCreate applies a title-less BottomDialog style.
 * onActivityCreated then sizes the window to full width and content height, anchors it at the
 * bottom and turns off background dimming.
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
 * 陌生人
 */
public class UnFollowFragmentHalf extends UnFollowFragmentBase {

    public static UnFollowFragmentHalf newInstance(boolean fromLive) {

        Bundle bundle = new Bundle();
        bundle.putBoolean("fromLive", fromLive);
        UnFollowFragmentHalf fragment = new UnFollowFragmentHalf();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        return dialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog exists only after onCreateDialog, which runs after onCreate, so its window is
        // configured here.
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0f);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before onCreateDialog builds the dialog, which is why it is called
        // in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
    }


    @Override
    public int getLayoutID() {
        return R.layout.fragment_msg_list_comm_slide_half;
    }

}
