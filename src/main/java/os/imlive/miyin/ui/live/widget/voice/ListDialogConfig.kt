/*
 * Builds the voice-room list dialogs on top of BaseListAnyLayerDialog: the mic queue, the
 * online-user list, and generic pick-one and confirm lists. showUserListDialog opens a dialog and
 * wires its start button, pull-to-refresh and mic tabs. Each of those actions calls request, which
 * loads the queue (sortMikeList) or the online users from RoomViewModel, passes the rows to update
 * and rewrites the titles. LiveVoiceLinkerManager.instance.userCurrState is shared by all of them
 * and decides the title format and the button label. Every load adds an observer tied to the
 * activity's lifecycle. The sortMikeChange observer is removed when the dialog is dismissed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package os.imlive.miyin.ui.live.widget.voice

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.mmkv.MMKV
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import os.imlive.miyin.FloatingApplication
import os.imlive.miyin.R
import os.imlive.miyin.data.http.response.ResponseCode
import os.imlive.miyin.data.model.SortMike
import os.imlive.miyin.data.model.UserBase
import os.imlive.miyin.data.model.manager.UserManager
import os.imlive.miyin.kt.countDownCoroutines
import os.imlive.miyin.kt.runDelay
import os.imlive.miyin.kt.toast
import os.imlive.miyin.ui.live.adapter.QueueAdapter
import os.imlive.miyin.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.miyin.ui.live.manager.LiveVoiceManager
import os.imlive.miyin.ui.live.widget.voice.BaseListAnyLayerDialogKt.update
import os.imlive.miyin.util.CommonUtils
import os.imlive.miyin.vm.RoomViewModel
import app.image.ToastUtil
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer

/**
 * In roomMode 1 there are only two titles: type 2 gives the online-list title and every other type
 * gives the mic-interaction title. In other modes, type 0 depends on the queue state: state 0
 * gives the queue-count title, state 1 the rank title, and any other state an empty string. Types
 * 1 and 2 are fixed, and unknown types give an empty string. For example, roomMode 0, type 0 and
 * state 1 give "当前排名", which request later extends with index/total.
 */
fun getTitle(type: Int, roomMode: Int): String {
    if (roomMode == 1) {
        return when (type) {
            2 -> "在线列表"
            else -> "上麦互动"
        }
    } else {
        return when (type) {
            0 -> when (LiveVoiceLinkerManager.instance.userCurrState) {
                0 -> "排队人数"
                1 -> "当前排名"
                else -> ""
            }
            1 -> "排队人数"
            2 -> "在线列表"
            else -> ""
        }
    }
}

/**
 * Colours a pair of tabs so that one looks selected: type 0 gives pay the lighter 737373 and earn
 * the darker 333333, and any other type swaps them. A null view is skipped. showUserListDialog
 * passes the boss tab as pay and the normal tab as earn, so micTypes 0 darkens the normal tab.
 */
fun setSelectTextView(
    context: ComponentActivity,
    pay: TextView?,
    earn: TextView?,
    type: Int = 0
) {
    val boolean: Boolean = type == 0
    pay?.setTextColor(ContextCompat.getColor(
        context,
        if (boolean) R.color.color_737373 else R.color.color_333333
    ))
    earn?.setTextColor(ContextCompat.getColor(
        context,
        if (boolean) R.color.color_333333 else R.color.color_737373
    ))
}

/**
 * Only queue states 0 and 1 have a label (join queue and cancel queue). Any other state gives an
 * empty label.
 */
fun getBtnText(): String {
    return when (LiveVoiceLinkerManager.instance.userCurrState) {
        0 -> "马上排队"
        1 -> "取消排队"
        else -> ""
    }
}

/**
 * Type 0 takes its label from the current queue state, type 1 gets a fixed label, and any other
 * type leaves the text as it is.
 */
fun setBtnText(type: Int, view: TextView) {
    when (type) {
        0 -> {
            view.text = getBtnText()
        }
        1 -> {
            view.text = "抱在线用户"
        }
    }
}

