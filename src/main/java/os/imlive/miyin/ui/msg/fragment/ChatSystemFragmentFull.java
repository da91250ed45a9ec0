/*
 * Full-page system-message variant: newInstance stores fromLive as an argument, and getLayoutID
 * gives the base class its full-page layout.
 */
package os.imlive.miyin.ui.msg.fragment;

import android.os.Bundle;

import os.imlive.miyin.R;

public class ChatSystemFragmentFull extends ChatSystemFragmentBase {

    /**
     * "fromLive" is read back in the base onCreate.
     */
    public static ChatSystemFragmentFull newInstance(boolean fromLive) {
        Bundle args = new Bundle();
        args.putBoolean("fromLive", fromLive);
        ChatSystemFragmentFull fragment = new ChatSystemFragmentFull();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_system_msg_list_comm;
    }

}
