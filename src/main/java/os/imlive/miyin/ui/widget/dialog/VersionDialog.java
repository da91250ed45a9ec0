/*
 * Builds a title from the version name and turns newlines in the tips into <br> tags, then shows
 * CommDialog's two-button dialog. The update tap opens the download address in a new task, which
 * the NEW_TASK flag allows from any Context. For a forced update, the dialog stays open after that
 * tap, the cancel view is hidden, and back or outside taps do nothing.
 */
package os.imlive.miyin.ui.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import os.imlive.miyin.data.model.VersionInfo;

/**
 * Announces a new version with its notes. "Update" opens the download address; a forced update
 * has no cancel and cannot be dismissed.
 */
public class VersionDialog extends CommDialog {

    public String md5;

    public VersionDialog(Context context) {
        super(context);
    }

    public void setMD5(String md5) {
        this.md5 = md5;
    }

    public void showVersionDialog(VersionInfo version) {
        if (version == null) return;
        // For example, version "2.1" gives "发现新版本 2.1"; an empty version gives the bare title with
        // no trailing space.
        String title = "发现新版本" + (TextUtils.isEmpty(version.getVersion()) ? "" : " " + version.getVersion());
        String tips = TextUtils.isEmpty(version.getUpdateTips()) ? "" : version.getUpdateTips().replace("\n", "<br>");
        showDialogComm(v -> {
            if (!TextUtils.isEmpty(version.getDownloadUrl())) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(version.getDownloadUrl()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
            if (!version.isForce()) {
                dismiss();
            }
        }, tips, null, "以后再说", "立即更新", title);
        if (version.isForce()) {
            cancel_tv.setVisibility(android.view.View.GONE);
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
    }
}