/**
 * getMySeatIndex returning -1 means the user holds no seat, so an up-seat invite is sent;
 * otherwise the user is asked to jump to seatNum. Only a true callback reloads the list through
 * request and then dismisses the dialog. A false result leaves the dialog open with no message.
 */
fun inviteJumpSeat(
    uid: Long,
    context: Context,
    seatNum: Int,
    layer: BaseListAnyLayerDialog<UserBase>,
    activity: ComponentActivity,
    type: Int,
    micType: Int,
    seatResult: (Int) -> Unit
) {
    if (LiveVoiceLinkerManager.instance.getMySeatIndex(uid) == -1) {
        LiveVoiceLinkerHandlerControl.Builder()
            .builder(context, null)
            .linkerInviteUpSeat(uid, seatNum) {
                if (it) {
                    request(layer, activity, type, micType)
                    layer.layer.dismiss()
                }
            }
    } else {
        LiveVoiceLinkerHandlerControl.Builder()
            .builder(context, null)
            .linkerInviteJumpSeat(uid, seatNum) {
                if (it) {
                    request(layer, activity, type, micType)
                    layer.layer.dismiss()
                }
            }
    }
}

/**
 * Branches on layer.type, not on the type argument. Types 0 and 1 load the mic queue for micType,
 * type 2 loads the online users, and any other type loads nothing. Each call adds a fresh observer
 * to the LiveData it gets back. isQueue false only refreshes titles and leaves the rows alone.
 */
fun request(
    layer: BaseListAnyLayerDialog<UserBase>,
    activity: ComponentActivity,
    type: Int,
    micType: Int,
    isQueue: Boolean = true
) {
    val roomMode = LiveVoiceManager.instance.roomMode
    val roomViewModel = activity.viewModels<RoomViewModel>()
    when (layer.type) {
        0, 1 -> {
            roomViewModel.value.sortMikeList(
                LiveVoiceManager.instance.unRoomId,
                micType
            ).observe(activity, Observer {
                if (it.succeed()) {
                    it.data?.let { sortMike: SortMike ->
                        if (isQueue && layer.type == 0) {
                            // True when my uid appears among the queued users. The next lines use
                            // it to move the shared state between 0 and 1, so the title and button
                            // stay in line with the server.
                            val state =
                                sortMike.userInfos.find { it.uid == UserManager.getInstance().myUid } != null
                            if (LiveVoiceLinkerManager.instance.userCurrState <= 1) {
                                LiveVoiceLinkerManager.instance.setCurrUserState(if (state) 1 else 0)
                            } else if (LiveVoiceLinkerManager.instance.currUserState == 2) {
                                layer.layer.dismiss()
                                return@Observer
                            }
                        }
                        // An empty dialog title skips every title change. In roomMode 1 the totals
                        // go to the tab views found on the activity. Otherwise the dialog title
                        // gets the total, or in state 1 rank/total. For example, index 3 of 10
                        // gives "当前排名 3/10".
                        if (layer.title.isNotEmpty()) {
                            if (roomMode == 1) {
                                if (micType == 0) {
                                    activity.findViewById<TextView>(R.id.tvNormalMicTitle)
                                        ?.run {
                                            text = activity.getString(R.string.normal_mic_title, sortMike.total)
                                        }
                                } else {
                                    activity.findViewById<TextView>(R.id.tvBossMicTitle)
                                        ?.run {
                                            text = activity.getString(R.string.boss_mic_title, sortMike.total)
                                        }
                                }
                            } else {
                                layer.layer.findViewById<TextView>(R.id.titleTv)
                                    ?.run {
                                        text = when (LiveVoiceLinkerManager.instance.userCurrState) {
                                            0 -> "${getTitle(layer.type, roomMode)} ${sortMike.total}"
                                            1 -> "${getTitle(layer.type, roomMode)} ${sortMike.index}/${sortMike.total}"
                                            else -> layer.title
                                        }
                                    }
                            }
                            // Refreshes the start button after the state above may have changed,
                            // so join and cancel follow queue membership.
                            if (isQueue && layer.type == 0) {
                                layer.layer.findViewById<TextView>(R.id.tvStart)
                                    ?.run {
                                        visibility = if (layer.type in 0..1) View.VISIBLE else View.GONE
                                        setBtnText(layer.type, this)
                                    }
                            }
                        }
                        if (isQueue) {
                            (layer.mAdapter as? QueueAdapter)?.micType = micType
                            update(layer, sortMike.userInfos)
                        }
                    }
                } else {
                    FloatingApplication.getInstance().showToast(it.msg)
                }
                // The spinner is stopped on success and on failure alike, so a failed
                // pull-to-refresh does not keep spinning.
                layer.layer.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)?.isRefreshing = false
            })
        }
        2 -> {
            roomViewModel.value.onLineUserList(LiveVoiceManager.instance.unRoomId)
                .observe(activity, Observer {
                    if (it.succeed()) {
                        update(layer, it.data)
                    } else {
                        FloatingApplication.getInstance().showToast(it.msg)
                    }
                    layer.layer.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)?.isRefreshing = false
                })
        }
    }
}

