/*
 * Shows the guide dialog at most once, as the "GUIDE" step of a window chain. The KV flag
 * "isGuideDynamic" records that it was shown, and once that flag is set, later runs just advance
 * the chain. Dismissing the dialog clears the showing flag and continues the queue.
 */
package os.imlive.miyin.ui.widget.window;

import androidx.appcompat.app.AppCompatActivity;

import org.jetbrains.annotations.NotNull;

import os.imlive.miyin.data.model.WindowInfo;
import os.imlive.miyin.data.repository.KV;
import os.imlive.miyin.ui.dynamic.widget.DynamicExtKt;

public final class GuideWindow implements IWindow<WindowInfo> {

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
        if (!KV.getBoolean("isGuideDynamic", false)) {
            AppCompatActivity c = getContext();
            // With no context, nothing is shown and showNext is not called, so the chain stops at
            // this step.
            if (c != null) {
                DynamicExtKt.showGuideDynamicDialog(c, dialogInterface -> {
                    IWindowKt.setShowing(false);
                    showNext();
                });
                IWindowKt.setShowing(true);
                // The flag is stored as soon as the dialog opens, so the guide is not offered
                // again however it is closed.
                KV.setBoolean("isGuideDynamic", true);
            }
        } else {
            showNext();
        }
    }

    @NotNull
    @Override
    public String getType() {
        return "GUIDE";
    }
}
