/*
 * Shows a generic AnyLayer list dialog around a caller-supplied BaseQuickAdapter. showDialog
 * configures the layer's layout, dim, gravity, optional margin and close view, then stores the
 * layer on a new instance and shows it. On data bind, the caller's initView runs first, followed
 * by the private initView. That method sets the title, attaches the adapter to rv, routes item
 * child clicks to itemChildClick, and installs an empty view. The returned instance exposes layer,
 * mAdapter and the last selectedItem.
 */
package os.imlive.miyin.ui.live.widget.voice

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import os.imlive.miyin.R
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer

/**
 * 描述：列表基类dialog写法
 */
class BaseListAnyLayerDialog<T> {
    /**
     * Assigned only when the layout contains an rv view; otherwise it stays null.
     */
    var mAdapter: BaseQuickAdapter<T, BaseViewHolder>? = null
    /** 选中项  */
    var selectedItem: T? = null
    var title = ""
    /**
     * Stored for callers to tell lists apart; nothing in this class reads it.
     */
    var type = 0

    /**
     * dialog 主界面
     */
    lateinit var layer: Layer

    /**
     * clickViewIds is a vararg followed by gravity, so callers can pass gravity only by name.
     */
    companion object {
        /**
         * 为了使用方便可链式调用。使用 addOnClickToDismiss(closeViewId) 实现点击关闭dialog效果，需要自己修改对应的布局文件。
         *
         * @param type 这个用于区分不同的列表的Item数据。
         * @param layoutRes dialog的布局文件资源
         * @param emptyLayoutRes RecyclerView 无数据时，替换显示的布局文件资源，为0时无替换
         * @param initView dialog 布局的功能逻辑，为空是没有特殊逻辑
         * @param adapter 列表的Adapter
         * @param itemChildClick 列表Item的的点击事件
         * @param clickViewIds 列表Item中注册的ViewClick ids
         * @param hasMargin dialog是否设置 非铺满，带有 margin 实现
         * @param closeViewId 取消显示的ViewId
         * @param gravity dialog 的位置
         */
        fun <T> showDialog(
            context: Context,
            title: String,
            type: Int = 0,
            layoutRes: Int = R.layout.dialog_base_list_select,
            emptyLayoutRes: Int = R.layout.layout_empty_view,
            initView: (Layer, BaseListAnyLayerDialog<T>) -> Unit = fun(_: Layer, _: BaseListAnyLayerDialog<T>) {},
            adapter: BaseQuickAdapter<T, BaseViewHolder>,
            itemChildClick: ((Layer, View, Int, T, BaseListAnyLayerDialog<T>) -> Unit) = fun(_: Layer, _: View, _: Int, _: T, _: BaseListAnyLayerDialog<T>) {},
            @IdRes closeViewId: Int = 0,
            hasMargin: Boolean = false,
            @IdRes vararg clickViewIds: Int,
            gravity: Int = Gravity.BOTTOM
        ): BaseListAnyLayerDialog<T> {
            // title is set before show because the data-bind callback writes it into titleTv.
            val baseSelectDialog = BaseListAnyLayerDialog<T>()
            baseSelectDialog.title = title
            baseSelectDialog.type = type
            val layerBuilder = AnyLayer.dialog(context)
                .apply {
                    contentView(layoutRes)
                    backgroundDimDefault()
                    this.gravity(gravity)
                }
            if (hasMargin) {
                layerBuilder.margin(8)
            }
            // layer is assigned before show, so the lateinit field is initialized by the time the
            // instance is returned.
            baseSelectDialog.layer = layerBuilder.addOnClickToDismiss(closeViewId)
                .addDataBindCallback {
                        layerDialog: Layer ->
                    initView(layerDialog, baseSelectDialog)
                    baseSelectDialog.initView(
                        layerDialog,
                        emptyLayoutRes,
                        adapter,
                        itemChildClick, *clickViewIds
                    )
                }
            baseSelectDialog.layer.show()
            return baseSelectDialog
        }
    }

    /**
     * 数据填充
     */
    private fun initView(
        layerDialog: Layer,
        emptyLayoutRes: Int,
        mAdapter: BaseQuickAdapter<T, BaseViewHolder>,
        itemChildClick: (layerDialog: Layer, view: View, position: Int, item: T, baseSelectDialog: BaseListAnyLayerDialog<T>) -> Unit = fun(_: Layer, _: View, _: Int, _: T, _: BaseListAnyLayerDialog<T>) {},
        @IdRes vararg clickViewIds: Int
    ) {
        // findViewById may return null, so a layout without titleTv or rv skips that setup instead
        // of failing.
        layerDialog.findViewById<TextView>(R.id.titleTv)?.text = title
        val rv = layerDialog.findViewById<RecyclerView>(R.id.rv)
        rv?.let {
            this.mAdapter = mAdapter
            // Only child views whose ids are listed here raise the child-click listener. If no ids
            // are passed, itemChildClick never fires.
            mAdapter.addChildClickViewIds(*clickViewIds)
            // For example, tapping a registered child in row 2 sets selectedItem to data[2] before
            // itemChildClick receives position 2 and this dialog, so the callback can read the
            // selection.
            mAdapter.setOnItemChildClickListener { _, view, position ->
                selectedItem = mAdapter.data[position]
                itemChildClick(layerDialog, view, position,mAdapter.data[position],this)
            }
            rv.adapter = mAdapter
        }
        // The empty view is installed only when rv was found and emptyLayoutRes is positive.
        // Passing 0 leaves an empty list blank. In this branch, mAdapter was already set inside
        // the let block.
        if (rv != null && emptyLayoutRes > 0) {
            this.mAdapter?.setEmptyView(emptyLayoutRes)
        }
    }
}
