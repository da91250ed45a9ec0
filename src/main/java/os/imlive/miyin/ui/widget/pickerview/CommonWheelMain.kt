package os.imlive.miyin.ui.widget.pickerview

import android.view.View
import os.imlive.miyin.R
import os.imlive.miyin.ui.widget.pickerview.adapter.ListWheelAdapter
import os.imlive.miyin.ui.widget.pickerview.view.WheelView

/**
 * Drives the one wheel of a picker layout (id wheel) from a list of [IWheelData]: the wheel shows
 * each item's text; [value] is the index picked and [resultString] its text.
 */
class CommonWheelMain(val view: View) {

    /**
     * One choice of the wheel: the value handed back and the text shown.
     */
    interface IWheelData<T> {
        val data: T
        val text: String
    }

    /**
     * A choice whose text is its value.
     */
    class A<T>(override val data: T) : IWheelData<T> {
        override val text: String
            get() = data.toString()
    }

    private val wv: WheelView = view.requireViewById(R.id.wheel)

    val value: Int
        get() = wv.currentItem

    val resultString: String
        get() = wv.getTextItem(wv.currentItem) ?: ""

    fun <T> initPicker(list: List<IWheelData<T>>) {
        val texts = list.map { it.text }
        wv.setAdapter(ListWheelAdapter(texts, texts.size))
        wv.setCyclic(false)
        wv.setCurrentItem(0)
    }
}
