/*
 * Holds one selectable text option, with its chosen flag, for data-bound lists.
 */
package os.imlive.miyin.ui.me.info.activity

import androidx.databinding.BaseObservable

data class ReportItem(var text: String = "", var isChoose: Boolean = false) : BaseObservable()
