/*
 * Shared callback that takes no arguments, does nothing and returns Unit.
 * MsgAllReadClearPopupWindow's flag-taking constructor uses it as the clear action when bit 8 is
 * set.
 */
package os.imlive.miyin.ui.live.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultClearCallback extends Lambda implements Function0 {
    public static final DefaultClearCallback INSTANCE = new DefaultClearCallback();

    public DefaultClearCallback() {
        super(0);
    }

    public final void invoke_2() {
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }
}
