/*
 * Shows a title-less dialog docked at the bottom of the screen, filling its width. The three click
 * listeners are plain fields that are read only when a row is tapped, so a listener set after the
 * dialog is shown still applies to later taps. onCreateDialog removes the title bar, and onStart,
 * which runs once the window exists, makes the window background transparent and pins the window
 * to the bottom edge at full width.
 */
package os.imlive.miyin.ui.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import os.imlive.miyin.R;

/**
 * Bottom sheet with three rows: take a photo, pick from the album, cancel. Each row calls the
 * listener the screen set for it.
 */
public class ChoosePhotoDialog extends DialogFragment {

    /**
     * A null listener makes its row do nothing; the take-photo and album rows never dismiss the
     * sheet themselves, so their listeners must do it.
     */
    public View.OnClickListener takePhotoListener;
    public View.OnClickListener albumListener;
    public View.OnClickListener cancelListener;

    public void setTakePhotoListener(View.OnClickListener takePhotoListener) {
        this.takePhotoListener = takePhotoListener;
    }

    public void setAlbumListener(View.OnClickListener albumListener) {
        this.albumListener = albumListener;
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_choose_photo, container, false);
        // The null checks let a screen set only some of the three listeners.
        view.findViewById(R.id.tv_take_photo).setOnClickListener(v -> {
            if (takePhotoListener != null) takePhotoListener.onClick(v);
        });
        view.findViewById(R.id.tv_album).setOnClickListener(v -> {
            if (albumListener != null) albumListener.onClick(v);
        });
        // With no cancel listener the sheet closes itself; dismissAllowingStateLoss does not throw
        // when the fragment state is already saved.
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (cancelListener != null) cancelListener.onClick(v);
            else dismissAllowingStateLoss();
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // There is no window to style when no dialog exists, so the method stops here.
        if (dialog == null || dialog.getWindow() == null) return;
        Window window = dialog.getWindow();
        // A transparent background lets the layout's own background show without the default
        // dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        // Full width is set because a default dialog window is narrower than the screen.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }
}
