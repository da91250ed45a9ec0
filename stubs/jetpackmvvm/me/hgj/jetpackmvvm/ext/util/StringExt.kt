// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm): ext.util toHtml.
@file:JvmName("StringExtKt")
package me.hgj.jetpackmvvm.ext.util

import android.text.Html
import android.text.Spanned

/** Parses the string as HTML. */
fun String.toHtml(flag: Int = Html.FROM_HTML_MODE_LEGACY): Spanned = Html.fromHtml(this, flag)
