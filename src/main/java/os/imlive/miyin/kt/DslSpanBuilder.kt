package os.imlive.miyin.kt

import android.view.View
import androidx.annotation.ColorRes

/**
 * Per-span click and color settings, used as the receiver of addText's block.
 */
interface DslSpanBuilder {
    /**
     * 点击事件
     * @param underline 是否展示下划线
     * @param action 点击事件
     */
    fun onClick(underline: Boolean = false, action: ((view:View) -> Unit))

    /**
     * 设置颜色
     * @param hexColor 十六进制颜色
     * @param colorRes 颜色资源id
     */
    fun setColor(hexColor: String? = null, @ColorRes colorRes: Int = 0)
}