/**
 * Shows layoutRes as a dialog pinned to the top with swipe dismissal. Clicks on the views in ids
 * reach onClick with the Layer as receiver, but only when the library supplies a non-null layer.
 */
fun Context.showTop(
    @LayoutRes layoutRes: Int = R.layout.dialog_list,
    onClick: Layer.(View) -> Unit = {},
    vararg ids: Int
) {
    AnyLayer.dialog(this).run {
        contentView(layoutRes)
        gravity(Gravity.TOP)
        swipeDismiss(2)
        addOnClickListener({ layer, view ->
            if (layer != null) {
                onClick.invoke(layer, view)
            }
        }, *ids)
        show()
    }
}

fun Context.showAccountDialog(
    result: (String) -> Unit = {}
) {
    val accounts = mutableListOf("123123", "10000000001", "10000000002", "12345678901", "123456789983", "12345678991367",  "本次不选", "不再弹出")
    // The MMKV key "showAccountDialog" defaults to true. Once it is false, result gets an empty
    // string at once and no dialog appears.
    val show = MMKV.defaultMMKV().getBoolean("showAccountDialog", true)
    if (show) {
        // The last two entries are not accounts: the first of them returns an empty string for
        // this time only, and the second also stores false so the dialog never shows again. The
        // dialog is dismissed before result runs.
        showNormalListDialog("选择登录账号", accounts, true, confirm = { _, it ->
            dismiss()
            if (it == "本次不选") {
                result("")
            } else if (it == "不再弹出") {
                MMKV.defaultMMKV().putBoolean("showAccountDialog", false)
                result("")
            } else {
                result(it)
            }
        })
    } else {
        result("")
    }
}

/**
 * Each row shows item.toString(). Tapping a row's valueTv passes its position and item to confirm,
 * with the Layer as receiver. The dialog does not close on its own, so confirm must call dismiss,
 * as showAccountDialog does. cancelTv closes it, and alignTop picks TOP over BOTTOM.
 */
fun <T> Context.showNormalListDialog(
    title: String,
    data: MutableList<T>,
    alignTop: Boolean = false,
    @LayoutRes layoutRes: Int = R.layout.dialog_base_anylayer,
    confirm: Layer.(Int, T) -> Unit = { _, _ -> }
) : BaseListAnyLayerDialog<T> {
    val adapter = object : BaseQuickAdapter<T, BaseViewHolder>(R.layout.dialog_base_anylayer_item){
        override fun convert(holder: BaseViewHolder, item: T) {
            holder.getView<TextView>(R.id.valueTv).text = item.toString()
        }
    }
    adapter.setNewInstance(data)

    val ids = intArrayOf(R.id.valueTv)
    return with(BaseListAnyLayerDialog) {
        showDialog(this@showNormalListDialog,
            title, layoutRes = layoutRes, adapter = adapter, itemChildClick = { layer, _, position, item, _ ->
                confirm(layer, position, item)
            }, clickViewIds = *ids, closeViewId = R.id.cancelTv, gravity = if (alignTop) Gravity.TOP else Gravity.BOTTOM)
    } as BaseListAnyLayerDialog<T>
}

