/*
 * Shows and hides the on-screen keyboard through the activity's InputMethodManager. Both methods
 * return quietly when the activity or the service is missing.
 */
package os.imlive.miyin.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SoftInputUtil {

    /**
     * Focuses the field and asks for the keyboard once the field is laid out.
     */
    public static void show(Activity activity, EditText editText) {
        if (activity == null || editText == null) {
            return;
        }
        // The focus settings come before requestFocus because a field that cannot take focus
        // ignores the request.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The keyboard request is posted to run on a later pass of the main thread. By then the
        // focus change has taken effect and the field is attached to its window.
        editText.post(() -> {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    public static void hide(Activity activity, View view) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // With no view given, the activity's focused view supplies the window token. With neither,
        // no keyboard is hidden.
        View target = view != null ? view : activity.getCurrentFocus();
        if (target != null) {
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }
}
