/*
 * Wraps the PictureSelector library to pick images from the camera or gallery and return them
 * through listeners. The single-pick methods build a cropped, compressed, one-image selection. The
 * multi-pick method builds either an image selection of up to nine or a one-video selection. Every
 * method starts its selection with PictureConfig.CHOOSE_REQUEST. The host Fragment or Activity
 * must forward its onActivityResult here, and this class passes the whole list to the multi
 * listener and the first item to the single listener.
 */
package os.imlive.miyin.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.entity.LocalMedia;

import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import java.io.File;
import java.util.List;

public class PhotoSelector {
    public Context mContext;
    public PictureSelector mSelector;
    public PhotoSelector.OnPhotoSelectListener mListener;
    public PhotoSelector.OnPhotoMultiSelectListener mMultiListener;

    /**
     * getContext() returns null when the fragment is not attached, which would leave mContext null
     * for release.
     */
    public PhotoSelector(Fragment fragment) {
        this.mContext = fragment.getContext();
        this.mSelector = PictureSelector.create(fragment);
    }

    public PhotoSelector(FragmentActivity fragment) {
        this.mContext = fragment;
        this.mSelector = PictureSelector.create(fragment);
    }

    public void setListener(PhotoSelector.OnPhotoSelectListener listener) {
        this.mListener = listener;
    }

    public void setMultiListener(PhotoSelector.OnPhotoMultiSelectListener listener) {
        this.mMultiListener = listener;
    }

    public void takePhoto(boolean isCircle) {
        PictureSelectionModel buildSelection = this.buildSelection(true, isCircle, false);
        buildSelection.forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * takePhotoMulti
     */
    public void takePhotoMulti(boolean isCircle, List<LocalMedia> medias) {
        // isCircle becomes the first argument of the two-argument buildSelection: true opens the
        // multi-image picker and false the video picker. It does not choose a circular crop here.
        PictureSelectionModel buildSelection = this.buildSelection(isCircle, medias);
        buildSelection.forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public void openGallery(boolean isCircle) {
        PictureSelectionModel buildSelection = this.buildSelection(false, isCircle, false);
        buildSelection.forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public void openGallery(boolean isCircle, boolean is45zoom) {
        PictureSelectionModel buildSelection = this.buildSelection(false, isCircle, is45zoom);
        buildSelection.forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Replaces any listener set earlier, and it stays in effect for later picks too.
     */
    public void openGallery(boolean isCircle, PhotoSelector.OnPhotoSelectListener onePhotoSelectListener) {
        mListener = onePhotoSelectListener;
        PictureSelectionModel buildSelection = this.buildSelection(false, isCircle, false);
        buildSelection.forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Only a successful pick with request code CHOOSE_REQUEST is handled; a cancelled pick or any
     * other code is ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and other request codes are ignored.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            // Nothing is delivered for a null or empty list. When both listeners are set, both
            // fire, the multi listener first.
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

    /**
     * Deletes the files in the picture library's cache directory for mContext.
     */
    public void release() {
        PictureFileUtils.deleteAllCacheDirFile(this.mContext);
    }

    private PictureSelectionModel buildSelection(boolean takePhoto, boolean isCircle, boolean is45zoom) {
        PictureSelectionModel buildSelection;
        // The crop aspect ratio starts at 1:1 and becomes 5:6 when is45zoom is true.
        int x = 1;
        int y = 1;
        if (takePhoto) {
            buildSelection = mSelector.openCamera(PictureMimeType.ofImage());
        } else {
            buildSelection = mSelector.openGallery(PictureMimeType.ofImage());
        }

        // Single-selection mode (1) with cropping and compression on; the camera entry inside the
        // gallery grid is off.
        buildSelection.isCamera(false);
        buildSelection.isEnableCrop(true);
        buildSelection.selectionMode(1);
        buildSelection.imageSpanCount(4);
        buildSelection.isCompress(true);
        buildSelection.minimumCompressSize(100);
        // isCircle only switches the round dimmed crop mask on or off.
        if (isCircle) {
            buildSelection.circleDimmedLayer(true);
        } else {
            buildSelection.circleDimmedLayer(false);
        }
        if (is45zoom) {
            x = 5;
            y = 6;
        }
        buildSelection.cutOutQuality(60);
        buildSelection.withAspectRatio(x, y);
        buildSelection.imageEngine(GlideEngine.createGlideEngine());
        return buildSelection;
    }

    private PictureSelectionModel buildSelection(boolean takePhoto, List<LocalMedia> medias) {
        PictureSelectionModel buildSelection;
        // takePhoto does not open the camera here. True gives an image gallery with up to 9
        // multi-selected, previewable images and the camera entry shown. False gives a single
        // video pick limited to 60 seconds, with the camera entry hidden.
        if (takePhoto) {
            buildSelection = mSelector.openGallery(PictureMimeType.ofImage());
            buildSelection.maxSelectNum(9);
            buildSelection.selectionMode(2);
            buildSelection.isEnableCrop(true);
            buildSelection.isPreviewImage(true);
        } else {
            buildSelection = mSelector.openGallery(PictureMimeType.ofVideo());
            buildSelection.maxVideoSelectNum(1);
            buildSelection.selectionMode(1);
            buildSelection.videoMaxSecond(60);
            buildSelection.recordVideoSecond(60);
            buildSelection.isPreviewVideo(true);
        }

        buildSelection.isCamera(takePhoto);
        buildSelection.imageSpanCount(4);
        // medias marks previously chosen items as already selected in the picker.
        buildSelection.selectionData(medias);
        buildSelection.isCompress(true);
        buildSelection.minimumCompressSize(100);
        buildSelection.cutOutQuality(60);
        buildSelection.isGif(false);
        buildSelection.withAspectRatio(1, 1);
        buildSelection.imageEngine(GlideEngine.createGlideEngine());
        return buildSelection;
    }

    public File getFile(LocalMedia localMedia) {
        String photoPath;
        // The order of preference is crop path, then compressed path, then original path; for
        // example, an image that was both cropped and compressed yields its crop path.
        if(localMedia.isCut()){
            photoPath = localMedia.getCutPath();
        }else if(localMedia.isCompressed()){
            photoPath = localMedia.getCompressPath();
        }else{
            photoPath = localMedia.getPath();
        }
        // A null photoPath makes the File constructor throw NullPointerException.
        File file = new File(photoPath);
        return file;
    }

    public String getPath(LocalMedia localMedia) {
        String photoPath;
        if(localMedia.isCut()){
            photoPath = localMedia.getCutPath();
        }else if(localMedia.isCompressed()){
            photoPath = localMedia.getCompressPath();
        }else{
            photoPath = localMedia.getPath();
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
