package os.imlive.miyin.util;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.entity.LocalMedia;

import i.q.a.a.g1.i_2;
import i.q.a.a.k0;
import i.q.a.a.l0;
import i.q.a.a.s0.a;

import java.io.File;
import java.util.List;

/**
 * Wraps the picker for one Fragment or FragmentActivity. Every launch uses request code 188, so
 * the host must forward onActivityResult here.
 */
public class PhotoSelector {
    public Context mContext;
    public l0 mSelector;
    public PhotoSelector.OnPhotoSelectListener mListener;
    public PhotoSelector.OnPhotoMultiSelectListener mMultiListener;

    public PhotoSelector(Fragment fragment) {
        // getContext() returns null if the fragment is not attached yet.
        this.mContext = fragment.getContext();
        this.mSelector = l0.b(fragment);
    }

    public PhotoSelector(FragmentActivity fragment) {
        this.mContext = fragment;
        this.mSelector = l0.a(fragment);
    }

    public void setListener(PhotoSelector.OnPhotoSelectListener listener) {
        this.mListener = listener;
    }

    public void setMultiListener(PhotoSelector.OnPhotoMultiSelectListener listener) {
        this.mMultiListener = listener;
    }

    public void takePhoto(boolean isCircle) {
        k0 buildSelection = this.buildSelection(true, isCircle, false);
        buildSelection.b(188);
    }

    /**
     * takePhotoMulti
     */
    public void takePhotoMulti(boolean isCircle, List<LocalMedia> medias) {
        k0 buildSelection = this.buildSelection(isCircle, medias);
        buildSelection.b(188);
    }

    public void openGallery(boolean isCircle) {
        k0 buildSelection = this.buildSelection(false, isCircle, false);
        buildSelection.b(188);
    }

    public void openGallery(boolean isCircle, boolean is45zoom) {
        k0 buildSelection = this.buildSelection(false, isCircle, is45zoom);
        buildSelection.b(188);
    }

    public void openGallery(boolean isCircle, PhotoSelector.OnPhotoSelectListener onePhotoSelectListener) {
        // Replaces any listener set earlier, and it stays in place for later picks.
        mListener = onePhotoSelectListener;
        k0 buildSelection = this.buildSelection(false, isCircle, false);
        buildSelection.b(188);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK. Cancelled picks and other request codes are ignored.
        if (requestCode == 188 && resultCode == -1) {
            List<LocalMedia> result = l0.e(data);
            // A null or empty result calls neither listener. If both listeners are set, both fire:
            // the multi listener gets the whole list and the single listener gets only the first
            // item.
            if (result != null && !result.isEmpty()) {
                if (mMultiListener != null) {
                    mMultiListener.onPhotoSelect(result);
                }

                if (mListener != null) {
                    LocalMedia media = result.get(0);
                    mListener.onPhotoSelect(media);
                }
            }
        }
    }

    public void release() {
        i_2.j(this.mContext);
    }

    private k0 buildSelection(boolean takePhoto, boolean isCircle, boolean is45zoom) {
        k0 buildSelection;
        // Both values are 1 unless is45zoom is set, which makes them 5 and 6 for s(x, y).
        int x = 1;
        int y = 1;
        if (takePhoto) {
            buildSelection = mSelector.g(a.q());
        } else {
            buildSelection = mSelector.h(a.q());
        }

        buildSelection.e(false);
        buildSelection.i(true);
        buildSelection.q(1);
        buildSelection.d(4);
        buildSelection.f(true);
        buildSelection.n(100);
        if (isCircle) {
            buildSelection.g(true);
        } else {
            buildSelection.g(false);
        }
        if (is45zoom) {
            x = 5;
            y = 6;
        }
        buildSelection.a(60);
        buildSelection.s(x, y);
        buildSelection.c(GlideEngine.createGlideEngine());
        return buildSelection;
    }

    private k0 buildSelection(boolean takePhoto, List<LocalMedia> medias) {
        k0 buildSelection;
        // Unlike the three-argument overload, both branches go through h. takePhoto only switches
        // between a.q() and a.s() and picks which settings follow.
        if (takePhoto) {
            buildSelection = mSelector.h(a.q());
            buildSelection.l(9);
            buildSelection.q(2);
            buildSelection.i(true);
            buildSelection.h(true);
        } else {
            buildSelection = mSelector.h(a.s());
            buildSelection.m(1);
            buildSelection.q(1);
            buildSelection.o(60);
            buildSelection.r(60);
            buildSelection.j(true);
        }

        buildSelection.e(takePhoto);
        buildSelection.d(4);
        buildSelection.p(medias);
        buildSelection.f(true);
        buildSelection.n(100);
        buildSelection.a(60);
        buildSelection.k(false);
        buildSelection.s(1, 1);
        buildSelection.c(GlideEngine.createGlideEngine());
        return buildSelection;
    }

    public File getFile(LocalMedia localMedia) {
        String photoPath;
        // Path priority is M() first, then L(), else u(). getPath uses the same order, and the two
        // must stay in step.
        if(localMedia.M()){
            photoPath = localMedia.e();
        }else if(localMedia.L()){
            photoPath = localMedia.d();
        }else{
            photoPath = localMedia.u();
        }
        File file = new File(photoPath);
        return file;
    }

    public String getPath(LocalMedia localMedia) {
        String photoPath;
        if(localMedia.M()){
            photoPath = localMedia.e();
        }else if(localMedia.L()){
            photoPath = localMedia.d();
        }else{
            photoPath = localMedia.u();
        }
        return photoPath;
    }

    public interface OnPhotoSelectListener {
        void onPhotoSelect(LocalMedia localMedia);
    }

    public interface OnPhotoMultiSelectListener {
        void onPhotoSelect(List<LocalMedia> localMedia);
    }
}
