package os.imlive.miyin.ui.dynamic.widget

import kotlin.jvm.functions.Function0

/**
 * A single shared no-argument callback whose invoke calls onInvoke, whose body is empty.
 */
object DynamicOperateDialogAction2 : Function0<Unit> {

    override fun invoke() = onInvoke()

    fun onInvoke() {

    }
}
