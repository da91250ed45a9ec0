/*
 * Bottom-anchored dialog variant of the chat fragment. newInstance stores only fromLive and
 * chatUser. onCreate selects a no-title bottom dialog style, and onActivityCreated then sizes the
 * dialog window to full width and content height, pinned to the bottom and with no dimming behind
 * it.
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
import os.imlive.miyin.data.model.ChatUser;

public class ChatFragmentHalf extends ChatFragmentBase {

    /**
     * Stores neither "fromUser" nor "sendPoke", so both read as false from the arguments.
     */
    public static ChatFragmentHalf newInstance(boolean fromLive, ChatUser chatUser) {
        Bundle args = new Bundle();
        args.putBoolean("fromLive", fromLive);
        args.putParcelable("chatUser", chatUser);
        ChatFragmentHalf fragment = new ChatFragmentHalf();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_personal_chat_half;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate because the dialog is built afterwards in
        // onCreateDialog using it.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Plain pass-through; the window is adjusted later, once it exists.
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Full width and wrap-content height make the dialog as tall as its content,
        // Gravity.BOTTOM anchors it to the screen bottom, and a dim amount of 0 leaves the screen
        // behind it undarkened.
        Window window = getDialog().getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0.0f);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applied on every resume, after the base class has finished its own resume work.
        setCanceledOnTouchOutside(false);
    }
}
