package os.imlive.miyin.ui.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * The app's toast: a short or long system toast of a text or a string resource. Empty texts show
 * nothing.
 */
public class CommToast {

    public void showShortly(Context context, CharSequence text) {
        if (context == null || TextUtils.isEmpty(text)) return;
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public void showShortly(Context context, int resId) {
        if (context == null) return;
        showShortly(context, context.getString(resId));
    }

    public void showLong(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) return;
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
