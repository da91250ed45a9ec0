/*
 * Runs a queue of popup windows one at a time. Each entry names a type and carries a string
 * payload, and next starts the first registered window whose getType matches, passing it that
 * payload. A window hands control back by calling showNext when its dialog closes, which calls
 * next again. The global showing flag in IWindowKt keeps two dialogs from being open at once, and
 * resume restarts the queue when nothing is showing and entries remain.
 */
package os.imlive.miyin.ui.widget.window;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import os.imlive.miyin.data.repository.UserInfoSharedPreferences;
import os.imlive.miyin.util.LogUtil;

public interface IChain<T extends IWindowInfo> {

    AppCompatActivity getContext();

    void setContext(AppCompatActivity appCompatActivity);

    int getCurrIndex();

    void setCurrIndex(int i);

    List<T> getDataList();

    void setDataList(List<T> list);

    List<IWindow<T>> getWindowList();

    void setWindowList(List<IWindow<T>> list);

    /**
     * Returns this so that registrations can be chained. With a null context, the window is
     * neither initialised nor added.
     */
    default IChain<T> register(@NotNull IWindow<T> window) {
        AppCompatActivity c = getContext();
        if (c != null) {
            window.initChain(this, c);
            getWindowList().add(window);
        }
        return this;
    }

    default void next() {
        AppCompatActivity context = getContext();
        // A destroyed activity or a set IS_YOUTH flag stops the queue without moving the index, so
        // resume can continue from the same entry later.
        if (context != null && !context.isDestroyed()) {
            boolean is_youth = UserInfoSharedPreferences.getAppInfoBoolean(context, UserInfoSharedPreferences.IS_YOUTH, false);
            //开启青少年模式的窗口显示不执行
            if (!is_youth && !IWindowKt.isShowing()) {
                IWindowKt.setShowing(false);
                int windowSize = getDataList().size();
                if (getCurrIndex() >= 0 && getCurrIndex() < windowSize) {
                    T windowInfo = getDataList().get(getCurrIndex());
                    // The index advances before the window lookup, so an entry with no matching
                    // window is consumed and the queue waits for the next call. Example: with the
                    // queue [NOTICE, SIGN] and index 0, this call starts NOTICE and leaves the
                    // index at 1.
                    setCurrIndex(getCurrIndex() + 1);
                    LogUtil.d("IWindow", new Gson().toJson(windowInfo));
                    LogUtil.d("IWindow", String.valueOf(getDataList().size()));
                    //查找到内容IWindow，然后展示
                    IWindow<T> winD = null;
                    // The first match wins, so if two windows of the same type are registered,
                    // only the earlier one is ever used.
                    for (IWindow<T> window : getWindowList()) {
                        if (window.getType().equals(windowInfo.getType())) {
                            winD = window;
                            break;
                        }
                    }
                    if (winD != null) {
                        winD.start(windowInfo.getData());
                    }
                }
            }
        }

    }

    /**
     * Clears both lists in place and rewinds to the first entry.
     */
    default void reset() {
        getDataList().clear();
        getWindowList().clear();
        setCurrIndex(0);
    }

    default void resume() {
        // Example: with three entries and index 3, nothing happens; with index 1 and no dialog
        // open, the second entry is started.
        if (!IWindowKt.isShowing()) {
            int windowSize = getDataList().size();
            if (getCurrIndex() >= 0 && getCurrIndex() < windowSize) {
                next();
            }
        }
    }

}
