/*
 * Shows a bottom dialog in which the host picks a free voice seat for one user, then either
 * invites that user up to the seat or moves them to it. `showDialog` fills the fields and calls
 * `handlerData` to build the seat list before the layer is shown. The layer's data-bind callback
 * then calls `initView`, which wires the buttons and a grid adapter over that list. Tapping a seat
 * records `chooseSeat`, and OK calls `clickHandler`, which reports the result to the listener and
 * closes the layer only on success.
 */
package os.imlive.miyin.ui.live.widget.voice

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import os.imlive.miyin.R
import os.imlive.miyin.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.miyin.ui.live.manager.LiveVoiceManager

import app.image.ToastUtil

import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer

class VoiceLinkerChooseSeatNumDialog {

    private var uid = 0L
    private var nickName = ""
    /**
     * Stays 0 until a seat is tapped; the OK button refuses any value not above zero.
     */
    private var chooseSeat = 0


    /**
     * Receives the success flag from either invite call, including on failure, when the dialog
     * stays open.
     */
    private var listener: (Boolean) -> Unit = {}

    private lateinit var context : Context
    private var layer: Layer? = null



    companion object {
        fun showDialog(context: Context, nickName: String, uid: Long, listener: (Boolean) -> Unit = {}): VoiceLinkerChooseSeatNumDialog {

            val dialog = VoiceLinkerChooseSeatNumDialog()

            dialog.nickName = nickName
            dialog.uid = uid
            dialog.listener = listener
            dialog.context = context
            // Must run before `show` so `listItem` is already filled when `initView` hands it to
            // the adapter.
            dialog.handlerData()

            // 房间模式为 1 时每行 3 个麦位，否则 4 个
            val spanCount = if(LiveVoiceManager.getInstance().roomMode == 1){
                3
            }else 4

            AnyLayer.dialog(context)
                    .apply {
                        contentView(R.layout.dialog_voice_choose_seat_num)
                        backgroundDimDefault()
                        gravity(Gravity.BOTTOM)
                        margin(8)
                    }
                    .addDataBindCallback {
                        // Runs once the content view exists; `initView` also keeps the layer so
                        // `clickHandler` can dismiss it.
                        dialog.initView(it, spanCount)
                    }
                    .show()

            return dialog
        }


    }



    private fun initView(layer: Layer, spanCount: Int = 4) {
        this.layer = layer
        layer.requireViewById<TextView>(R.id.titleTv).text =
                "抱 ${if (nickName.length <= 10) nickName else nickName.substring(0, 10) + "..."} 上麦"


        layer.requireViewById<View>(R.id.cancelTv).setOnClickListener {
            layer.dismiss()
        }

        layer.requireViewById<View>(R.id.okTv).also {
            it.setOnClickListener {
                if(chooseSeat <= 0) {
                    ToastUtil.showToast("请选择一个麦位！")
                    return@setOnClickListener
                }
                clickHandler()
            }
        }

        val rv = layer.requireViewById<RecyclerView>(R.id.rv)
        rv.layoutManager = GridLayoutManager(context, spanCount)

        val adapter = object : BaseQuickAdapter<ChooseItemData, BaseViewHolder>(R.layout.dialog_voice_choose_seat_num_item) {
            override fun convert(holder: BaseViewHolder, item: ChooseItemData) {
                holder.getView<TextView>(R.id.seatNameTv).let {
                    it.text = "${item.seatNum}号麦"
                    it.isSelected = item.isEnable
                }

                // Seat 8 uses the boss images for selected and unselected regardless of
                // `isEnable`; other seats show the selected, unselected-but-enabled or disabled
                // image.
                holder.setVisible(R.id.bossSelectTrueImg, item.isSelect && item.seatNum == 8)
                holder.setVisible(R.id.bossSelectFalseImg, !item.isSelect && item.seatNum == 8)
                holder.setVisible(R.id.selectFalseImg, !item.isSelect && item.isEnable && item.seatNum != 8)
                holder.setVisible(R.id.enableFalseImg, !item.isEnable && item.seatNum != 8)

                holder.setVisible(R.id.selectTrueImg, item.isSelect && item.seatNum != 8)


                holder.getView<View>(R.id.rootView).let {
                    it.setOnClickListener {
                        // A disabled seat only shows a toast, and tapping the already selected
                        // seat does nothing, so a selection can be moved but not cleared.
                        when {
                            !item.isEnable -> ToastUtil.showToast("该麦位已有人或被锁")
                            !item.isSelect -> {
                                // Clears every flag first so at most one seat is selected, then
                                // redraws the whole grid.
                                data.forEach { it3 ->
                                    it3.isSelect = false
                                }
                                chooseSeat = item.seatNum

                                item.isSelect = true
                                notifyDataSetChanged()
                            }
                        }
                    }
                }
            }

        }
        adapter.setList(listItem)
        rv.adapter = adapter
    }


    private val listItem: MutableList<ChooseItemData> = mutableListOf()

    fun handlerData(){
        LiveVoiceLinkerManager.getInstance().linkerList.forEach {
            if(!it.isAnchorSeat) {
                // The anchor seat is left out; a seat is enabled only when empty and unlocked, and
                // none starts selected.
                val data = ChooseItemData(it.index, false, isEnable = (it.isNoneSeat && !it.isLockSeat))
                listItem.add(data)
            }
        }

        listItem.let {
            // Orders the cells by seat number, e.g. seats 3, 1, 2 become 1, 2, 3 in the grid.
            if(it.size > 1) it.sortBy { seat -> seat.seatNum }
        }
    }

    private fun clickHandler(){

        // An index of -1 means the user holds no seat yet, so they are invited up; otherwise they
        // are moved from their current seat.
        if(LiveVoiceLinkerManager.getInstance().getMySeatIndex(uid) == -1){
            LiveVoiceLinkerHandlerControl.Builder().builder(context, null).linkerInviteUpSeat(uid, chooseSeat){
                if(it) layer?.dismiss()
                listener(it)
            }
        }else{
            LiveVoiceLinkerHandlerControl.Builder().builder(context, null).linkerInviteJumpSeat(uid, chooseSeat){
                if(it) layer?.dismiss()
                listener(it)
            }
        }
    }

    /**
     * Per-cell state; `isSelect` and `isEnable` are mutable so a tap can change them in place.
     */
    data class ChooseItemData(
            var seatNum: Int,
            /**
             * 该麦位是否已被选择
             */
            var isSelect: Boolean,
            /**
             * 该麦位是否可选
             */
            var isEnable: Boolean
    )

}
