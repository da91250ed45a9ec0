// Stand-in for BRV (com.drake.brv): BindingAdapter, a RecyclerView adapter configured by a DSL (addType, onBind,
// onClick, onChecked, ...), binding each row's model to the row's data binding as variable BRV.modelId.
package com.drake.brv

import android.content.Context
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.item.ItemAttached
import com.drake.brv.item.ItemStableId
import com.drake.brv.utils.BRV
import java.lang.reflect.Modifier

/**
 * Rows are headers, then models, then footers. A row's view type is the layout id its model's
 * registered type gives, and the layout is inflated for it.
 */
open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    /** The RecyclerView this adapter is attached to, if any. */
    var rv: RecyclerView? = null

    /** Model class -> layout for a model at a position (for classes that are not interfaces). */
    val typePool = mutableMapOf<Class<*>, Any.(Int) -> Int>()

    /** Interface -> layout for a model implementing it. */
    val interfacePool = mutableMapOf<Class<*>, Any.(Int) -> Int>()

    /** Registers a layout for models of type [M]. */
    inline fun <reified M> addType(@LayoutRes layout: Int) {
        if (Modifier.isInterface(M::class.java.modifiers)) {
            M::class.java.addInterfaceType { layout }
        } else {
            typePool[M::class.java] = { layout }
        }
    }

    /** Registers a function that gives the layout for a model of type [M] at a position. */
    @Suppress("UNCHECKED_CAST")
    inline fun <reified M> addType(noinline block: M.(Int) -> Int) {
        if (Modifier.isInterface(M::class.java.modifiers)) {
            M::class.java.addInterfaceType(block as Any.(Int) -> Int)
        } else {
            typePool[M::class.java] = block as Any.(Int) -> Int
        }
    }

    /** Registers a layout function for models implementing the receiver interface. */
    fun Class<*>.addInterfaceType(block: Any.(Int) -> Int) {
        interfacePool[this] = block
    }

    // ---- models, headers, footers ----------------------------------------------------------

    private var _models: ArrayList<Any?>? = null

    /** The models; setting them replaces the list and redraws every row. */
    var models: List<Any?>?
        get() = _models
        set(value) {
            @Suppress("UNCHECKED_CAST")
            _models = when (value) {
                null -> null
                is ArrayList<*> -> value as ArrayList<Any?>
                else -> ArrayList(value)
            }
            checkedPosition.clear()
            notifyDataSetChanged()
        }

    /** The models as a mutable list (created empty when there are none). */
    val mutable: ArrayList<Any?>
        get() = _models ?: ArrayList<Any?>().also { _models = it }

    /** Appends [models] (or inserts them at model index [index]) and notifies the inserted rows. */
    @JvmOverloads
    fun addModels(models: List<Any?>?, animation: Boolean = true, index: Int = -1) {
        if (models.isNullOrEmpty()) return
        val list = mutable
        val at = if (index < 0 || index > list.size) list.size else index
        list.addAll(at, models)
        notifyItemRangeInserted(headerCount + at, models.size)
    }

    private val headers = ArrayList<Any?>()
    private val footers = ArrayList<Any?>()

    val headerCount: Int get() = headers.size
    val footerCount: Int get() = footers.size
    val modelCount: Int get() = _models?.size ?: 0

    @JvmOverloads
    fun addHeader(model: Any?, index: Int = -1, animation: Boolean = false) {
        val at = if (index < 0 || index > headers.size) headers.size else index
        headers.add(at, model)
        notifyItemInserted(at)
    }

    @JvmOverloads
    fun clearHeader(animation: Boolean = false) {
        if (headers.isEmpty()) return
        val n = headers.size
        headers.clear()
        notifyItemRangeRemoved(0, n)
    }

    @JvmOverloads
    fun addFooter(model: Any?, index: Int = -1, animation: Boolean = false) {
        val at = if (index < 0 || index > footers.size) footers.size else index
        footers.add(at, model)
        notifyItemInserted(headerCount + modelCount + at)
    }

    @JvmOverloads
    fun clearFooter(animation: Boolean = false) {
        if (footers.isEmpty()) return
        val n = footers.size
        footers.clear()
        notifyItemRangeRemoved(headerCount + modelCount, n)
    }

    /** The header, model or footer at adapter position [position]. */
    @Suppress("UNCHECKED_CAST")
    fun <M> getModel(position: Int): M {
        return getModelOrNull<M>(position) ?: throw IndexOutOfBoundsException("no model at $position")
    }

    @Suppress("UNCHECKED_CAST")
    fun <M> getModelOrNull(position: Int): M? {
        return when {
            position < 0 -> null
            position < headerCount -> headers[position] as M?
            position < headerCount + modelCount -> _models!![position - headerCount] as M?
            position < itemCount -> footers[position - headerCount - modelCount] as M?
            else -> null
        }
    }

    override fun getItemCount(): Int = headerCount + modelCount + footerCount

    override fun getItemViewType(position: Int): Int {
        val model = getModel<Any>(position)
        val block = typePool[model.javaClass]
            ?: interfacePool.entries.firstOrNull { it.key.isInstance(model) }?.value
            ?: typePool.entries.firstOrNull { it.key.isInstance(model) }?.value
            ?: throw NoSuchElementException("no layout registered (addType) for ${model.javaClass.name}")
        return block.invoke(model, position)
    }

    override fun getItemId(position: Int): Long {
        return if (hasStableIds()) {
            (getModelOrNull<Any>(position) as? ItemStableId)?.getItemId() ?: RecyclerView.NO_ID
        } else RecyclerView.NO_ID
    }

    // ---- listeners ---------------------------------------------------------------------------

    private var onBind: (BindingViewHolder.() -> Unit)? = null
    private var onCreate: (BindingViewHolder.(viewType: Int) -> Unit)? = null
    private var onPayload: (BindingViewHolder.(Any) -> Unit)? = null
    private var onChecked: ((position: Int, checked: Boolean, allChecked: Boolean) -> Unit)? = null
    private var onToggle: ((position: Int, toggleMode: Boolean, end: Boolean) -> Unit)? = null
    private val clickListeners = HashMap<Int, Pair<BindingViewHolder.(Int) -> Unit, Boolean>>()
    private val longClickListeners = HashMap<Int, BindingViewHolder.(Int) -> Unit>()

    /** Minimum time between two accepted onClick clicks on one view (onFastClick has none). */
    var clickThrottle: Long = 500

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    fun onCreate(block: BindingViewHolder.(viewType: Int) -> Unit) {
        onCreate = block
    }

    /** Called once per payload of a partial rebind (notifyItemChanged(position, payload)). */
    fun onPayload(block: BindingViewHolder.(Any) -> Unit) {
        onPayload = block
    }

    fun onClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        for (i in id) clickListeners[i] = block to true
    }

    fun onFastClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        for (i in id) clickListeners[i] = block to false
    }

    fun onLongClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        for (i in id) longClickListeners[i] = block
    }

    fun onChecked(block: (position: Int, checked: Boolean, allChecked: Boolean) -> Unit) {
        onChecked = block
    }

    fun onToggle(block: (position: Int, toggleMode: Boolean, end: Boolean) -> Unit) {
        onToggle = block
    }

    // ---- checked state -----------------------------------------------------------------------

    /** At most one checked row when true. */
    var singleMode = false
        set(value) {
            field = value
            if (value && checkedPosition.size > 1) {
                ArrayList(checkedPosition.subList(1, checkedPosition.size)).forEach { setChecked(it, false) }
            }
        }

    /** Adapter positions of the checked rows. */
    val checkedPosition = ArrayList<Int>()

    val checkedCount: Int get() = checkedPosition.size

    fun <M> getCheckedModels(): List<M> = checkedPosition.map { getModel<M>(it) }

    fun isCheckedAll(): Boolean = modelCount > 0 && checkedPosition.size == modelCount

    /** Checks or unchecks the row at adapter position [position] and reports it to onChecked. */
    fun setChecked(position: Int, checked: Boolean) {
        if (checkedPosition.contains(position) == checked) return
        if (position < 0 || position >= itemCount) return
        if (checked && singleMode) {
            ArrayList(checkedPosition).forEach { setChecked(it, false) }
        }
        if (checked) checkedPosition.add(position) else checkedPosition.remove(position)
        onChecked?.invoke(position, checked, isCheckedAll())
    }

    fun checkedSwitch(position: Int) = setChecked(position, !checkedPosition.contains(position))

    /** Edit (toggle) mode; toggle() flips it and reports every row to onToggle. */
    var toggleMode = false
        private set

    fun toggle() {
        toggleMode = !toggleMode
        val n = itemCount
        for (i in 0 until n) onToggle?.invoke(i, toggleMode, i == n - 1)
        notifyDataSetChanged()
    }

    // ---- view holders ------------------------------------------------------------------------

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        rv = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        if (rv === recyclerView) rv = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        val holder = BindingViewHolder(view)
        onCreate?.invoke(holder, viewType)
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.bind(getModelOrNull(position))
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int, payloads: MutableList<Any>) {
        val block = onPayload
        if (block != null && payloads.isNotEmpty()) {
            holder._data = getModelOrNull(position)
            for (p in payloads) block.invoke(holder, p)
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun onViewAttachedToWindow(holder: BindingViewHolder) {
        (holder._data as? ItemAttached)?.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: BindingViewHolder) {
        (holder._data as? ItemAttached)?.onViewDetachedFromWindow(holder)
    }

    /** A row: its view, its data binding (when the layout is a data binding layout) and its model. */
    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val context: Context = itemView.context

        val adapter: BindingAdapter = this@BindingAdapter

        /** The model bound last. */
        var _data: Any? = null
            internal set

        /** The row's data binding, or null when its layout is not a data binding layout. */
        val viewBinding: ViewDataBinding? = try {
            DataBindingUtil.bind<ViewDataBinding>(itemView)
        } catch (e: Throwable) {
            null
        }

        /** Model index of the row (its position among the models, after the headers). */
        val modelPosition: Int get() = layoutPosition - headerCount

        init {
            for ((id, entry) in clickListeners) {
                val v = if (itemView.id == id) itemView else itemView.findViewById<View>(id) ?: continue
                val (block, throttled) = entry
                var last = 0L
                v.setOnClickListener {
                    if (throttled) {
                        val now = SystemClock.elapsedRealtime()
                        if (last != 0L && now - last < clickThrottle) return@setOnClickListener
                        last = now
                    }
                    block.invoke(this, id)
                }
            }
            for ((id, block) in longClickListeners) {
                val v = if (itemView.id == id) itemView else itemView.findViewById<View>(id) ?: continue
                v.setOnLongClickListener {
                    block.invoke(this, id)
                    true
                }
            }
        }

        internal fun bind(model: Any?) {
            _data = model
            val binding = viewBinding
            if (binding != null && BRV.modelId != -1) {
                binding.setVariable(BRV.modelId, model)
                binding.executePendingBindings()
            }
            onBind?.invoke(this)
        }

        @Suppress("UNCHECKED_CAST")
        fun <V : View> findView(@IdRes id: Int): V = itemView.findViewById<View>(id) as V

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = _data as M

        @Suppress("UNCHECKED_CAST")
        fun <M> getModelOrNull(): M? = _data as? M

        @Suppress("UNCHECKED_CAST")
        fun <B : ViewDataBinding> getBinding(): B =
            viewBinding as? B ?: throw IllegalStateException("the row's layout is not a data binding layout")
    }
}
