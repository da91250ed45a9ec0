// Stand-in for AnyLayer 4.x (per.goweii.anylayer): AnyLayer, the factory of layers.
package per.goweii.anylayer

import android.content.Context
import android.view.View
import per.goweii.anylayer.dialog.DialogLayer
import per.goweii.anylayer.popup.PopupLayer
import per.goweii.anylayer.toast.ToastLayer

object AnyLayer {
    /** A dialog layer in the resumed activity. */
    @JvmStatic
    fun dialog(): DialogLayer = DialogLayer(null)

    /** A dialog layer in the activity of [context]. */
    @JvmStatic
    fun dialog(context: Context): DialogLayer = DialogLayer(context)

    /** A popup layer placed next to [target]. */
    @JvmStatic
    fun popup(target: View): PopupLayer = PopupLayer(target)

    /** A toast layer. */
    @JvmStatic
    fun toast(): ToastLayer = ToastLayer(null)
}
