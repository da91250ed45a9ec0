/*
 * Mutable data and type string pair that exposes IWindowInfo through plain accessors over two
 * private fields.
 */
package os.imlive.miyin.data.model

import os.imlive.miyin.ui.widget.window.IWindowInfo

data class WindowInfo(
    private var data: String,
    private var type: String
) : IWindowInfo {
    override fun getData(): String = data
    override fun setData(data: String) { this.data = data }
    override fun getType(): String = type
    override fun setType(type: String) { this.type = type }
}
