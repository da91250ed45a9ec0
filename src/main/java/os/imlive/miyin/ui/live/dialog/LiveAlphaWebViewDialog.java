package os.imlive.miyin.ui.live.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An event page over the screen with a see-through background (the router's alpha_web, the
 * version check's event recommendation): the half-screen web dialog's page, spread over the whole
 * window.
 */
public class LiveAlphaWebViewDialog extends LiveHalfWebViewDialog {

    public static LiveAlphaWebViewDialog newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        LiveAlphaWebViewDialog fragment = new LiveAlphaWebViewDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
        }
        if (webView != null) {
            webView.getLayoutParams().height = WindowManager.LayoutParams.MATCH_PARENT;
            webView.setBackgroundColor(Color.TRANSPARENT);
        }
        return dialog;
    }
}
