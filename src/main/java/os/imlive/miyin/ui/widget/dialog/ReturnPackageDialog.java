/*
 * A BaseDialog fragment that builds its Dialog directly in onCreateDialog. It reads the picture
 * address from the "data" argument, loads it into the image view with Glide, and shows the view
 * centred at full width on a transparent window background.
 */
package os.imlive.miyin.ui.widget.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

import os.imlive.miyin.R;

/**
 * Shows the return gift stored for the user (argument "data": the picture's address) over the
 * room; the close button shuts it.
 */
public class ReturnPackageDialog extends BaseDialog {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_return_package, null);
        String data = getArguments() != null ? getArguments().getString("data") : null;
        AppCompatImageView image = view.findViewById(R.id.iv_package);
        // Without an address, the image view keeps its layout default.
        if (data != null) {
            Glide.with(this).load(data).into(image);
        }
        view.findViewById(R.id.close_img).setOnClickListener(v -> dismiss());
        Dialog dialog = new Dialog(requireActivity(), R.style.Dialog);
        dialog.setContentView(view);
        if (dialog.getWindow() != null) {
            // The transparent window background means only the layout's own drawing shows around
            // the picture.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.CENTER);
        }
        return dialog;
    }
}
