/*
 * Supplies one fixed row layout id for any model and position; it is used when the gift filter
 * model type is registered as an interface type.
 */
package os.imlive.miyin.ui.live.dialog;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class SelectGiftAllInterfaceLayoutType extends Lambda<Integer> implements Function2<Object, Integer, Integer> {

    public final int layout;

    public SelectGiftAllInterfaceLayoutType(int layout) {
        super(2);
        this.layout = layout;
    }

    @NotNull
    @Override
    public Integer invoke(Object o, Integer integer) {
        return layout;
    }
}
