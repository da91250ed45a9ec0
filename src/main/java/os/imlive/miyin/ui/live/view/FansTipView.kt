/*
 * Shows a fan tip line that can expand into a drop-down popup of further tips. initDate fills list
 * from LiveViewModel's fan list and shows the first entry. updateList records a name, substitutes
 * it for a placeholder in the shown text and rebuilds the popup from substituted copies. A click
 * toggles the popup, using isShow to track its state.
 */
package os.imlive.miyin.ui.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.PopupWindowCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import os.imlive.miyin.R
import os.imlive.miyin.data.model.FansListInfo
import os.imlive.miyin.util.DensityUtil
import os.imlive.miyin.util.LogUtil
import os.imlive.miyin.vm.LiveViewModel

class FansTipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context,attrs,defStyleAttr){


    private val tvFansTip : TextView? by lazy {
        findViewById<TextView>(R.id.tv_fans_tip)
    }

    private val imgFansExpend : ImageView? by lazy {
        findViewById<ImageView>(R.id.img_fans_expend)
    }

    /**
     * Set true by the click handler even when popupWindow is still null and nothing was shown.
     */
    var isShow : Boolean = false
    var list: MutableList<String> = mutableListOf()
    var popupWindow : ShowTipPopupWindow? = null
    var name : String? = null

    private val liveViewModel: LiveViewModel by lazy {
        ViewModelProvider(context as ViewModelStoreOwner).get(LiveViewModel::class.java)
    }


    init {

        inflate(context,R.layout.layout_fans_tip_view,this)
        initDate()

        // Before showing, the popup is rebuilt from the current name. With exactly one tip there
        // is nothing to expand, so the click returns without showing anything and isShow stays
        // false.
        setOnClickListener {

            if (isShow) {
                popupWindow?.dismiss()
                isShow = false

            }else{
                name?.let { updateList(it) }
                if (list.size == 1) return@setOnClickListener
                popupWindow?.let {
                    // Anchors the popup below this view, shifted 3dp left and 3dp down and aligned
                    // to the start edge.
                    PopupWindowCompat.showAsDropDown(
                        it,
                        this,
                        DensityUtil.dp2px(-3),
                        DensityUtil.dp2px(3),
                        Gravity.START
                    )
                }
                isShow = true
            }
        }
    }

    private fun initDate() {

        val fansList = liveViewModel.getFansList()
        fansList.observe((context as LifecycleOwner), Observer {

            if (it.succeed()) {
                val data = it.data as FansListInfo?

                val infos = data?.infos ?: listOf()

                // The view is made visible first and hidden again for an empty result, so only a
                // non-empty list leaves it shown; a failed result leaves visibility unchanged.
                this.visibility = View.VISIBLE
                if (infos.isEmpty()) {
                    visibility = View.GONE
                }else if (infos.size == 1) {
                    imgFansExpend?.visibility = View.GONE
                    list.addAll(infos)
                    tvFansTip?.text = list[0]
                }else{
                    imgFansExpend?.visibility = View.VISIBLE
                    list.addAll(infos)
                    tvFansTip?.text = list[0]
                }
                // A name that arrived before the data is applied now that the list is filled.
                name?.let { it1 -> updateList(it1) }

            }

        })

    }

    fun updateList(name: String) {
        this.name = name

        // Substitute the title placeholder in each tip with the given name
        if (list.size >= 1) {
            val firstReplace = list[0].replace("【开播标题】",name,false)
            tvFansTip?.text = firstReplace
        }

        // The stored list keeps the unreplaced originals, so a later call with a different name
        // still finds the placeholder; only the shown text and the popup copies carry the
        // substitution.
        val mutableListOf = mutableListOf<String>()
        list.forEach {
            LogUtil.d("FansTipView","original item $it")
            val replace = it.replace("【开播标题】",name,false)
            mutableListOf.add(replace)
            LogUtil.d("FansTipView","new item $replace")
        }
        popupWindow = ShowTipPopupWindow(mutableListOf,context)
    }


}
