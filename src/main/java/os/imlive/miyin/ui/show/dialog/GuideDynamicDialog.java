/*
 * Shows a full-screen guide overlay made of two images. The image views are looked up lazily and
 * cached on first access. onCreate sets the layout, window size, gravity, padding and transparent
 * background, then wires the clicks. Tapping the live image hides it and shows the dynamic image;
 * tapping the dynamic image dismisses the dialog.
 */
package os.imlive.miyin.ui.show.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import os.imlive.miyin.R;

public final class GuideDynamicDialog extends Dialog {
    /**
     * The lookup runs on the first getValue and its result is kept, so it must not be read before
     * setContentView in onCreate, or a null view would be cached.
     */
    public final Lazy imvGuideDynamic$delegate = LazyKt.lazy(new Function0<ImageView>() {
        public final ImageView invoke() {
            return (ImageView) GuideDynamicDialog.this.findViewById(R.id.imv_guide_dynamic);
        }
    });
    public final Lazy imvGuideLive$delegate = LazyKt.lazy(new Function0<ImageView>() {
        public final ImageView invoke() {
            return (ImageView) GuideDynamicDialog.this.findViewById(R.id.imv_guide_live);
        }
    });

    private final ImageView getImvGuideDynamic() {
        return (ImageView) this.imvGuideDynamic$delegate.getValue();
    }

    private final ImageView getImvGuideLive() {
        return (ImageView) this.imvGuideLive$delegate.getValue();
    }

    public GuideDynamicDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_guide_dynamic);
        // Touches outside the content do not close the guide.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window != null ? window.getAttributes() : null;
        if (lp != null) {
            // The window fills the screen in both directions.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (lp != null) {
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (lp != null) {
            lp.gravity = Gravity.BOTTOM;
        }
        Window window2 = getWindow();
        // Decor padding is cleared so the layout reaches the window edges instead of sitting
        // inside the default dialog inset.
        if (!(window2 == null || window2.getDecorView() == null)) {
            Window window3 = getWindow();
            View decorView = window3 != null ? window3.getDecorView() : null;
            if (decorView != null) {
                decorView.setPadding(0, 0, 0, 0);
            }
        }
        Window window4 = getWindow();
        if (window4 != null) {
            // A transparent background lets the screen behind show through wherever the layout
            // leaves areas uncovered.
            window4.setBackgroundDrawableResource(R.color.transparent);
        }
        Window window5 = getWindow();
        if (window5 != null) {
            // The size and gravity changes above are made on the fetched attributes and take
            // effect only once they are passed back here.
            window5.setAttributes(lp);
        }
        // Listeners are attached last, after setContentView, which is when the lazy lookups can
        // find the views.
        getImvGuideDynamic().setOnClickListener(view -> onGuideDynamicClick(this, view));
        getImvGuideLive().setOnClickListener(view -> onGuideLiveClick(this, view));
    }

    public static final void onGuideDynamicClick(GuideDynamicDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        dialog.dismiss();
    }

    /**
     * Switches the visible step: the dynamic image appears and the live image is removed from the
     * layout.
     */
    public static final void onGuideLiveClick(GuideDynamicDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        dialog.getImvGuideDynamic().setVisibility(View.VISIBLE);
        dialog.getImvGuideLive().setVisibility(View.GONE);
    }
}
