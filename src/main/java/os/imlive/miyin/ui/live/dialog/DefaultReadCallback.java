/*
 * Shared callback that takes no arguments, does nothing and returns Unit.
 * MsgAllReadClearPopupWindow's flag-taking constructor uses it as the read action when bit 4 is
 * set.
 */
package os.imlive.miyin.ui.live.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultReadCallback extends Lambda implements Function0 {
    public static final DefaultReadCallback INSTANCE = new DefaultReadCallback();

    public DefaultReadCallback() {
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
