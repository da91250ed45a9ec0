package os.imlive.miyin.ui.widget.dialog;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import os.imlive.miyin.data.model.Anchor;

/**
 * Congratulates the user who has just become the anchor's guard by sending a guard gift.
 */
public class OpeningGuardDialog extends CommDialog {

    public OpeningGuardDialog(FragmentActivity context) {
        super(context);
    }

    public void showOpeningGuardDialog(Anchor anchor) {
        String name = anchor != null && anchor.getUserBase() != null ? anchor.getUserBase().getName() : null;
        String content = TextUtils.isEmpty(name) ? "恭喜你开通守护" : "恭喜你成为" + name + "的守护";
        showOneButtonDialog(content, "知道了", "开通守护", null);
    }
}
