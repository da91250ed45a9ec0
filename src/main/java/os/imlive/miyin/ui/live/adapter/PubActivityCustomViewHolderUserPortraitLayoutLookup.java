package os.imlive.miyin.ui.live.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import os.imlive.miyin.R;

/**
 * Finds the RelativeLayout under user_portrait_layout in the captured row view for the
 * userPortraitLayout delegate. The cast fails on first access if the layout gives that id another
 * container class.
 */
public final class PubActivityCustomViewHolderUserPortraitLayoutLookup extends Lambda<RelativeLayout> implements Function0<RelativeLayout> {
    public final View view;

    public PubActivityCustomViewHolderUserPortraitLayoutLookup(View view) {
        super(0);
        this.view = view;
    }

    @Override // kotlin.jvm.functions.Function0
    public final RelativeLayout invoke() {
        return (RelativeLayout) this.view.findViewById(R.id.user_portrait_layout);
    }
}
