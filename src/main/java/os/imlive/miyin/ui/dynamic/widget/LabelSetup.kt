/*
 * Registers LabelInfo models with a BRV adapter so that each label renders with
 * item_label_binding; it is applied to the rvLabel list.
 */
package os.imlive.miyin.ui.dynamic.widget

import com.drake.brv.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import java.lang.reflect.Modifier
import os.imlive.miyin.R
import os.imlive.miyin.data.model.LabelInfo

object LabelSetup : Function2<BindingAdapter, RecyclerView, Unit> {
    override fun invoke(p1: BindingAdapter, p2: RecyclerView) {
        p1.apply {
            // The reflection check runs at setup time: interface types go through
            // addInterfaceType, while concrete classes go into typePool keyed by the exact class.
            if (Modifier.isInterface(LabelInfo::class.java.modifiers)) {
                //如果是接口，需要创建接口中的Layout返回类
                LabelInfo::class.java.addInterfaceType(LabelInterfaceLayout(R.layout.item_label_binding))
            } else {
                typePool[LabelInfo::class.java] = LabelTypeLayout(R.layout.item_label_binding)
            }
        }
    }
}
