/*
 * Lets a dialog layer be shown from any Context by hosting it in a transparent activity. start
 * keeps the caller's callback in a static weak reference and launches the activity in a new task.
 * onCreate hands a new DialogLayer to that callback, then clears the reference so the callback is
 * not used again. The activity finishes immediately if the callback was already collected, and
 * otherwise finishes, without animation, when the layer is dismissed.
 */
package os.imlive.miyin.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;
import per.goweii.anylayer.dialog.DialogLayer;
import per.goweii.anylayer.utils.Utils;

public class LayerActivity extends AppCompatActivity implements Layer.OnVisibleChangeListener {

    public interface OnLayerCreatedCallback {
        void onLayerCreated(@NonNull DialogLayer layerHost);
    }

    @Nullable
    public static WeakReference<OnLayerCreatedCallback> sOnLayerCreatedCallback;

    public static void start(@NonNull Context context, @NonNull OnLayerCreatedCallback onLayerCreatedCallback) {
        sOnLayerCreatedCallback = new WeakReference<>(onLayerCreatedCallback);
        Intent intent = new Intent(context, LayerActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required when context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        Utils.transparent(this);
        DialogLayer layerHost = AnyLayer.dialog(this);
        // Registered before the callback runs, so dismissing the layer always reaches onDismiss
        // and finishes this activity.
        layerHost.addOnVisibleChangeListener(this);
        OnLayerCreatedCallback cb = null;
        if (sOnLayerCreatedCallback != null) {
            cb = sOnLayerCreatedCallback.get();
            if (cb != null) {
                cb.onLayerCreated(layerHost);
            }
            sOnLayerCreatedCallback.clear();
            sOnLayerCreatedCallback = null;
        }
        if (cb == null) {
            // No callback to show the layer, so nothing would ever dismiss it.
            finish();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onShow(@NonNull Layer layer) {
    }

    @Override
    public void onDismiss(@NonNull Layer layer) {
        finish();
        overridePendingTransition(0, 0);
    }

}