fun <T> Context.showConfirmListDialog(
    title: String,
    index: Int,
    result: T,
    data: MutableList<T>,
    @LayoutRes layoutRes: Int = R.layout.dialog_base_confirm_anylayer,
    negativeSelect: Layer.(Int, T) -> Unit = { _, _ -> dismiss() },
    dismissSelect: Layer.() -> Unit = { dismiss() },
    confirm: Layer.(Int, T) -> Unit = { _, _ -> }
) : BaseListAnyLayerDialog<T> {
    // idres and resultUI hold the current selection, starting from index and result. A row click
    // overwrites both, and the confirm and cancel buttons read them.
    var idres = index
    var resultUI = result

    val adapter = object : BaseQuickAdapter<T, BaseViewHolder>(R.layout.dialog_base_confirm_item){
        override fun convert(holder: BaseViewHolder, item: T) {
            holder.getView<TextView>(R.id.valueTv).text = item.toString()
            // Selection is matched with ==, so every row equal to resultUI is highlighted,
            // duplicates included.
            holder.getView<TextView>(R.id.valueTv).isSelected = resultUI == item
        }
    }
    adapter.setNewInstance(data)

    val ids = intArrayOf(R.id.valueTv)
    return with(BaseListAnyLayerDialog) {
        showDialog(this@showConfirmListDialog,
            title, layoutRes = layoutRes, gravity = Gravity.NO_GRAVITY, initView = { layer, _ -> with(layer) {
                // With a selection (idres >= 0), confirm receives it and the dialog closes. With
                // none, negativeSelect runs instead, and by default it only dismisses. For
                // example, index -1 with no tap gives negativeSelect(-1, result).
                findViewById<TextView>(R.id.confirmTv)?.setOnClickListener {
                    if (idres >= 0) {
                        confirm(this, idres, resultUI)
                        dismiss()
                    } else {
                        negativeSelect(this, idres, resultUI)
                    }
                }
                // Cancel always closes the dialog when something is selected. With no selection it
                // defers to dismissSelect.
                findViewById<TextView>(R.id.cancelTv)?.setOnClickListener {
                    if (idres >= 0) {
                        dismiss()
                    } else {
                        dismissSelect(this)
                    }
                }
            }}, adapter = adapter, itemChildClick = { _, _, position, item, dialog ->
                idres = position
                resultUI = item
                dialog.mAdapter?.notifyDataSetChanged()
            }, clickViewIds = *ids)
    } as BaseListAnyLayerDialog<T>
}

/**
 * Opens a top-aligned list of two entries on the application context. Picking one dismisses the
 * list and prints its index and value.
 */
fun testNormal() {
    val accounts = mutableListOf(Item(0, "text1"), Item(1, "text2"))
    FloatingApplication.getInstance().showNormalListDialog(
        "title",
        accounts,
        true,
        confirm = { i, value ->
            dismiss()
            println("index=$i, value=$value")
        }
    )
}

/**
 * type picks the title, the button and the list that request loads (0 and 1 the queue, 2 the
 * online users). The context is cast to ComponentActivity, so any other context throws here.
 * Loading starts after the dialog is shown, and the dialog is returned.
 */
