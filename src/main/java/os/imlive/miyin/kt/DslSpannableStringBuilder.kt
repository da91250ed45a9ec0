package os.imlive.miyin.kt

/**
 * Each addText call takes an optional styling block for that text only.
 */
interface DslSpannableStringBuilder {
    /**
     *插入文本，并构建单独局部样式
     * @param text 文本内容
     * @param block 构建局部内容点击、文本样式等
     */
    fun addText(text: CharSequence, block: (DslSpanBuilder.() -> Unit)? = null)
}
