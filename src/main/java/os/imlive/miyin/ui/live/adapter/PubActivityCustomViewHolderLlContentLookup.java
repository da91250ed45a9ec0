package os.imlive.miyin.ui.live.adapter;

import android.view.View;
import android.widget.LinearLayout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import os.imlive.miyin.R;

/**
 * Finds the LinearLayout with id ll_content in the captured row view for the llContent delegate.
 * It runs only when getLlContent is first called, and the result is then cached.
 */
public final class PubActivityCustomViewHolderLlContentLookup extends Lambda<LinearLayout> implements Function0<LinearLayout> {
    public final View view;

    public PubActivityCustomViewHolderLlContentLookup(View view) {
        super(0);
        this.view = view;
    }

    @Override // kotlin.jvm.functions.Function0
    public final LinearLayout invoke() {
        return (LinearLayout) this.view.findViewById(R.id.ll_content);
    }
}
