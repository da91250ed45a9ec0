/*
 * RecyclerView holder that finds its tv_content HTextView lazily. The first getMTvContent call
 * runs the lookup through the Kotlin Lazy delegate, and later calls reuse the cached view.
 */
package os.imlive.miyin.ui.live.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import os.imlive.framework.view.shape.widget.HTextView;

public final class PubWelcomeViewHolder extends RecyclerView.ViewHolder {
    public final Lazy mTvContent$delegate;

    public PubWelcomeViewHolder(View view) {
        super(view);
        this.mTvContent$delegate = LazyKt.lazy(new PubWelcomeViewHolderMTvContentLookup(view));
    }

    public final HTextView getMTvContent() {
        Object value = this.mTvContent$delegate.getValue();
        // Throws if the lookup returned null, which happens when the item view has no tv_content.
        Intrinsics.checkNotNullExpressionValue(value, "<get-mTvContent>(...)");
        return (HTextView) value;
    }
}
