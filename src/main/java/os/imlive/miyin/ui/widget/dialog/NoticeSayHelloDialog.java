/*
 * A BaseDialog fragment that reads the greeting from its arguments in onCreate, then builds its
 * own Dialog in onCreateDialog: a full-width window pinned to the top of the screen and filled
 * from that message. The whole banner and the enter button share one handler that calls the
 * listener and then dismisses; the close button only dismisses. When the arguments are missing,
 * mData stays null and the banner keeps its layout's defaults.
 */
package os.imlive.miyin.ui.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import os.imlive.framework.view.RoundImageView;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.YoYoChatMsg;
import app.image.GlideLoader;

/**
 * Banner at the top of the screen when someone says hello (argument "data"): head, name and the
 * message. A tap on it reports to the listener, which opens the chat; the screen closes it after
 * a few seconds.
 */
public class NoticeSayHelloDialog extends BaseDialog {

    public interface OnCloseDialogListener {
        void clickCloseDialog();
    }

    public YoYoChatMsg mData;
    public OnCloseDialogListener onCloseDialogListener;

    public void setOnCloseDialogListener(OnCloseDialogListener onCloseDialogListener) {
        this.onCloseDialogListener = onCloseDialogListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // onCreate runs before onCreateDialog, so mData is set by the time the views are
            // filled.
            mData = (YoYoChatMsg) bundle.getSerializable("data");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_notice_say_hello, null);
        if (mData != null) {
            GlideLoader.loadAvatar(requireContext(), mData.getHead(), (RoundImageView) view.findViewById(R.id.iv_head));
            ((TextView) view.findViewById(R.id.tv_name)).setText(mData.getName());
            // The notice-specific text wins; the plain content is shown only when that text is
            // null or empty.
            String content = TextUtils.isEmpty(mData.getNoticeShowContent()) ? mData.getContent() : mData.getNoticeShowContent();
            ((TextView) view.findViewById(R.id.tv_content)).setText(content);
        }
        View.OnClickListener open = v -> {
            // The listener runs before the banner closes.
            if (onCloseDialogListener != null) onCloseDialogListener.clickCloseDialog();
            dismiss();
        };
        view.setOnClickListener(open);
        view.findViewById(R.id.tv_enter).setOnClickListener(open);
        // Close does not call the listener.
        view.findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
        Dialog dialog = new Dialog(requireActivity(), R.style.Dialog);
        dialog.setContentView(view);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.TOP);
            // Taps outside the banner still reach the screen below.
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
        return dialog;
    }
}
