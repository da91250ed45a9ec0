/*
 * One step of an IChain: register calls initChain, and next calls start with the entry's payload.
 * The window shows its UI and calls showNext when done; getType must equal the entry types it
 * handles.
 */
package os.imlive.miyin.ui.widget.window;

import androidx.appcompat.app.AppCompatActivity;

import org.jetbrains.annotations.NotNull;

public interface IWindow<T extends IWindowInfo> {

    AppCompatActivity getContext();

    void setContext(AppCompatActivity appCompatActivity);

    IChain<T> getChain();

    void setChain(IChain<T> iChain);

    default void initChain(@NotNull IChain<T> c, @NotNull AppCompatActivity context) {
        setChain(c);
        setContext(context);
    }

    void start(@NotNull String t);

    default void showNext() {
        IChain<T> chain = getChain();
        if (chain != null) {
            chain.next();
        }
    }

    String getType();

}
