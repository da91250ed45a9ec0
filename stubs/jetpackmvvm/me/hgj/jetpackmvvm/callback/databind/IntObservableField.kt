// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm): IntObservableField, an ObservableField<Int> that never reads null.
package me.hgj.jetpackmvvm.callback.databind

import androidx.databinding.ObservableField

class IntObservableField(value: Int = 0) : ObservableField<Int>(value) {
    override fun get(): Int = super.get() ?: 0
}
