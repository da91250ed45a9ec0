/*
 * Opens the private chat with one user. newIntent puts the Parcelable user and the flags into the
 * intent, and initViews reads them back under the same keys and places a ChatFragmentFull built
 * from them in the chat container. initVariables and loadData have nothing to do here.
 */
package os.imlive.miyin.ui.msg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.ChatUser;
import os.imlive.miyin.ui.base.BaseActivity;
import os.imlive.miyin.ui.msg.fragment.ChatFragmentFull;

/**
 * 描述 私聊
 * Hosts the full-screen one-to-one chat. The extras written by newIntent are read back in
 * initViews and handed to ChatFragmentFull.
 */
public class ChatNewActivity extends BaseActivity {

    public static Intent newIntent(Context context, ChatUser chatUser, boolean fromUser) {
        return new Intent(context, ChatNewActivity.class)
                .putExtra("chatUser", chatUser)
                .putExtra("fromUser", fromUser);
    }

    /**
     * Adds sendPoke on top of the shorter overload; intents built without it read back as false.
     */
    public static Intent newIntent(Context context, ChatUser chatUser, boolean fromUser, boolean sendPoke) {
        return newIntent(context, chatUser, fromUser).putExtra("sendPoke", sendPoke);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_chat_personal;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void initViews() {
        // An absent chatUser comes back as null and is passed to the fragment as is; absent
        // booleans read as false.
        ChatUser chatUser = getIntent().getParcelableExtra("chatUser");
        boolean fromUser = getIntent().getBooleanExtra("fromUser", false);
        boolean sendPoke = getIntent().getBooleanExtra("sendPoke", false);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragments chat_fl_container holds and adds the new one, so the
        // container ends up with exactly this chat.
        transaction.replace(R.id.chat_fl_container, ChatFragmentFull.newInstance(false, chatUser, fromUser, sendPoke));
        transaction.commit();
    }

    @Override
    public void loadData() {
    }
}
