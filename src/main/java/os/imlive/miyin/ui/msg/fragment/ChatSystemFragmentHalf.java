/*
 * Bottom-anchored dialog variant of the system-message list. onCreate sets a no-title bottom style
 * before the dialog is built, and onActivityCreated then makes the window full width, content
 * height and undimmed, pinned to the screen bottom.
 */
package os.imlive.miyin.ui.msg.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import os.imlive.miyin.R;

public class ChatSystemFragmentHalf extends ChatSystemFragmentBase {

    public static ChatSystemFragmentHalf newInstance(boolean fromLive) {
        Bundle args = new Bundle();
        args.putBoolean("fromLive", fromLive);
        ChatSystemFragmentHalf fragment = new ChatSystemFragmentHalf();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_system_msg_list_comm_half;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before onCreateDialog creates the dialog with this style.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Full width and wrap-content height size the dialog to its list. Gravity.BOTTOM pins it
        // to the screen edge, and a dim of 0 keeps the screen behind it visible.
        Window window = getDialog().getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0.0f);
    }

}
