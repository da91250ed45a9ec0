/*
 * Secretary list with no window setup of its own: newInstance stores fromLive in the arguments the
 * base onCreate reads, and activity_msg_list_comm is inflated.
 */
package os.imlive.miyin.ui.msg.fragment;

import android.os.Bundle;

import os.imlive.miyin.R;

/**
 * 小秘书
 */
public class SecretaryFragmentFull extends SecretaryFragmentBase {

    public static SecretaryFragmentFull newInstance(boolean fromLive) {

        Bundle bundle = new Bundle();
        bundle.putBoolean("fromLive", fromLive);
        SecretaryFragmentFull fragment = new SecretaryFragmentFull();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_msg_list_comm;
    }
}
