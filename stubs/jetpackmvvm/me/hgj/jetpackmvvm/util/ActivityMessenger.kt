// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm): util Intent.putExtras(vararg Pair).
@file:JvmName("ActivityMessengerKt")
package me.hgj.jetpackmvvm.util

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/** Puts each pair into the intent's extras under its key, by the value's type. */
fun Intent.putExtras(vararg params: Pair<String, Any?>): Intent {
    for ((key, value) in params) {
        when (value) {
            null -> putExtra(key, null as Serializable?)
            is Int -> putExtra(key, value)
            is Long -> putExtra(key, value)
            is String -> putExtra(key, value)
            is Boolean -> putExtra(key, value)
            is Double -> putExtra(key, value)
            is Float -> putExtra(key, value)
            is Short -> putExtra(key, value)
            is Byte -> putExtra(key, value)
            is Char -> putExtra(key, value)
            is CharSequence -> putExtra(key, value)
            is Bundle -> putExtra(key, value)
            is Parcelable -> putExtra(key, value)
            is Array<*> -> putExtra(key, value as Serializable)
            is IntArray -> putExtra(key, value)
            is LongArray -> putExtra(key, value)
            is Serializable -> putExtra(key, value)
            else -> throw IllegalArgumentException("extra $key has a type an Intent cannot hold: ${value.javaClass.name}")
        }
    }
    return this
}
