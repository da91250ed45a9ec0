package os.imlive.miyin.ui.live.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.lifecycle.LiveData;

import app.image.ToastUtil;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.ui.widget.dialog.BaseDialog;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.vm.LiveViewModel;

/**
 * What the voice-link dialogs share (UserLianMaiListDialog, VoiceLianMaiDialog): a bottom sheet at
 * screen width, and the hang-up: when the request succeeds the room is told through
 * OnCloseCallListener and the dialog closes, otherwise the server's message shows.
 */
public abstract class LianMaiCallDialog extends BaseDialog {

    public LiveViewModel mLiveViewModel;

    public OnCloseCallListener onCloseCallListener;

    /** The bottom sheet holding rootView, closed by a touch outside. */
    protected Dialog bottomDialog(View rootView) {
        Dialog dialog = new Dialog(getContext(), R.style.BottomDialog);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setLayout(DensityUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        return dialog;
    }

    /** Follows a hang-up request to its answer. */
    protected <T> void observeClose(LiveData<BaseResponse<T>> close) {
        close.observe(this, response -> {
            if (response.succeed()) {
                if (onCloseCallListener != null) {
                    onCloseCallListener.close();
                }
                dismiss();
            } else {
                ToastUtil.showToast(response.getMsg());
            }
        });
    }

    public void setOnCloseCallListener(OnCloseCallListener onCloseCallListener) {
        this.onCloseCallListener = onCloseCallListener;
    }

    public interface OnCloseCallListener {

        void close();
    }
}
