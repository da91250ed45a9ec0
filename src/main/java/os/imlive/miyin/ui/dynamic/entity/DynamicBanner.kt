/*
 * Parcelable banner entry with mutable fields: an image URL and a link URL, plus app, module and
 * OS type.
 */
package os.imlive.miyin.ui.dynamic.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class DynamicBanner(
        var app: String,
        var imgUrl: String,
        var module: String,
        var osType: Int,
        var url: String
) : Parcelable
