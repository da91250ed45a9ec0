/*
 * Holds the process-wide showing flag, which each window sets while its dialog is open and clears
 * on dismiss; IChain.next and resume do nothing while it is true.
 */
package os.imlive.miyin.ui.widget.window;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.data.model.WindowInfo;

/**
 * describe：对窗口控制的操作类
 */
 public final class IWindowKt {
    public static boolean isShowing = false;
    public static final boolean isShowing() {
        return isShowing;
    }
    public static final void setShowing(boolean showing) {
        isShowing = showing;
    }

    public static void main() {
        List<WindowInfo> list = new ArrayList<>();
        new DefaultChain(list, null).register(new VersionWindow()).next();

    }

}
