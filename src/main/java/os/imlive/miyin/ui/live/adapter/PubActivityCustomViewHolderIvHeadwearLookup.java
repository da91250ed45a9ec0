package os.imlive.miyin.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import os.imlive.miyin.R;

/**
 * Supplies the ivHeadwear delegate by finding iv_headwear in the captured row view. The result is
 * cast to ImageView, so the layout must declare that id as an ImageView or a subclass of it.
 */
public final class PubActivityCustomViewHolderIvHeadwearLookup extends Lambda<ImageView> implements Function0<ImageView> {
    public final View view;

    public PubActivityCustomViewHolderIvHeadwearLookup(View view) {
        super(0);
        this.view = view;
    }

    @Override // kotlin.jvm.functions.Function0
    public final ImageView invoke() {
        return (ImageView) this.view.findViewById(R.id.iv_headwear);
    }
}
