/*
 * Registers String models, one per picture URL, so that each cell of the nested image list uses
 * item_moment_detail_image.
 */
package os.imlive.miyin.ui.dynamic.widget

import com.drake.brv.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import java.lang.reflect.Modifier
import os.imlive.miyin.R

object MomentImageSetup : Function2<BindingAdapter, RecyclerView, Unit> {
    override fun invoke(p1: BindingAdapter, p2: RecyclerView) {
        p1.apply {
            // Chooses the registration path by reflection: addInterfaceType for an interface type,
            // or typePool keyed by the exact class.
            if (Modifier.isInterface(String::class.java.modifiers)) {
                //如果是接口，需要创建接口中的Layout返回类
                String::class.java.addInterfaceType(ImageDetailInterfaceLayout(R.layout.item_moment_detail_image))
            } else {
                typePool[String::class.java] = ImageDetailTypeLayout(R.layout.item_moment_detail_image)
            }
        }
    }
}
