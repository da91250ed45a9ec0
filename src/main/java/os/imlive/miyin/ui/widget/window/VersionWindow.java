/*
 * Acts as the "VERSION" step of a window chain that decides whether to prompt for an app update.
 * start parses the JSON data into a VersionInfo with Gson and passes it to ExtKt.notNull with
 * VersionCheckCallback and ShowNext as the two branches; empty data skips straight to the next
 * window. While the update dialog is up, the shared showing flag in IWindowKt is true. Dismissal
 * clears the flag and advances the chain only if the activity is still alive.
 */
package os.imlive.miyin.ui.widget.window;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import os.imlive.miyin.data.model.VersionInfo;
import os.imlive.miyin.data.model.WindowInfo;
import os.imlive.miyin.kt.ExtKt;
import os.imlive.miyin.ui.widget.dialog.VersionDialog;

public final class VersionWindow implements IWindow<WindowInfo> {
    public AppCompatActivity context;
    public IChain<WindowInfo> chain;

    @Override
    public String getType() {
        return "VERSION";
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
        // Empty data means there is no version config to check, so the chain moves on at once.
        if (data.length() > 0) {
            AppCompatActivity context = getContext();
            // With no activity set, neither branch runs and the chain is not advanced from here.
            if (context != null) {
                VersionInfo config;
                // The anonymous TypeToken subclass captures VersionInfo as the target type for
                // Gson.
                Type type = new TypeToken<VersionInfo>() {
                }.getType();
                config = new Gson().fromJson(data, type);
                ExtKt.notNull(config,
                        new VersionCheckCallback(context, this),
                        new ShowNext());
            }
        } else {
            showNext();
        }
    }

    /**
     * 版本提示框
     */
    void showVersionDialog(VersionInfo version) {
        VersionDialog versionDialog = new VersionDialog(getContext());
        versionDialog.setMD5(version.getFileUniq());
        versionDialog.setOnDismissListener(dialog -> {
            IWindowKt.setShowing(false);
            Activity cxt = getContext();
            // Skipping showNext on a destroyed activity keeps the next window from opening on a
            // dead screen.
            if (cxt != null && !cxt.isDestroyed()) {
                showNext();
            }
        });
        versionDialog.showVersionDialog(version);
        // The flag is set after the dialog is asked to show, and is cleared again in the dismiss
        // listener.
        IWindowKt.setShowing(true);
    }

    /**
     * A zero-argument Kotlin function used as the fallback branch of ExtKt.notNull; invoking it
     * calls the outer window's showNext.
     */
    private final class ShowNext extends Lambda<Unit> implements Function0<Unit> {
        ShowNext() {
            super(0);
        }

        public Unit invoke() {
            this.invoke_2();
            return Unit.INSTANCE;
        }

        public final void invoke_2() {
            showNext();
        }
    }
}
