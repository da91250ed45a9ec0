package os.imlive.miyin.ui.widget.dialog;

import android.content.Context;
import android.view.View;

/**
 * Asks the user to allow camera and microphone in the system settings before going live; the
 * confirm listener takes them there.
 */
public class LivePermissionDialog extends CommDialog {

    public View.OnClickListener settingListener;

    public LivePermissionDialog(Context context, View.OnClickListener settingListener) {
        super(context);
        this.settingListener = settingListener;
    }

    public void showDialogComm() {
        showDialogComm(settingListener, "开播需要使用相机和麦克风，请在系统设置中允许觅音星球使用相机和麦克风。",
                null, "取消", "去设置", "开启权限");
    }
}
