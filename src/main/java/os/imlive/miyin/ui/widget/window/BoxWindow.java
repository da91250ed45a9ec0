/*
 * Shows a blind-box dialog as the "BOX" step of a window chain. start parses the JSON payload into
 * a LiveBoxParam, copies its fields into a LiveBlindBox and opens UserObtainBlindBoxDialog. The
 * shared showing flag in IWindowKt is set while the dialog is open and cleared on dismiss, and the
 * dismissal then asks the chain for its next step. An empty payload, or one that parses to null,
 * moves straight on to the next step.
 */
package os.imlive.miyin.ui.widget.window;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.jetbrains.annotations.NotNull;

import java.lang.reflect.Type;

import kotlin.Unit;

import os.imlive.miyin.data.im.payload.live.LiveBlindBox;
import os.imlive.miyin.data.im.payload.live.LiveBoxParam;
import os.imlive.miyin.data.model.WindowInfo;
import os.imlive.miyin.kt.ExtKt;
import os.imlive.miyin.ui.live.dialog.UserObtainBlindBoxDialog;

public final class BoxWindow implements IWindow<WindowInfo> {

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
        // An empty payload shows nothing but still advances the chain, so an entry with no data
        // does not stall the queue.
        if (data.length() > 0) {
            Type type = new TypeToken<LiveBoxParam>() {
            }.getType();
            Gson gson = new Gson();
            LiveBoxParam t = gson.fromJson(data, type);
            // Both lambdas return Unit.INSTANCE because they implement Kotlin function types; the
            // second one advances the chain without a dialog.
            ExtKt.notNull(t, it -> {
                LiveBlindBox liveBlindBox = new LiveBlindBox();
                liveBlindBox.setText(it.getText());
                liveBlindBox.setJoinId(it.getJoinId());
                liveBlindBox.setAnchorId(it.getAnchorUuid());
                liveBlindBox.setUrl(it.getUrl());
                liveBlindBox.setAnthorName(it.getAnchorName());
                liveBlindBox.setAnchorUrl(it.getAnchorUrl());
                //用户获得盲盒
                UserObtainBlindBoxDialog dialog = new UserObtainBlindBoxDialog(getContext(), liveBlindBox);
                // Dismissal is the only thing that moves the chain on from here, and the flag must
                // be cleared first because IChain.next does nothing while it is true.
                dialog.setOnDismissListener(dialogInterface -> {
                    IWindowKt.setShowing(false);
                    showNext();
                });
                dialog.judgeShow();
                // From here until dismissal, next and resume hold.
                IWindowKt.setShowing(true);
                return Unit.INSTANCE;
            }, () -> {
                showNext();
                return Unit.INSTANCE;
            });
        } else {
            showNext();
        }

    }

    @NotNull
    @Override
    public String getType() {
        return "BOX";
    }
}
