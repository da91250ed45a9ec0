/*
 * Previews a room background image in a dialog with confirm and cancel buttons. The constructor
 * inflates the layout, wires both buttons and starts loading the image from the URL. Nothing
 * appears until judgeShow puts the view into the window, sizes it to full width and shows it.
 * Confirming passes the id given at construction to the listener and leaves the dialog open.
 * Cancelling only dismisses it.
 */
package os.imlive.miyin.ui.my.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.image.GlideLoader;

import os.imlive.miyin.R;

public class RoomBackgroundDetailDialog extends Dialog {


    public final ViewGroup mViewGroup;

    public final Context context;

    /**
     * This must be set through setOnClickSureListener before the confirm button is tapped, because
     * the click calls it directly.
     */
    public onClickSureListener listener;


    public RoomBackgroundDetailDialog(@NonNull final Context context, String url, final int id) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        // Inflated with a null parent, so the root's layout params are ignored; judgeShow sizes
        // the window instead.
        mViewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dailog_room_background, null);
        mViewGroup.findViewById(R.id.bt_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickSure(id);
            }
        });
        mViewGroup.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        GlideLoader.loadWithPlaceholder(context,url, (ImageView) mViewGroup.findViewById(R.id.imv_room_background));
    }

    public void judgeShow() {
        Window window = this.getWindow();
        // With no window the dialog is neither configured nor shown.
        if (window != null) {
            window.setContentView(mViewGroup);
            this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.windowAnimations = R.style.animation_fade;
            // Clearing the decor padding lets the content span the full width set above.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(layoutParams);
            show();
        }
    }

    public void setOnClickSureListener(onClickSureListener listener){
        this.listener = listener;
    }

    public interface onClickSureListener{
        void onClickSure(int id);
    }
}
