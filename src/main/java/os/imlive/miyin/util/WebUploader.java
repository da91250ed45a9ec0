/*
 * Connects a WebView file chooser to a take-photo or pick-from-album flow. onShowFileChooser
 * stores the page's Uri[] callback and shows a two-item dialog. Picking an item requests the
 * needed permission and then starts PhotoSelector. The selector's listener sends the chosen file's
 * Uri back through the stored callback. The flags effectiveClick and isDestroy decide whether
 * cancelFilePathCallback answers a pending callback with null. The host activity must forward
 * onActivityResult and call onDestroy for these flags and the selector to stay in step.
 */
package os.imlive.miyin.util;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.app.Activity.RESULT_OK;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.appcompat.app.AppCompatActivity;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import os.imlive.miyin.kt.PermissionExtKt;
import os.imlive.miyin.ui.widget.dialog.CommListDialog;

/**
 * @Description: 拍摄、相册上传图片
 */
public final class WebUploader {

    public final AppCompatActivity context;
    public PhotoSelector photoSelector;
    /**
     * Dialog labels in display order, take photo first and album second; moreOperation picks its
     * branch by matching against these same string resources.
     */
    public final List<String> operations;
    public CommListDialog coverCommListDialog;
    /**
     * True while a chosen operation is under way; cancelFilePathCallback does nothing while it is
     * set, so the pending callback waits for the picker's result.
     */
    public boolean effectiveClick;
    public boolean isDestroy;

    /**
     * Pending chooser callback; it is answered once and then set to null, either with the picked
     * file or with null on cancel.
     */
    public ValueCallback<Uri[]> uploadMessageAboveL;
    public ValueCallback<Uri> uploadMessage;


    public WebUploader(AppCompatActivity context) {
        this.context = context;
        this.operations = CollectionsKt.listOf(context.getString(os.imlive.miyin.R.string.take_photo), context.getString(os.imlive.miyin.R.string.choose_from_album));
        this.photoSelector = new PhotoSelector(context);
        if (photoSelector != null) {
            // The selector calls this with the picked media; if no callback is pending, the result
            // is dropped.
            photoSelector.setListener((LocalMedia media) -> {
                if (uploadMessage == null && uploadMessageAboveL == null) {
                    return;
                }
                Uri localMediaUri = Uri.fromFile(photoSelector != null ? photoSelector.getFile(media) : null);
                // Only one callback is answered, and the Uri[] form wins when both are set; each
                // is set to null after use so it cannot be answered twice.
                if (uploadMessageAboveL != null) {
                    Uri[] localMediaUris = new Uri[]{localMediaUri};
                    if (uploadMessageAboveL != null) {
                        uploadMessageAboveL.onReceiveValue(localMediaUris);
                    }
                    uploadMessageAboveL = null;
                } else {
                    if (uploadMessage != null) {
                        Uri uri = localMediaUri;
                        if (uploadMessage != null) {
                            uploadMessage.onReceiveValue(uri);
                        }
                        uploadMessage = null;
                    }
                }
                // Clearing the flag lets a later dismissal or cancel answer the next chooser
                // request with null.
                effectiveClick = false;
            });
        }
    }

    /**
     * 增加操作
     * @param operation   操作
     */
    private void moreOperation(String operation) {
        // Set before the dialog is dismissed so that the dismiss listener's cancelFilePathCallback
        // returns early and does not answer the callback with null while the operation starts.
        effectiveClick = true;
        if (coverCommListDialog != null) {
            coverCommListDialog.dismiss();
        }
        // The branch is chosen by the item's text, so the labels must be equal to the entries in
        // operations; text that matches neither leaves effectiveClick true and the callback
        // pending.
        if (TextUtils.equals(operation, context.getString(os.imlive.miyin.R.string.take_photo))) {
            PermissionExtKt.requestPermission(context, new String[]{CAMERA}, new Function1<Boolean,Unit>() {
                @Override
                public Unit invoke(Boolean isGranted) {
                    if (isGranted) {
                        if (photoSelector != null) {
                            // The false argument is passed through to the selector as it stands.
                            photoSelector.takePhoto(false);
                        }
                    } else {
                        // Cleared before the cancel call, because the guard in
                        // cancelFilePathCallback would otherwise skip it.
                        effectiveClick = false;
                        cancelFilePathCallback();
                    }
                    return Unit.INSTANCE;
                }
            });
        } else if (TextUtils.equals(operation, context.getString(os.imlive.miyin.R.string.choose_from_album))) {
            // The album path asks for both storage permissions. A denial clears effectiveClick
            // and cancels the request.
            PermissionExtKt.requestPermission(context, new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE},  new Function1<Boolean,Unit>() {
                @Override
                public Unit invoke(Boolean isGranted) {
                    if (isGranted) {
                        if (photoSelector != null) {
                            photoSelector.openGallery(false);
                        }
                    } else {
                        effectiveClick = false;
                        cancelFilePathCallback();
                    }
                    return Unit.INSTANCE;
                }
            });
        }
    }

    public AppCompatActivity getContext() {
        return context;
    }

    public boolean getEffectiveClick() {
        return effectiveClick;
    }

    public boolean isDestroy() {
        return isDestroy;
    }

    private void cancelFilePathCallback() {
        // Returns early after onDestroy or while an operation is in progress; otherwise it answers
        // whichever callback is pending with null.
        if (isDestroy || effectiveClick) return;
        if (uploadMessageAboveL != null) {
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
            }
            uploadMessageAboveL = null;
        } else {
            if (uploadMessage != null) {
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                }
                uploadMessage = null;
            }
        }
    }


    /**
     * On RESULT_OK the flag stays set and the selector handles the result, which then reaches the
     * listener. On any other code, such as the user backing out of the camera, the flag is cleared
     * and the callback gets null.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        effectiveClick = resultCode == RESULT_OK;
        if (effectiveClick) {
            if (photoSelector != null) {
                photoSelector.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            cancelFilePathCallback();
        }
    }

    public void onDestroy() {
        // Set first so that the dialog dismissal below cannot trigger an answer through
        // cancelFilePathCallback.
        isDestroy = true;
        if (photoSelector != null) {
            photoSelector.release();
        }
        // Later permission callbacks and activity results find a null selector and do nothing.
        photoSelector = null;
        if (coverCommListDialog != null) {
            coverCommListDialog.dismiss();
        }
        coverCommListDialog = null;
    }

    public void onShowFileChooser(ValueCallback<Uri[]> filePathCallback,
                                  WebChromeClient.FileChooserParams fileChooserParams) {
        // Only the Uri[] callback is stored here, and a new request replaces any earlier one.
        uploadMessageAboveL = filePathCallback;
        // The dialog and its listeners are created once and reused for later requests.
        if (coverCommListDialog == null) {
            coverCommListDialog = new CommListDialog(context, new CommListDialog.OnItemClickListener() {
                @Override
                public void onItemClick(int position, String text) {
                    moreOperation(text);
                }
            });
            if (coverCommListDialog != null) {
                coverCommListDialog.setOnItemDismissListener(new CommListDialog.OnItemDismissListener() {
                    @Override
                    public void onItemDismiss() {
                        // A dismissal that does not come from an item click answers the page with
                        // null; after an item click effectiveClick is true and this does nothing.
                        cancelFilePathCallback();
                    }
                });
            }
        }
        if (coverCommListDialog != null) {
            coverCommListDialog.showDialogList(operations);
        }
    }

    public void setDestroy(boolean destroy) {
        isDestroy = destroy;
    }

    public void setEffectiveClick(boolean effectiveClick) {
        this.effectiveClick = effectiveClick;
    }
}
