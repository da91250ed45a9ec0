/*
 * Zero-argument function that a Kotlin Lazy calls to find the htvContent view inside the item view
 * it captured.
 */
package os.imlive.miyin.ui.live.adapter;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.miyin.R;

public final class PubRoomFightViewHolderHtvContentLookup extends Lambda<HTextView> implements Function0<HTextView> {
    public final /* synthetic */ View itemView;

    public PubRoomFightViewHolderHtvContentLookup(View itemView) {
        // Passing 0 as the arity matches Function0.
        super(0);
        this.itemView = itemView;
    }

    @Override
    public final HTextView invoke() {
        return (HTextView) this.itemView.findViewById(R.id.htvContent);
    }
}
