/*
 * Holds the state that IChain's default methods work on: the activity, the queue of WindowInfo
 * entries, the index of the next entry and the registered windows. The sequencing logic itself
 * lives in IChain. The queue list is stored as passed, not copied, so reset clears the caller's
 * list as well.
 */
package os.imlive.miyin.ui.widget.window;

import androidx.appcompat.app.AppCompatActivity;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.data.model.WindowInfo;

public final class DefaultChain implements IChain<WindowInfo> {

    public AppCompatActivity context;
    /**
     * Index into dataList of the next entry to show. It starts at 0, and next advances it before
     * the matching window starts.
     */
    public int currIndex;
    public List<WindowInfo> dataList;
    public List<IWindow<WindowInfo>> windowList;

    public DefaultChain(@NotNull List<WindowInfo> dl, AppCompatActivity c) {
        dataList = dl;
        context = c;
        // Starts empty and is filled through register, which adds a window only when a context is
        // set.
        windowList = new ArrayList<>();
    }

    @Override
    public AppCompatActivity getContext() {
        return context;
    }

    @Override
    public void setContext(AppCompatActivity appCompatActivity) {
        context = appCompatActivity;
    }

    @Override
    public int getCurrIndex() {
        return currIndex;
    }

    @Override
    public void setCurrIndex(int i) {
        currIndex = i;
    }

    @NotNull
    @Override
    public List<WindowInfo> getDataList() {
        return dataList;
    }

    @Override
    public void setDataList(@NotNull List<WindowInfo> list) {
        dataList = list;
    }

    @NotNull
    @Override
    public List<IWindow<WindowInfo>> getWindowList() {
        return windowList;
    }

    @Override
    public void setWindowList(@NotNull List<IWindow<WindowInfo>> list) {
        windowList = list;
    }
}
