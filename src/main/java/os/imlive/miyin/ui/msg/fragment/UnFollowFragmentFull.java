/*
 * Unfollow list with no window setup of its own: newInstance stores fromLive in the arguments the
 * base onCreate reads, and the swipe layout activity_msg_list_comm_slide is inflated.
 */
package os.imlive.miyin.ui.msg.fragment;

import android.os.Bundle;

import os.imlive.miyin.R;

/**
 * 陌生人
 */
public class UnFollowFragmentFull extends UnFollowFragmentBase {

    public static UnFollowFragmentFull newInstance(boolean fromLive) {

        Bundle bundle = new Bundle();
        bundle.putBoolean("fromLive", fromLive);
        UnFollowFragmentFull fragment = new UnFollowFragmentFull();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_msg_list_comm_slide;
    }

}
