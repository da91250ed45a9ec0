/*
 * Shows a dimmed, bottom-anchored AnyLayer dialog with a title, a cancel view and a list of
 * ItemData values. Tapping a value closes the dialog and passes that item's id to a callback.
 * showDialog copies its arguments into a new instance and then shows the layer. The data-bind
 * callback then runs initView, which reads those fields, so they must be set before show is
 * called.
 */
package os.imlive.miyin.ui.live.widget.voice

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import os.imlive.miyin.R
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer

class BaseItemAnyLayerDialog {
    var itemList: List<ItemData>? = null
    lateinit var context: Context
    lateinit var layoutManager: RecyclerView.LayoutManager
    var title = ""
    /**
     * Receives the id of the tapped item after dismiss has been requested. The default does
     * nothing.
     */
    var listener: (id: Int) -> Unit = {}
    companion object {
        /**
         * 显示dialog
         */
        fun showDialog(context: Context, title: String,itemList: List<ItemData>,layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context),listener: (id: Int) -> Unit= {})  : BaseItemAnyLayerDialog{
            // Every field is assigned before show because initView, run from the data-bind
            // callback, reads title, itemList, layoutManager and listener.
            val dialog = BaseItemAnyLayerDialog()
            dialog.title = title
            dialog.itemList = itemList
            dialog.listener = listener
            dialog.context = context
            dialog.layoutManager = layoutManager
            AnyLayer.dialog(context)
                .apply {
                    contentView(
                        R.layout.dialog_base_anylayer,
                    )
                    backgroundDimDefault()
                    gravity(Gravity.BOTTOM)
                    swipeDismiss(8)
                }
                .addDataBindCallback { dialog.initView(it) }
                .show()
            return dialog
        }
    }
    private fun initView(layerDialog: Layer) {
        // The content layout must provide titleTv, cancelTv and rv for these lookups.
        layerDialog.requireViewById<TextView>(R.id.titleTv).text = title
        layerDialog.requireViewById<View>(R.id.cancelTv).setOnClickListener {
            layerDialog.dismiss()
        }
        val rv = layerDialog.requireViewById<RecyclerView>(R.id.rv)
        // The default argument builds a new LinearLayoutManager for each call. A manager passed in
        // by the caller is attached as given.
        rv.layoutManager = layoutManager
        val adapter =
            object : BaseQuickAdapter<ItemData, BaseViewHolder>(R.layout.dialog_base_anylayer_item) {
                override fun convert(holder: BaseViewHolder, item: ItemData) {
                    val tv = holder.getView<TextView>(R.id.valueTv)
                    tv.text = item.value
                    tv.setOnClickListener {
                        // The layer is dismissed first, so the listener runs after the dialog has
                        // started closing.
                        layerDialog.dismiss()
                        listener(item.id)
                    }
                }
            }
        // The list comes from showDialog, and each row binds only its value text and a click
        // handler.
        adapter.setList(itemList)
        rv.adapter = adapter
    }

    interface OnItemClickListener {
        fun itemClick(position: Int)
    }


}
