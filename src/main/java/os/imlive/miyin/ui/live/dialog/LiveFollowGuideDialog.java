/*
 * Builds a bottom sheet with a room's cover and title, taken from the arguments that newInstance
 * packs under COVER_URL and TITLE. onCreateDialog reads those arguments back and loads the cover
 * only when its URL is non-empty. It sends a tap on the follow button to followListener and closes
 * the sheet on the close icon. The listener is set through setFollowListener and lives only in
 * memory, so the host must set it on each new instance.
 */
package os.imlive.miyin.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.widget.dialog.BaseDialog;
import os.imlive.miyin.util.DensityUtil;

/**
 * Asks a viewer who does not follow the room yet to follow it: the room's cover and title with a
 * follow button, which hands the follow to the room (FollowListener).
 */
public class LiveFollowGuideDialog extends BaseDialog {

    /**
     * These keys are shared by newInstance and onCreateDialog, so the two sides must use the same
     * names or the dialog shows nothing.
     */
    public static final String COVER_URL = "coverUrl";
    public static final String TITLE = "title";

    /**
     * Not kept in the arguments, so a dialog the system recreates has no listener, and follow taps
     * do nothing until one is set again.
     */
    public FollowListener followListener;

    public static LiveFollowGuideDialog newInstance(String coverUrl, String title) {
        LiveFollowGuideDialog dialog = new LiveFollowGuideDialog();
        Bundle bundle = new Bundle();
        bundle.putString(COVER_URL, coverUrl);
        bundle.putString(TITLE, title);
        dialog.setArguments(bundle);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.dialog_live_follow_guide, null);
        Bundle bundle = getArguments();
        // Without arguments the inflated layout is shown unchanged, with no title or cover.
        if (bundle != null) {
            ((TextView) rootView.findViewById(R.id.tv_title)).setText(bundle.getString(TITLE));
            String coverUrl = bundle.getString(COVER_URL);
            // A null or empty cover URL skips Glide, so the image view keeps whatever the layout
            // gives it.
            if (!TextUtils.isEmpty(coverUrl)) {
                Glide.with(this).load(coverUrl).into((ImageView) rootView.findViewById(R.id.iv_cover));
            }
        }
        // A follow tap does not dismiss the sheet; closing it after following is left to the
        // listener.
        rootView.findViewById(R.id.tv_follow).setOnClickListener(v -> {
            if (followListener != null) {
                followListener.onFollow();
            }
        });
        rootView.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());

        Dialog dialog = new Dialog(requireActivity(), R.style.BottomDialog);
        dialog.setContentView(rootView);
        // A tap outside closes the sheet, like the close icon does.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Full screen width, with the height taken from the content, so the window sits at the
        // bottom as a sheet.
        window.setLayout(DensityUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        return dialog;
    }

    public void setFollowListener(FollowListener followListener) {
        this.followListener = followListener;
    }

    public interface FollowListener {

        void onFollow();
    }
}
