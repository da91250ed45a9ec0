// Stand-in for AnyLayer 4.x (per.goweii.anylayer): toast.ToastLayer, a short message shown as an Android toast.
package per.goweii.anylayer.toast

import android.content.Context
import android.view.View
import android.widget.TextView
import android.widget.Toast
import per.goweii.anylayer.ActivityHolder
import per.goweii.anylayer.Layer

open class ToastLayer(context: Context?) : Layer(context) {

    private var message: CharSequence = ""
    private var toast: Toast? = null

    fun message(message: CharSequence?): ToastLayer = apply { this.message = message ?: "" }

    private fun ctx(): Context = activity ?: ActivityHolder.getApplication()

    override fun onCreateView(): View = TextView(ctx()).apply { text = message }

    override fun onAttach(view: View) {
        toast = Toast.makeText(ctx(), message, Toast.LENGTH_SHORT).also { it.show() }
        // a toast goes away by itself: the layer is done once it is shown
        view.post { dismiss() }
    }

    override fun onDetach(view: View) {
        toast = null
    }
}
