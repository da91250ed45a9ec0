/*
 * Full-screen variant of the chat fragment: the factory methods put their arguments into a Bundle,
 * and getLayoutID supplies the full-page layout to the base class.
 */
package os.imlive.miyin.ui.msg.fragment;

import android.os.Bundle;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.ChatUser;

public class ChatFragmentFull extends ChatFragmentBase {

    /**
     * Arguments go through setArguments so they are restored if the system recreates the fragment.
     * This overload never sets "sendPoke".
     */
    public static ChatFragmentFull newInstance(boolean fromLive, ChatUser chatUser, boolean fromUser) {
        Bundle args = new Bundle();
        args.putBoolean("fromLive", fromLive);
        args.putParcelable("chatUser", chatUser);
        args.putBoolean("fromUser", fromUser);
        ChatFragmentFull fragment = new ChatFragmentFull();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the three-argument factory plus a "sendPoke" flag. When the shorter overload is
     * used, a getBoolean lookup of that key yields false.
     */
    public static ChatFragmentFull newInstance(boolean fromLive, ChatUser chatUser, boolean fromUser, boolean sendPoke) {
        Bundle args = new Bundle();
        args.putBoolean("fromLive", fromLive);
        args.putParcelable("chatUser", chatUser);
        args.putBoolean("fromUser", fromUser);
        args.putBoolean("sendPoke", sendPoke);
        ChatFragmentFull fragment = new ChatFragmentFull();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_personal_chat_full;
    }

}
