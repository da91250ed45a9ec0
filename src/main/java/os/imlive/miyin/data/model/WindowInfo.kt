package os.imlive.miyin.data.model

import os.imlive.miyin.ui.widget.window.IWindowInfo

/**
 * As a data class, equality and copy() cover both data and type.
 */
data class WindowInfo(
    override var data: String,
    override var type: String
) : IWindowInfo
