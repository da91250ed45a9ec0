/*
 * Zero-argument function object that finds tv_content inside the View given at construction and
 * casts it to HTextView each time it is invoked; PubWelcomeViewHolder wraps it in a lazy delegate
 * so it runs once.
 */
package os.imlive.miyin.ui.live.adapter;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.miyin.R;

public final class PubWelcomeViewHolderMTvContentLookup extends Lambda<HTextView> implements Function0<HTextView> {
    public final View view;

    @Override
    public final HTextView invoke() {
        return (HTextView) this.view.findViewById(R.id.tv_content);
    }

    public PubWelcomeViewHolderMTvContentLookup(View view) {
        super(0);
        this.view = view;
    }
}
