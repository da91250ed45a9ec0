/*
 * Registers UserBase models with a BRV adapter so that each entry in the rvUser list renders with
 * item_user_head.
 */
package os.imlive.miyin.ui.dynamic.widget

import com.drake.brv.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import java.lang.reflect.Modifier
import os.imlive.miyin.R
import os.imlive.miyin.data.model.UserBase

object UserHeadSetup : Function2<BindingAdapter, RecyclerView, Unit> {
    override fun invoke(p1: BindingAdapter, p2: RecyclerView) {
        p1.apply {
            // Interface types are registered through addInterfaceType. Concrete classes go into
            // typePool, where they match only the exact UserBase class.
            if (Modifier.isInterface(UserBase::class.java.modifiers)) {
                //如果是接口，需要创建接口中的Layout返回类
                UserBase::class.java.addInterfaceType(UserHeadInterfaceLayout(R.layout.item_user_head))
            } else {
                typePool[UserBase::class.java] = UserHeadTypeLayout(R.layout.item_user_head)
            }
        }
    }
}
