/*
 * Exposes one row's HTextView through a lazy property, so the findViewById lookup runs on the
 * first getHtvContent call rather than at construction, and its result is cached for later calls.
 */
package os.imlive.miyin.ui.live.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import os.imlive.framework.view.shape.widget.HTextView;

public final class PubRoomFightViewHolder extends RecyclerView.ViewHolder {

    public final Lazy htvContent$delegate;

    public PubRoomFightViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        // getHtvContent reads its view through this delegate, which is built from
        // PubRoomFightViewHolderHtvContentLookup over this item view.
        this.htvContent$delegate = LazyKt.lazy(new PubRoomFightViewHolderHtvContentLookup(itemView));
    }

    public final HTextView getHtvContent() {
        Object value = this.htvContent$delegate.getValue();
        // If the lookup found no view with that id, this check throws instead of returning null.
        Intrinsics.checkNotNullExpressionValue(value, "<get-htvContent>(...)");
        return (HTextView) value;
    }
}