fun Context.showUserListDialog(
    type: Int,
    seatNum: Int = -1,
    micType: Int = -1,
    confirm: Layer.(Boolean) -> Unit = {}
): BaseListAnyLayerDialog<UserBase> {
    val ids = intArrayOf(R.id.tvUpSeat)
    val roomMode = LiveVoiceManager.instance.roomMode
    var tempSeatNum: Int = seatNum
    var micTypes = 0
    // micTypes is 1 when roomMode is 1 and seatNum is 7. Otherwise a type 2 dialog keeps a
    // non-negative micType, and everything else falls back to 0. For example, roomMode 1 with
    // seatNum 7 gives 1 whatever micType is.
    if (roomMode == 1 && seatNum == 7) {
        micTypes = 1
    } else if (type == 2 && micType >= 0) {
        micTypes = micType
    }
    val activity = this as ComponentActivity
    val roomViewModel = activity.viewModels<RoomViewModel>()
    val title = getTitle(type, roomMode)
    val adapter = QueueAdapter(type, micTypes, R.layout.item_queue, null)
    val layer = with(BaseListAnyLayerDialog) {
        showDialog(activity,
            title,
            type,
            layoutRes = R.layout.dialog_room_list_select,
            adapter = adapter,
            itemChildClick = { _, view, _, item, dialog ->
                if (view.id == R.id.tvUpSeat) {
                    // 上麦
                    if (micTypes == 1) {
                        // Boss mic seat 7 is the eighth entry. The invite is blocked only when the
                        // list has at least 8 entries and that seat holds a user, so a shorter
                        // list lets it through.
                        val boss = LiveVoiceLinkerManager.instance.linkerList
                        if (boss.size >= 8 && boss[7].user != null) {
                            toast("抱上麦失败，老板麦上已有上麦用户")
                        } else {
                            inviteJumpSeat(item.uid, this@showUserListDialog, 7, dialog, activity, type, micTypes) {
                                tempSeatNum = it
                            }
                        }
                    } else if (tempSeatNum > 0) {
                        inviteJumpSeat(item.uid, this@showUserListDialog, tempSeatNum, dialog, activity, type, micTypes) {
                            tempSeatNum = it
                        }
                    } else {
                        VoiceLinkerChooseSeatNumDialog.showDialog(
                            this@showUserListDialog,
                            item.name,
                            item.uid
                        ) {
                            1.countDownCoroutines {
                                request(dialog, activity, type, micTypes)
                            }
                        }
                    }
                }
            }, clickViewIds = *ids, initView = { layer, dialog -> with(layer) {
                val start = findViewById<TextView>(R.id.tvStart)
                val ll = findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
                start?.run {
                    visibility = if (type in 0..1) View.VISIBLE else View.GONE
                    setBtnText(type, this)
                    // Holds the pending delayed reload. It is cancelled before a new one is
                    // scheduled, so repeated successful joins leave only one reload queued.
                    var job: Job? = null
                    setOnClickListener {
                        if (CommonUtils.isMultipleClicks()) {
                            return@setOnClickListener
                        }
                        when (type) {
                            0 -> {
                                when (LiveVoiceLinkerManager.instance.userCurrState) {
                                    0 -> {
                                        // Joining the queue requires a passing identity check; a
                                        // failed check only closes the dialog.
                                        activity.checkIdentityAuth { checkResult ->
                                            if (checkResult) {
                                                roomViewModel.value.linkerApplySortMike(
                                                    LiveVoiceManager.instance.unRoomId, micTypes
                                                ).observe(activity, Observer {
                                                    if (it.succeed()) {
                                                        LiveVoiceLinkerManager.instance.userCurrState = 1
                                                        job?.cancel(CancellationException("来新任务了"))
                                                        // Sets the state to 1 right away, then schedules the
                                                        // reload through countDownCoroutines with a 500 ms
                                                        // interval and clears job once it has run.
                                                        job = 1.countDownCoroutines(interval = 500L) {
                                                            request(dialog, activity, type, micTypes)
                                                            job = null
                                                        }
                                                        ToastUtil.show("等待房主或管理员连麦")
                                                        this@run.text = "取消排队"
                                                    } else {
                                                        // An F_EXIST response closes the dialog and still
                                                        // shows the server message.
                                                        if (it.code == ResponseCode.F_EXIST) {
                                                            layer.dismiss()
                                                        }
                                                        ToastUtil.show(it.msg)
                                                    }
                                                })
                                            } else {
                                                layer.dismiss()
                                            }
                                        }
                                    }
                                    1 -> {
                                        roomViewModel.value.linkerCancelSortMike(
                                            LiveVoiceManager.instance.unRoomId, micTypes
                                        ).observe(activity, Observer {
                                            if (it.succeed()) {
                                                LiveVoiceLinkerManager.instance.userCurrState = 0
                                                request(dialog, activity, type, micTypes)
                                                ToastUtil.show("已取消")
                                                this@run.text = "马上排队"
                                            } else {
                                                if (it.code == ResponseCode.F_EXIST) {
                                                    layer.dismiss()
                                                }
                                                ToastUtil.show(it.msg)
                                            }
                                        })
                                    }
                                    // State 2 has no button action and only closes the dialog.
                                    2 -> {
                                        layer.dismiss()
                                    }
                                }
                            }
                            // Opens an online-user dialog (type 2) that keeps the seat and mic
                            // choice, then closes this one.
                            1 -> {
                                this@showUserListDialog.showUserListDialog(2, tempSeatNum, micTypes)
                                layer.dismiss()
                            }
                        }
                    }
                }
                ll?.run {
                    setOnRefreshListener {
                        request(dialog, activity, type, micTypes)
                    }
                }

                // In roomMode 1 the mic tabs are hidden only for the online list, and the title is
                // forced. micTypes is a captured var, so a tab click also changes what later
                // reloads use, including changeObserver.
                if (roomMode == 1) {
                    findViewById<LinearLayout>(R.id.llMicTitle)
                        ?.run {
                            visibility =  if (type == 2) View.GONE else View.VISIBLE
                        }
                    findViewById<TextView>(R.id.titleTv)
                        ?.run {
                            text = "上麦互动"
                        }
                    val tvNormalMicTitle = findViewById<TextView>(R.id.tvNormalMicTitle)
                    val tvBossMicTitle = findViewById<TextView>(R.id.tvBossMicTitle)
                    setSelectTextView(
                        activity,
                        tvBossMicTitle,
                        tvNormalMicTitle,
                        micTypes
                    )

                    // The tab switch sets micTypes, updates the adapter's mic, reloads the list
                    // and recolours the tabs, in that order.
                    tvNormalMicTitle?.setOnClickListener {
                        micTypes = 0
                        (dialog.mAdapter as? QueueAdapter)?.micType = micTypes
                        request(dialog, activity, type, micTypes)
                        setSelectTextView(
                            activity,
                            tvBossMicTitle,
                            tvNormalMicTitle,
                            micTypes
                        )
                    }
                    tvBossMicTitle?.setOnClickListener {
                        micTypes = 1
                        (dialog.mAdapter as? QueueAdapter)?.micType = micTypes
                        request(dialog, activity, type, micTypes)
                        setSelectTextView(
                            activity,
                            tvBossMicTitle,
                            tvNormalMicTitle,
                            micTypes
                        )
                    }
                }
            }})
    }
    if (roomMode == 1 && type != 2) {
        // Loads the other mic's queue with isQueue false, so its tab shows a total without
        // replacing the rows. For example, micTypes 0 loads mic 1 here.
        request(layer, activity, type, if (micTypes == 0) 1 else 0, false)
    }
    // The main load for micTypes runs after runDelay(150).
    activity.runDelay(150) {
        request(layer, activity, type, micTypes)
    }
    // Every emission reloads this dialog with the current micTypes. request ignores the emitted
    // type because it branches on layer.type.
    val changeObserver = Observer<Int> {
        request(layer, activity, it, micTypes)
    }
    roomViewModel.value.sortMikeChange.observe(activity, changeObserver)
    // The observer is bound to the activity, not the dialog, so it is removed after dismissal to
    // stop reloads of a closed dialog.
    layer.layer.addOnDismissListener(object : Layer.OnDismissListener {
        override fun onPreDismiss(layer: Layer) {}
        override fun onPostDismiss(layer: Layer) {
            roomViewModel.value.sortMikeChange.removeObserver(changeObserver)
        }
    })
    return layer as BaseListAnyLayerDialog<UserBase>
}
