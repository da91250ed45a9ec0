// Stand-in for AnyLayer 4.x's AnyLayer.dialog(context), under the renamed name the app imports (ui.layer.dialog.LayerDialog.with).
package ui.layer.dialog

import android.content.Context

object LayerDialog {
    @JvmStatic
    fun with(context: Context): DialogLayer = DialogLayer(context)
}
