/*
 * Renders a drawable to a bitmap at its intrinsic size, falling back per axis to the given values
 * converted with dp when the drawable reports -1.
 */
@file:JvmName("TextSwitchKt")

package os.imlive.miyin.ui.live.view

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import androidx.core.graphics.drawable.toBitmap

import os.imlive.miyin.kt.dp

fun Drawable.bitmap(widthInt: Int, heightInt: Int, config: Bitmap.Config? = null) =
    toBitmap(
        width = if (-1 != intrinsicWidth) intrinsicWidth else dp(widthInt),
        height = if (-1 != intrinsicHeight) intrinsicHeight else dp(heightInt),
        config = config
    )
