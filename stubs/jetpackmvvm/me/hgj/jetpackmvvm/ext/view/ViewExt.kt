// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm): ext.view view helpers (clickNoRepeat, afterTextChange, notNull).
@file:JvmName("ViewExtKt")
package me.hgj.jetpackmvvm.ext.view

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

private var lastClickTime = 0L

/** A click listener that ignores clicks that come within [interval] ms of the last accepted one. */
fun View.clickNoRepeat(interval: Long = 500, action: (view: View) -> Unit) {
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (lastClickTime != 0L && now - lastClickTime < interval) return@setOnClickListener
        lastClickTime = now
        action(it)
    }
}

/** Calls [afterTextChanged] with the new text after every change. */
fun EditText.afterTextChange(afterTextChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            afterTextChanged.invoke(s.toString())
        }
    })
}

/** Runs [notNullAction] with the receiver when it is not null, else [nullAction]. */
@Suppress("UNCHECKED_CAST")
fun <T> Any?.notNull(notNullAction: (value: T) -> Unit, nullAction: () -> Unit = {}) {
    if (this != null) notNullAction.invoke(this as T) else nullAction.invoke()
}
