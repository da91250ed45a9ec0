/*
 * Holds one MutableLiveData of ShareState, reachable through both the public field and
 * getShareState; nothing in this class sets a value on it.
 */
package os.imlive.miyin.vm;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import os.imlive.miyin.data.model.ShareInfo;
import os.imlive.miyin.data.model.ShareState;

public class ShareViewModel extends ViewModel {

    /**
     * Public and mutable, so any holder can post to it directly.
     */
    public MutableLiveData<ShareState> mShareState = new MutableLiveData<>();

    public MutableLiveData<ShareState> getShareState() {
        return mShareState;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Both public overloads pass only info to the private variant, and the host argument is not
     * used.
     */
    public void shareToFacebook(Fragment fragment, ShareInfo info) {
        shareToFacebook(info);
    }

    public void shareToFacebook(FragmentActivity activity, ShareInfo info) {
        shareToFacebook(info);
    }

    private void shareToFacebook(ShareInfo info) {

    }

    public void shareToGoogle(FragmentActivity activity, ShareInfo info) {

    }

}
