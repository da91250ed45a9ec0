/*
 * A BaseDialog fragment that reads a ChatReturnPackage from its arguments in onCreate, then builds
 * a centred, full-width Dialog in onCreateDialog and fills in the picture, title and text. The
 * enter tap always dismisses, whether or not a listener or data is present; close only dismisses.
 */
package os.imlive.miyin.ui.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import os.imlive.framework.view.RoundImageView;
import os.imlive.miyin.R;
import os.imlive.miyin.data.im.payload.chat.ChatReturnPackage;
import app.image.GlideLoader;

/**
 * Return-gift notice (argument "data"): picture, title and text of the gift an anchor sends back.
 * "Enter the room" hands the room link to the listener and closes.
 */
public class ReturnPackageShowDialog extends BaseDialog {

    public interface OnEnterDialogListener {
        void clickEnterLive(String url);
    }

    public ChatReturnPackage mData;
    public OnEnterDialogListener onEnterDialogListener;

    public void setOnEnterDialogListener(OnEnterDialogListener onEnterDialogListener) {
        this.onEnterDialogListener = onEnterDialogListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing arguments leave mData null, so the views keep their layout defaults and
            // enter simply closes the dialog.
            mData = (ChatReturnPackage) bundle.getSerializable("data");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_return_package_show, null);
        if (mData != null) {
            RoundImageView photo = view.findViewById(R.id.iv_head);
            photo.setType(RoundImageView.TYPE_ROUND);
            // The gift picture goes through loadImage rather than loadAvatar, into a view set to
            // the round type just before.
            GlideLoader.loadImage(requireContext(), mData.getPhotoUrl(), photo);
            ((TextView) view.findViewById(R.id.tv_name)).setText(mData.getTitle());
            ((TextView) view.findViewById(R.id.tv_content)).setText(mData.getText());
        }
        view.findViewById(R.id.tv_enter).setOnClickListener(v -> {
            if (onEnterDialogListener != null && mData != null) {
                // The listener receives the popo url before the dismiss below runs.
                onEnterDialogListener.clickEnterLive(mData.getPopoUrl());
            }
            dismiss();
        });
        view.findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
        Dialog dialog = new Dialog(requireActivity(), R.style.Dialog);
        dialog.setContentView(view);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.CENTER);
        }
        return dialog;
    }
}
