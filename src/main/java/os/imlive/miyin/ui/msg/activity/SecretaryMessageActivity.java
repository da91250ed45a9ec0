/*
 * Shows the secretary notices full screen by placing a new SecretaryFragmentFull in the chat
 * container of the private-chat layout; it reads nothing from the intent and loads nothing itself.
 */
package os.imlive.miyin.ui.msg.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.base.BaseActivity;
import os.imlive.miyin.ui.msg.fragment.SecretaryFragmentFull;

/**
 * 描述 小秘书
 * Hosts SecretaryFragmentFull full screen, as SayHiMessageActivity hosts the say-hi list.
 */
public class SecretaryMessageActivity extends BaseActivity {

    @Override
    public int getLayoutID() {
        return R.layout.activity_chat_personal;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void initViews() {
        // replace clears chat_fl_container before adding, so the container holds only this list.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.chat_fl_container, SecretaryFragmentFull.newInstance(false));
        transaction.commit();
    }

    @Override
    public void loadData() {
    }
}
