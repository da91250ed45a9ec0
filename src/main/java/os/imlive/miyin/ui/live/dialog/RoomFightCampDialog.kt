/*
 * Lets the user on the master seat split the users on the mic seats into a red side (0) and a blue
 * side (1), then start a timed fight. One seat list is shown by the seat adapter. updateChange
 * rebuilds that list from the linker manager when focus links change. Seat taps, random and reset
 * only edit each seat's side in place and then refresh the adapter. A small side picker sets which
 * side a seat tap assigns, and start sends the uids of each side with the duration from the
 * arguments to the view model.
 */
package os.imlive.miyin.ui.live.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.luck.picture.lib.tools.ScreenUtils
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.miyin.R
import os.imlive.miyin.data.http.adapter.canToast
import os.imlive.miyin.data.http.param.FightStartChildParam
import os.imlive.miyin.data.model.UserBase
import os.imlive.miyin.kt.toast
import os.imlive.miyin.ui.live.adapter.RoomFightCampAdapter
import os.imlive.miyin.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.miyin.ui.widget.LinearItemDecoration
import os.imlive.miyin.ui.widget.dialog.BaseDialog
import os.imlive.miyin.util.DensityUtil
import os.imlive.miyin.util.LogUtil
import os.imlive.miyin.vm.RoomViewModel

