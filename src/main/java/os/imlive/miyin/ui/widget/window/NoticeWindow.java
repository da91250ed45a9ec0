/*
 * Shows the notice dialog as the "NOTICE" step of a window chain. It shows only while the
 * NOTICE_SETTING preference is true (the default) and the IS_YOUTH flag is not set. The preference
 * is written as false before the dialog opens, so the notice appears once. Dismissing it clears
 * the showing flag and advances the chain. In every other case where a context exists, the chain
 * advances at once.
 */
package os.imlive.miyin.ui.widget.window;

import androidx.appcompat.app.AppCompatActivity;

import org.jetbrains.annotations.NotNull;

import os.imlive.miyin.data.model.WindowInfo;
import os.imlive.miyin.data.repository.AppConfigSharedPreferences;
import os.imlive.miyin.data.repository.UserInfoSharedPreferences;
import os.imlive.miyin.ui.widget.dialog.NoticeDialog;

public final class NoticeWindow implements IWindow<WindowInfo> {

    public AppCompatActivity context;
    public IChain<WindowInfo> chain;

    @Override
    public AppCompatActivity getContext() {
        return context;
    }

    @Override
    public void setContext(AppCompatActivity appCompatActivity) {
        context = appCompatActivity;
    }

    @Override
    public IChain<WindowInfo> getChain() {
        return chain;
    }

    @Override
    public void setChain(IChain<WindowInfo> iChain) {
        chain = iChain;
    }

    @Override
    public void start(@NotNull String data) {
        AppCompatActivity c = getContext();
        if (c != null) {
            boolean b = UserInfoSharedPreferences.getAppInfoBoolean(c, UserInfoSharedPreferences.IS_YOUTH, false);
            // In youth mode nothing is shown and showNext() is called (the chain itself holds while
            // youth mode is on); with no context, showNext() is not called, so the chain waits here.
            if (!b) {
                boolean isNotice = AppConfigSharedPreferences.getAppInfoBoolean(c, AppConfigSharedPreferences.NOTICE_SETTING, true);
                if (isNotice) {
                    //设置为不需要再提醒
                    AppConfigSharedPreferences.setAppInfoBoolean(c, AppConfigSharedPreferences.NOTICE_SETTING, false);
                    NoticeDialog noticeDialog = new NoticeDialog(c);
                    // The flag must be cleared before showNext, because next returns without doing
                    // anything while it is still true.
                    noticeDialog.setOnDismissListener(dialogInterface -> {
                        IWindowKt.setShowing(false);
                        showNext();
                    });
                    noticeDialog.judgeShow();
                    IWindowKt.setShowing(true);
                } else {
                    showNext();
                }
            } else {
                showNext();
            }
        }
    }

    @NotNull
    @Override
    public String getType() {
        return "NOTICE";
    }
}
