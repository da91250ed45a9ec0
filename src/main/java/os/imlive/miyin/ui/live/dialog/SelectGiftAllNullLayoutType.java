/*
 * Returns the same row layout id for any model or position; it is used when the model type is
 * registered as a plain class.
 */
package os.imlive.miyin.ui.live.dialog;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SelectGiftAllNullLayoutType extends Lambda<Integer> implements Function2<Object, Integer, Integer> {

    public final int layout;

    public SelectGiftAllNullLayoutType(int layout) {
        super(2);
        this.layout = layout;
    }

    @Override
    public Integer invoke(Object o, Integer integer) {
        return layout;
    }
}
