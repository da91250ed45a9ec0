/*
 * Base dialog fragment whose dismiss, hide, show and related calls first check that the host
 * activity exists and is not finishing, and that a dialog object exists. Each catches and prints
 * any exception instead of throwing it. hide and resume change visibility while keeping the
 * fragment. show either removes an already added fragment or adds it through a state-loss-tolerant
 * transaction.
 */
package os.imlive.miyin.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Function: 基础dialog样式，父类
 */
public class BaseDialog extends AppCompatDialogFragment {
    @Override
    public void dismiss() {
        try {
            Activity activity = getActivity();
            Dialog dialog = getDialog();
            if (activity != null && !activity.isFinishing() && dialog != null && dialog.isShowing()) {
                dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as dismiss but without the isShowing check, so a hidden dialog is removed too.
     */
    public void dismissWithoutIsShowing() {
        try {
            Activity activity = getActivity();
            Dialog dialog = getDialog();
            if (activity != null && !activity.isFinishing() && dialog != null) {
                dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the window but keeps the fragment attached. resume shows it again.
     */
    public void hide() {
        try {
            Activity activity = getActivity();
            Dialog dialog = getDialog();
            if (activity != null && !activity.isFinishing() && dialog != null) {
                dialog.hide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resume() {
        try {
            Activity activity = getActivity();
            Dialog dialog = getDialog();
            if (activity != null && !activity.isFinishing() && dialog != null) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes effect only while the dialog is showing, so calling it before show changes nothing.
     */
    public void setCanceledOnTouchOutside(boolean cancel) {
        try {
            Dialog dialog = getDialog();
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing() && dialog != null && dialog.isShowing()) {
                dialog.setCanceledOnTouchOutside(cancel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            FragmentActivity activity = getActivity();
            Dialog dialog = getDialog();
            // Calling show on a fragment that is already added removes it, so two calls in a row
            // close the dialog.
            if (isAdded()) {
                if (activity != null && !activity.isFinishing()) {
                    activity.getSupportFragmentManager().beginTransaction().remove(this).commit();
                }
            } else {
                // When the activity is available and no dialog is showing, the fragment is added
                // through the activity's own manager with commitAllowingStateLoss, and the manager
                // argument is ignored. Otherwise super.show uses the given manager.
                if (activity != null && !activity.isFinishing() && (dialog == null || !dialog.isShowing())) {
                    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                    transaction.add(this, tag);
                    transaction.commitAllowingStateLoss();
                    transaction.show(this);
                } else {
                    super.show(manager, tag);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Told when a dialog built on this base has closed.
     */
    public interface OnDismissListener {
        void onDismiss();
    }
}
