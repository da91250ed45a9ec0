/*
 * Joins the LogoutInfo's content, reason and lift time into one message and shows it through
 * CommDialog's one-button dialog. Each part is added only when it is non-empty, and a newline goes
 * in only after earlier text, so the message never starts with a blank line.
 */
package os.imlive.miyin.ui.widget.dialog;

import android.content.Context;
import android.text.TextUtils;

import os.imlive.miyin.data.model.LogoutInfo;

/**
 * Tells a user whose account is banned why, and until when; one button closes it.
 */
public class ForbidDialog extends CommDialog {

    public ForbidDialog(Context context) {
        super(context);
    }

    public void showForbidDialog(LogoutInfo info) {
        if (info == null) return;
        StringBuilder content = new StringBuilder();
        if (!TextUtils.isEmpty(info.getContent())) content.append(info.getContent());
        if (!TextUtils.isEmpty(info.getReason())) {
            if (content.length() > 0) content.append("\n");
            content.append("原因：").append(info.getReason());
        }
        if (!TextUtils.isEmpty(info.getExpirtTime())) {
            if (content.length() > 0) content.append("\n");
            content.append("解封时间：").append(info.getExpirtTime());
        }
        // A null or empty title falls back to a fixed banned-account title.
        String title = TextUtils.isEmpty(info.getTitle()) ? "账号已被封禁" : info.getTitle();
        showOneButtonDialog(content.toString(), "知道了", title, null);
    }
}
