/*
 * Acts as the "YANG" chain window, showing the youth-mode dialog at most once per calendar day.
 * start compares today's yyyyMMdd string with the date saved under YOUTH_MODE_AGO_HINT_TIME. A
 * match skips to the next window and notifies the listener. Otherwise it saves today's date first
 * and then shows the dialog. The shared showing flag is true while the dialog is up and is cleared
 * on every click callback, but the chain advances only when that callback reports false.
 */
package os.imlive.miyin.ui.widget.window;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import os.imlive.miyin.data.model.WindowInfo;
import os.imlive.miyin.data.repository.AppConfigSharedPreferences;
import os.imlive.miyin.data.repository.UserAppConfigSharedPreferences;
import os.imlive.miyin.ui.widget.dialog.YouthModeDialog;
import os.imlive.miyin.util.DateUtil;

public final class YouthModeWindow implements IWindow<WindowInfo> {
    public AppCompatActivity context;
    public IChain<WindowInfo> chain;
    /**
     * May be null; every call site checks it before calling onClose.
     */
    public final OnYouthNextListener onYouthNextListener;

    public YouthModeWindow(OnYouthNextListener nextListener) {
        this.onYouthNextListener = nextListener;
    }

    @Override
    public String getType() {
        return "YANG";
    }

    @Override
    public void setContext(AppCompatActivity appCompatActivity) {
        context = appCompatActivity;
    }

    @Override
    public void setChain(IChain<WindowInfo> p) {
        chain = p;
    }

    @Override
    public AppCompatActivity getContext() {
        return context;
    }

    @Override
    public IChain<WindowInfo> getChain() {
        return chain;
    }

    @Override
    public void initChain(IChain<WindowInfo> iChain, AppCompatActivity appCompatActivity) {
        IWindow.super.initChain(iChain, appCompatActivity);
    }

    @Override
    public void showNext() {
        IWindow.super.showNext();
    }

    @Override
    public void start(String data) {
        AppCompatActivity context = getContext();
        // Without an activity nothing happens: no dialog opens and the chain is not advanced.
        if (context != null) {
            String appInfoString = UserAppConfigSharedPreferences.getAppInfoString(context,
                    AppConfigSharedPreferences.YOUTH_MODE_AGO_HINT_TIME, "");
            // Gives an eight-digit day string, so two times on the same calendar day compare equal
            // regardless of the hour.
            String formatDate = DateUtil.getFormatDate(System.currentTimeMillis(), "yyyyMMdd");
            // The youth mode hint is shown at most once per day
            if (!TextUtils.isEmpty(appInfoString  ) && TextUtils.equals(formatDate, appInfoString)) {
                showNext();
                if (onYouthNextListener != null) {
                    onYouthNextListener.onClose();
                }
            } else {
                // Today's date is saved before the dialog is shown, so even if the dialog never
                // reports back it will not be offered again the same day.
                UserAppConfigSharedPreferences.setAppInfoString(context, AppConfigSharedPreferences.YOUTH_MODE_AGO_HINT_TIME, formatDate);
                YouthModeDialog youthModeDialog = new YouthModeDialog(context);
                youthModeDialog.setOnClickViewListener(state -> {
                    IWindowKt.setShowing(false);
                    // When state is true the chain stays paused here and the listener is not told;
                    // only a false state hands off to the next window.
                    if (!state) {
                        showNext();
                        if (onYouthNextListener != null) {
                            onYouthNextListener.onClose();
                        }
                    }
                });
                youthModeDialog.judgeShow();
                // The flag is set no matter what judgeShow decided to display.
                IWindowKt.setShowing(true);
            }
        }
    }

    public interface OnYouthNextListener {
        void onClose();
    }
}
