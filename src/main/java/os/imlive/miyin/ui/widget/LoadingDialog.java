/*
 * A title-less DialogFragment that inflates dialog_loading and puts the message from its arguments
 * into the text view. newArgs only builds a Bundle, which the caller must pass to setArguments
 * before showing. Touch-outside cancelling is read from the cancelable field only when the dialog
 * is built, so enableCancelable has to be called before show for that part to apply.
 */
package os.imlive.miyin.ui.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import os.imlive.miyin.R;

/**
 * Small loading box: a spinner with a message. The message comes from the arguments built by
 * newArgs; without one it shows the loading text.
 */
public class LoadingDialog extends DialogFragment {

    public static final String KEY_MESSAGE = "message";

    /**
     * This field drives only the touch-outside setting; cancelling with back comes from
     * setCancelable, which is called only by enableCancelable.
     */
    public boolean cancelable = false;

    /**
     * Holds a null message too; onCreateView then falls back to the default text.
     */
    public static Bundle newArgs(String message) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MESSAGE, message);
        return bundle;
    }

    /**
     * Whether back and a touch outside close the box.
     */
    public void enableCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        // Applies the setting to the back press through DialogFragment, while the field is applied
        // to touch-outside in onCreateDialog.
        setCancelable(cancelable);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_loading, container, false);
        TextView message = view.findViewById(R.id.tv_loading_message);
        String text = getArguments() != null ? getArguments().getString(KEY_MESSAGE) : null;
        // A null or empty message both fall back to R.string.loading.
        message.setText(TextUtils.isEmpty(text) ? getString(R.string.loading) : text);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // A transparent window leaves only the layout's own box visible around the spinner.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
