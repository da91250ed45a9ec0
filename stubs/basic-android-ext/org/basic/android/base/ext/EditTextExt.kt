// Stand-in for the renamed-package EditText helpers org.basic.android.base.ext.onTextChange / isEditFocused
// (not served by any registry), written from AuthCheckNameDialog's calls: a text watcher that hands over the new
// text after each change, and the edit text's focus state.
package org.basic.android.base.ext

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

fun EditText.onTextChange(block: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            block(s?.toString() ?: "")
        }
    })
}

fun EditText.isEditFocused(): Boolean = isFocused
