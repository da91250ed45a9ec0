/*
 * Kotlin helpers for styling text. A small DSL appends pieces to a SpannableStringBuilder, giving
 * each piece its own colour and click action; there is also a colour lookup and a vertical
 * gradient for a TextView. buildSpannableString runs the caller's block on a fresh builder and
 * either returns the result or shows it, and the TextView variant also enables link movement when
 * any piece is clickable.
 */
@file:JvmName("SpanBuilderKt")

package os.imlive.miyin.kt

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import me.hgj.jetpackmvvm.base.appContext

/**
 * A colour from the resources.
 */
fun getResColor(@ColorRes id: Int): Int = ContextCompat.getColor(appContext, id)

/**
 * The same, called on the id: R.color.x.getResColor().
 */
@JvmName("getResColorOf")
fun Int.getResColor(): Int = getResColor(this)

private class DslSpanBuilderImpl : DslSpanBuilder {
    var color: Int? = null
    var underline = false
    var action: ((View) -> Unit)? = null

    override fun onClick(underline: Boolean, action: (view: View) -> Unit) {
        this.underline = underline
        this.action = action
    }

    override fun setColor(hexColor: String?, colorRes: Int) {
        // A non-empty hex string takes precedence over colorRes. With no hex and a colorRes of 0,
        // the colour stays null and addText adds no colour span; an unparseable hex string makes
        // Color.parseColor throw.
        color = if (!hexColor.isNullOrEmpty()) Color.parseColor(hexColor) else if (colorRes != 0) getResColor(colorRes) else null
    }
}

private class DslSpannableStringBuilderImpl : DslSpannableStringBuilder {
    val builder = SpannableStringBuilder()
    var clickable = false

    override fun addText(text: CharSequence, block: (DslSpanBuilder.() -> Unit)?) {
        // start and end bracket only the text just appended, so each piece's spans cover that
        // piece alone; an empty text gives start equal to end.
        val start = builder.length
        builder.append(text)
        val end = builder.length
        val span = DslSpanBuilderImpl()
        block?.invoke(span)
        span.action?.let { action ->
            clickable = true
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = action(widget)
                override fun updateDrawState(ds: TextPaint) {
                    // The colour is set here as well, because this override replaces
                    // ClickableSpan's default link colour and underline.
                    span.color?.let { ds.color = it }
                    ds.isUnderlineText = span.underline
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        span.color?.let {
            builder.setSpan(ForegroundColorSpan(it), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}

/**
 * Builds styled text piece by piece: addText("a") { setColor("#538AFF"); onClick { } }.
 */
fun buildSpannableString(init: DslSpannableStringBuilder.() -> Unit): SpannableStringBuilder {
    val impl = DslSpannableStringBuilderImpl()
    impl.init()
    return impl.builder
}

/**
 * The same, shown in this TextView; pieces with a click action become clickable.
 */
fun TextView.buildSpannableString(init: DslSpannableStringBuilder.() -> Unit) {
    val impl = DslSpannableStringBuilderImpl()
    impl.init()
    if (impl.clickable) {
        movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight hides the background that LinkMovementMethod paints on the
        // touched span.
        highlightColor = Color.TRANSPARENT
    }
    text = impl.builder
}

/**
 * Paints the text with a vertical gradient from startColor (top) to endColor (bottom).
 */
fun TextView.topToBottomLG(startColor: String, endColor: String) {
    // The gradient runs over one line height, or over the text size when lineHeight is 0. CLAMP
    // keeps endColor for anything drawn below that height, and Color.parseColor throws on a bad
    // colour string.
    val height = if (lineHeight > 0) lineHeight.toFloat() else textSize
    paint.shader = LinearGradient(0f, 0f, 0f, height, Color.parseColor(startColor), Color.parseColor(endColor), Shader.TileMode.CLAMP)
    invalidate()
}