class RoomFightCampDialog : BaseDialog() {
    /**
     * Inflated lazily with the activity captured in onCreate, so reading rootView or any view
     * field below before onCreate throws.
     */
    private val rootView by lazy {
        View.inflate(
            fragmentActivity
                ?: throw Exception("未初始化fragmentActivity"),
            R.layout.dialog_room_fight_camp,
            null
        )
    }
    private val rvRed by lazy { rootView.findViewById<RecyclerView>(R.id.rvRed) }
    private val tvReset by lazy { rootView.findViewById<TextView>(R.id.tvReset) }
    private val tvRandom by lazy { rootView.findViewById<TextView>(R.id.tvRandom) }
    private val tvStartPlay by lazy { rootView.findViewById<TextView>(R.id.tvStartPlay) }
    private val tvChangeSide by lazy { rootView.findViewById<HTextView>(R.id.tvChangeSide) }
    private val rv by lazy { rootView.findViewById<RecyclerView>(R.id.rv) }
    internal val emptyView by lazy { rootView.findViewById<View>(R.id.emptyView) }
    /**
     * Holds one entry per linked seat except index 0. It is cleared and refilled but never
     * reassigned, so the object handed to the adapter in initViewData stays the one edited later.
     */
    private val seatList = ArrayList<RoomFightCampSeatBean>()
    val adapter by lazy { RoomFightCampAdapter() }
    /**
     * Side that a seat tap assigns; it starts at 0 (red) and changes only through setCurrentSide,
     * which the picker calls.
     */
    private var currentSide: Int = 0  // 当前选中的阵营
    private var fragmentActivity: FragmentActivity? = null
    val vm by viewModels<RoomViewModel>()
    /**
     * Registered in initViewData and removed in onDestroy; only focus-link changes rebuild the
     * seats, and the other callbacks do nothing.
     */
    private val linkerChangeListener = object : LiveVoiceLinkerManager.OnLinkerChangerListener {
        override fun onLinkerChanger() {

        }

        override fun onlyFocusLinkChange() {
            updateChange()
        }

        override fun onlyHeadwearthChange() {

        }
    }
    /**
     * Fight length put into the arguments by newInstance; 0 when the arguments lack it.
     */
    private val duration by lazy { arguments?.getLong("duration") ?: 0L }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentActivity = activity
    }

    /**
     * Builds a bottom-anchored, full-width, 380dp-tall dialog with a transparent window, then
     * wires the views. It relies on onCreate having set fragmentActivity.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(
            fragmentActivity!!,
            R.style.BottomDialog
        )
        dialog.setContentView(rootView)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setLayout(
            ScreenUtils.getScreenWidth(fragmentActivity!!),
            ScreenUtils.dip2px(fragmentActivity!!, 380f)
        )
        dialog.window?.run {
            decorView?.background = null
            setBackgroundDrawableResource(R.color.Transparent)
        }
        dialog.window?.decorView?.setPadding(0, 0, 0, 0)
        initViewData()
        return dialog
    }

    override fun onDestroy() {
        LiveVoiceLinkerManager.instance.removeOnLinerChangeListener(linkerChangeListener)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initViewData() {
        // Added on each dialog creation and paired with the removal in onDestroy.
        LiveVoiceLinkerManager.instance.addOnLinkerChangeListener(linkerChangeListener)
        // Going back reopens the time dialog and closes this one.
        rootView.findViewById<ImageView>(R.id.ivBack)?.setOnClickListener {
            fragmentActivity?.supportFragmentManager?.let { fm ->
                RoomFightTimeDialog.newInstance()?.show(fm, "roomFightTimeDialog")
            }
            dismiss()
        }
        tvReset?.setOnClickListener {
            reset(true)
        }
        tvRandom?.setOnClickListener {
            random()
        }
        tvChangeSide?.setOnClickListener {
            showChangeSidePopup()
        }
        // emptyView is the backdrop behind the side picker. Tapping it closes the picker without
        // changing the side.
        emptyView?.setOnClickListener {
            emptyView?.visibility = View.GONE
            rv?.visibility = View.GONE
        }
        tvStartPlay?.setOnClickListener {
            // Only seats holding a user count. Unassigned seats (-1) are left out of both lists.
            val re_seatList = seatList.filter { it.side == 0 && it.user != null }
            val re_list =
                re_seatList.map { FightStartChildParam(memberUid = it.user!!.uid) }
            val blue_seatList = seatList.filter { it.side == 1 && it.user != null }
            val blue_list =
                blue_seatList.map { FightStartChildParam(memberUid = it.user!!.uid) }
            // Each side needs at least one member. On success the dialog closes; on failure the
            // server message is shown only when its code allows a toast.
            if (blue_list.isNotEmpty() && re_list.isNotEmpty()) {
                vm.startFight(blue_list, re_list, duration)
                    .observe(this) {
                        if (it.succeed()) {
                            dismiss()
                        } else {
                            if (it.code.canToast()) {
                                toast(it.msg)
                            }
                        }
                    }
            } else {
                toast("双方各自阵营至少有1个人才可进行PK")
            }
        }

        rvRed?.adapter = adapter
        // A seat tap toggles that seat into or out of the side chosen in the picker.
        adapter.setOnItemClickListener { _, _, i ->
            changeOne(i.toInt(), currentSide)
        }
        adapter.setNewInstance(seatList)
        updateChange()
        initRv()
    }

    private fun initRv() {
        // Side picker built from sideList. sideList is declared further down, but as a property it
        // is set at construction, before this runs.
        val adapter = rv?.linear()
            ?.setup {
                addType<Pair<Int, String>>(R.layout.item_room_fight_change_side)
                onBind {
                    findView<TextView>(R.id.tvSide).text = getModel<Pair<Int, String>>().second
                }
                onClick(R.id.tvSide) {
                    emptyView?.visibility = View.GONE
                    rv?.visibility = View.GONE
                    // Picking a side closes the picker and updates the side label.
                    setCurrentSide(getModel<Pair<Int, String>>().first)
                }
            }
        adapter?.models = sideList
        rv?.addItemDecoration(
            LinearItemDecoration(
                activity,
                LinearLayout.VERTICAL,
                DensityUtil.dp2px(1),
                ContextCompat.getColor(requireActivity(), R.color.color_5B576A),
                DensityUtil.dp2px(3)
            ).setShowLast(false)
        )
    }

    /**
     * 更新改变
     */
    private fun updateChange() {
        // Rebuilds the mic seats from the current linker list, leaving out seat 0 (the host's) as random()
        // does. A user keeps the side already chosen, matched by uid. Newcomers start unassigned (-1).
        val re_list = ArrayList<RoomFightCampSeatBean>().apply {
            addAll(LiveVoiceLinkerManager.instance.linkerList.filter { it.index != 0 }.map {
                return@map RoomFightCampSeatBean(
                    user = it.user,
                    index = it.index,
                    side = -1
                )
            })
        }.toMutableList()
        // The order is shuffled on every rebuild, so the seats shown do not follow seat indexes.
        re_list.shuffle()
        re_list.forEach { red ->
            seatList.find { red.user?.uid == it.user?.uid }?.let {
                red.side = it.side
            }
        }
        // Refilling in place keeps the same list object the adapter was given.
        seatList.clear()
        seatList.addAll(re_list)
        notifyRvAll()
    }

    /**
     * Tapping a seat already on the side clears it to -1; otherwise the seat moves there if that
     * side holds fewer than half the seats. For example, with 7 seats the cap is 7 / 2 = 3, so a
     * fourth red pick is refused with a toast. Empty seats and out-of-range positions are ignored.
     */
    private fun changeOne(position: Int, side: Int) {
        if (position in 0 until seatList.size && seatList.size > 0 && seatList[position].user != null) {
            val toSide = if (seatList[position].side == side) {
                -1
            } else {
                side
            }
            val chooseCount = if (toSide != -1) {
                // The tapped seat is not on toSide yet, so it is not counted. The cap below
                // divides seatList.size, which includes empty seats.
                seatList.filter { it.side == toSide }.size
            } else {
                0
            }
            if (toSide == -1 || chooseCount < seatList.size / 2) {
                seatList[position].side = toSide
            } else {
                toast("当前阵营已经满人了~")
                return
            }
            adapter.notifyItemChanged(position)
        }
    }

    /**
     * 随机分配阵营
     */
    private fun random() {
        // Needs at least two seated users. All sides are cleared without a refresh. Then the
        // linker list is walked in random order, skipping index 0, and each seat at position index
        // - 1 is rewritten. Occupied seats alternate sides from a random start: starting at 1 with
        // users A, B and C gives blue, red, blue. Empty seats get -1 and do not advance the turn.
        val re_list =
            LiveVoiceLinkerManager.instance.linkerList
        if (LiveVoiceLinkerManager.instance.seatUserCount < 2) {
            toast("麦上至少2人才可随机分配队伍")
            return
        }
        reset(false)

        var randomSide = (0..1).random()
        re_list.shuffled().forEachIndexed { _, it ->
            if (it.index != 0) {
                addOne(it.user, it.index, if (it.user != null) randomSide else -1)
                if (it.user != null) {
                    randomSide++
                    randomSide %= 2
                }
            }
        }

        notifyRvAll()
        LogUtil.e("random list seat = ${seatList.map { it.user?.name }}")
    }

    /**
     *
     * 重置
     */
    private fun reset(isToast: Boolean = false) {
        // With isToast false the caller must refresh the adapter itself, as random does.
        seatList.forEach { it.side = -1 }
        if (isToast) {
            notifyRvAll()
            toast("已重置阵营")
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun notifyRvAll() {
        // rvRed comes from findViewById and may be null if the layout lacks that id.
        if (rvRed != null) {
            adapter.notifyDataSetChanged()
        }
    }

    private fun addOne(user: UserBase?, index: Int, side: Int = currentSide) {
        // Seat index n maps to list slot n - 1; indexes outside the list are ignored.
        if (index - 1 in 0 until seatList.size) {
            seatList[index - 1] = RoomFightCampSeatBean(
                user = user,
                index = index,
                side = side
            )
        }
    }

    /**
     *
     * 设置当前选中
     */
    internal fun setCurrentSide(side: Int) {
        // Any side other than 0 is shown as blue, both in colour and in label.
        currentSide = side
        tvChangeSide?.setTextColor(
            resources.getColor(
                when (currentSide) {
                    0 -> R.color.color_FF2B92
                    else -> R.color.color_4F72FA
                }
            )
        )
        tvChangeSide?.text = when (currentSide) {
            0 -> "红队"
            else -> "蓝队"
        }
    }

    /**
     *
     * 展示队伍选择的popUp
     */
    private fun showChangeSidePopup() {
        // Only opens the picker; it closes on a backdrop tap or on a pick.
        if (rv?.isVisible != true) {
            emptyView?.visibility = View.VISIBLE
            rv?.visibility = View.VISIBLE
        }
    }

    val sideList = listOf(0 to "红队", 1 to "蓝队")

    companion object {
        // Returns null with a toast unless the current user holds the master seat, so callers must
        // handle null.
        fun newInstance(duration: Long) =
            if (LiveVoiceLinkerManager.instance.isMasterSeatIndex()) {
                RoomFightCampDialog().apply {
                    arguments = Bundle().apply {
                        putLong("duration", duration)
                    }
                }
            } else {
                toast("仅主持人有权分配阵营")
                null
            }
    }

    /**
     * One seat's user, its seat index and its side, where -1 means unassigned.
     */
    data class RoomFightCampSeatBean(
        var user: UserBase?,
        var index: Int,
        var side: Int = -1//0=红队,1=蓝队
    )
}
