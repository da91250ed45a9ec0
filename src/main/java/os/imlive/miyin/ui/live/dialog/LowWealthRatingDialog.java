/*
 * Shows a centred notice with a server message, taken from the arguments that newInstance packs
 * with an anchor uid. onCreateDialog reads both values back, puts the message in the content view
 * when it is non-empty, and closes on the confirm button or on a tap outside.
 */
package os.imlive.miyin.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.widget.dialog.BaseDialog;
import os.imlive.miyin.util.DensityUtil;

/**
 * Shown when a mic request is refused because the user's wealth grade is below what the anchor
 * asks for (F_GRADE_SHORTAGE); it shows the server's message until the user confirms.
 */
public class LowWealthRatingDialog extends BaseDialog {

    /**
     * These keys are shared by newInstance and onCreateDialog.
     */
    public static final String ANCHOR_UID = "anchorUid";
    public static final String MSG = "msg";

    public long anchorUid;

    public String msg;

    public static LowWealthRatingDialog newInstance(long anchorUid, String msg) {
        LowWealthRatingDialog dialog = new LowWealthRatingDialog();
        Bundle bundle = new Bundle();
        bundle.putLong(ANCHOR_UID, anchorUid);
        bundle.putString(MSG, msg);
        dialog.setArguments(bundle);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Read on each dialog creation, so a dialog the system recreates gets both values back
        // from its arguments.
        if (getArguments() != null) {
            anchorUid = getArguments().getLong(ANCHOR_UID);
            msg = getArguments().getString(MSG);
        }
        View rootView = View.inflate(getActivity(), R.layout.dialog_low_wealth_rating, null);
        TextView tvContent = rootView.findViewById(R.id.tv_content);
        // An empty message leaves the text that the layout sets.
        if (!TextUtils.isEmpty(msg)) {
            tvContent.setText(msg);
        }
        rootView.findViewById(R.id.tv_sure).setOnClickListener(v -> dismiss());

        Dialog dialog = new Dialog(getContext(), R.style.MyDialogStyle);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // 60dp narrower than the screen. No gravity is set, so the window keeps its style's
        // placement.
        window.setLayout(DensityUtil.getScreenWidth() - DensityUtil.dp2px2(60), ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }
}
