/*
 * Shows a voice room's mic seats as a row of seat item views and keeps them in step with the seat
 * state held by LiveVoiceLinkerManager. Setting roomMode inflates the layout for that mode and
 * collects the seat views in position order. It then fills them from the manager's linkerList and
 * pushes each seat's head-image screen position back to the manager. Change callbacks from the
 * manager and room-mode callbacks from LiveVoiceManager refresh the seats, and EventBus speaking
 * events start voice animations. Tapping a seat opens a handler menu chosen by seat state and the
 * user's role.
 */
package os.imlive.miyin.ui.live.widget.voice

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import androidx.constraintlayout.widget.ConstraintLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.miyin.R
import os.imlive.miyin.data.model.event.VoiceSpeakingEvent
import os.imlive.miyin.data.model.manager.UserManager
import os.imlive.miyin.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.miyin.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.miyin.ui.live.manager.LiveVoiceManager
import os.imlive.miyin.ui.live.manager.LiveVoiceUserManager
import app.image.ToastUtil

class LiveVoiceLinkerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The setter rebuilds everything: it empties seatListView and removes all children before
     * inflating. Modes -1 and 0 collect nine seats. Mode 1 collects eight and skips seat7Item, so
     * list position 7 holds seat8Item. Any other value leaves the view empty with no seats.
     */
    var roomMode = 0
        set(value) {
            field = value
            seatListView.clear()
            removeAllViews()
            when (value) {
                -1 -> {
                    inflate(context, R.layout.view_voice_linker_pk, this)
                    seatListView.addAll(
                        listOf(
                            findViewById(R.id.seat0Item),
                            findViewById(R.id.seat1Item),
                            findViewById(R.id.seat2Item),
                            findViewById(R.id.seat3Item),
                            findViewById(R.id.seat4Item),
                            findViewById(R.id.seat5Item),
                            findViewById(R.id.seat6Item),
                            findViewById(R.id.seat7Item),
                            findViewById(R.id.seat8Item)
                        )
                    )
                }
                0 -> {
                    inflate(context, R.layout.view_voice_linker, this)
                    seatListView.addAll(
                        listOf(
                            findViewById(R.id.seat0Item),
                            findViewById(R.id.seat1Item),
                            findViewById(R.id.seat2Item),
                            findViewById(R.id.seat3Item),
                            findViewById(R.id.seat4Item),
                            findViewById(R.id.seat5Item),
                            findViewById(R.id.seat6Item),
                            findViewById(R.id.seat7Item),
                            findViewById(R.id.seat8Item)
                        )
                    )
                }
                1 -> {
                    inflate(context, R.layout.view_voice_linker_blind_date, this)
                    seatListView.addAll(
                        listOf(
                            findViewById(R.id.seat0Item),
                            findViewById(R.id.seat1Item),
                            findViewById(R.id.seat2Item),
                            findViewById(R.id.seat3Item),
                            findViewById(R.id.seat4Item),
                            findViewById(R.id.seat5Item),
                            findViewById(R.id.seat6Item),
                            findViewById(R.id.seat8Item)
                        )
                    )
                }
            }

            // Fills the freshly collected seats from the manager's current linkerList straight
            // away, without waiting for a change callback.
            initLinkerData()

            // Deferred to a later main-thread turn, because a view that was just inflated has no
            // screen position yet.
            post(Runnable {
                getSetUserImgLocal()
            })

        }
    /**
     * Position i in this list is the view for seat index i; setLinkerData and the speaking
     * animation both index it that way.
     */
    var seatListView: MutableList<LiveVoiceLinkerViewItem> = ArrayList()

    /**
     * Held in a field so destroy can unregister the same instance that init registered.
     */
    val listener = object : LiveVoiceLinkerManager.OnLinkerChangerListener {
        override fun onLinkerChanger() {
            // A full refresh: seat data and click handlers.
            setLinkerData()
        }

        override fun onlyHeadwearthChange() {
            // Updates only the headwear, leaving the seat data and click handlers as they are.
            setLinkerHeadwearData()
        }

        override fun onlyFocusLinkChange() {
        }

    }

    /**
     * Kept as one stored lambda so the same instance can be found by contains and later removed in
     * onDetachedFromWindow; onAttachedToWindow adds it again.
     */
    private val roomModeListener = { it: Int ->
        roomMode = it
    }

    /**
     * Must stay below the property declarations: assigning roomMode here runs the setter, which
     * needs seatListView and, through setLinkerData, the click handlers.
     */
    init {

        // Registered for the life of the view; only destroy unregisters it, so the owner must call
        // destroy.
        EventBus.getDefault().register(this)
        val array = context.obtainStyledAttributes(attrs,
            R.styleable.LiveVoiceLinkerViewItem
        )
        // Falls back to mode 0 when the attribute is absent, so a view built from code gets the
        // nine-seat layout.
        roomMode = array.getInt(2, 0)
        array.recycle()
        //监听模式改变
        if (!LiveVoiceManager.HolderInstance.roomModeListener.contains(roomModeListener)) {
            LiveVoiceManager.HolderInstance.roomModeListener.add(roomModeListener)
        }
        // Like the EventBus registration, this stays until destroy; detaching from the window does
        // not remove it.
        LiveVoiceLinkerManager.instance.addOnLinkerChangeListener(listener)

    }

    /**
     * The checks run in order, so a locked seat gets the lock menu even when it is also flagged
     * empty or occupied.
     */
    private fun clickItem(bean: VoiceLinkerItemBean) {
        if (bean.isLockSeat) {
            clickLockSeat(bean)
        } else if (bean.isNoneSeat) {
            clickNoneSeatEmpty(bean)
        } else {
            clickLinkerItem(bean)
        }
    }

    private fun clickLinkerItem(bean: VoiceLinkerItemBean) {
        // Admins and the room master see the full management menu on others' seats; the menu for
        // their own seat has only the step-down action.
        if (LiveVoiceManager.instance.isAdminRole() || LiveVoiceManager.instance.isMasterRole()) {
            if (null != bean.user && bean.user!!.uid == UserManager.getInstance().myUid) {
                LiveVoiceLinkerHandlerControl.Builder()
                    .setTitle("${bean.index}号麦")
                    .downMickHandler()
                    .builder(context, bean)
                    .show()

            } else {
                val builder = LiveVoiceLinkerHandlerControl.Builder()
                    .setTitle("${bean.index}号麦")
                // Only the master may grant or revoke manager status; admins get the same menu
                // without that entry.
                if (LiveVoiceManager.instance.isMasterRole()) {
                    if (bean.isManager) {
                        builder.cancelManagerHandler()
                    } else {
                        builder.setManagerHandler()
                    }
                }
                val builder2 = builder.userInfoHandler()
                    .giftHandler()
                // Each flag pair adds exactly one of the two opposite actions, so the menu always
                // reflects the seat's current state.
                if (bean.isCloseMikeSeat) {
                    builder2.unCloseMickSeatHandler()
                } else {
                    builder2.closeMickSeatHandler()
                }
                val builder3 = builder2.addDownBaoMickHandler()


                if (bean.isMuteTall) {
                    builder3.unMuteTailHandler()
                } else {
                    builder3.muteTailHandler()
                }
                builder3
                    .muteRoomSeatHandler()
                    .reportHandler()
                    .builder(
                        context, bean
                    )
                    .show()
            }

        } else if (null != bean.user && bean.user!!.uid == UserManager.getInstance().myUid) {
            LiveVoiceLinkerHandlerControl.Builder()
                .setTitle("${bean.index}号麦")
                .downMickHandler()
                .builder(context, bean)
                .show()
        } else {
            // A tap on an empty user field does nothing. Otherwise the user card opens through the
            // activity, so the view's context must be a LiveVoiceRoomActivity or the cast throws.
            bean.user?.let {
                LiveVoiceUserManager.instance.setUser(it)
                (context as LiveVoiceRoomActivity).fragment.clickUser()
            }
        }

    }

    private fun clickLockSeat(bean: VoiceLinkerItemBean) {
        // Only admins and the master may unlock a seat or toggle its closed state; everyone else
        // gets a toast.
        if (LiveVoiceManager.instance.isAdminRole() || LiveVoiceManager.instance.isMasterRole()) {

            val builder = LiveVoiceLinkerHandlerControl.Builder()
                .setTitle("${bean.index}号麦")
                .unLockMickHandler()

            if (bean.isCloseMikeSeat) {
                builder.unCloseMickSeatHandler()
            } else {
                builder.closeMickSeatHandler()
            }
            builder.builder(context, bean).show()

        } else {
            ToastUtil.show("当前麦位已加锁！")
        }
    }

    private fun clickNoneSeatEmpty(bean: VoiceLinkerItemBean) {
        if (LiveVoiceManager.instance.isAdminRole() || LiveVoiceManager.instance.isMasterRole()) {


            val builder =
                LiveVoiceLinkerHandlerControl.Builder()
                    .setTitle("${bean.index}号麦")
            builder.addUpMickHandler()
            // The take-seat-for-user action is hidden on the anchor seat.
            if (!bean.isAnchorSeat) {
                builder.addBaoMickHandler()
            }
            // Locking is not offered when LiveVoiceManager reports room mode 1.
            if (LiveVoiceManager.instance.roomMode != 1) {
                builder.lockMickHandler()
            }
            if (bean.isCloseMikeSeat) {
                builder.unCloseMickSeatHandler()
            } else {
                builder.closeMickSeatHandler()
            }
            builder.builder(context, bean).show()

        } else {
            // Plain users may not take the anchor seat.
            if (bean.isAnchorSeat) {
                ToastUtil.show("只有房主和管理员可上主持麦位")
                return
            }
            // The action depends on the manager's currUserState. 0 requests this seat by its
            // index, and 1 opens the user list dialog. Any other value moves the user from
            // getMySeatIndex() to this seat's index.
            when (LiveVoiceLinkerManager.instance.currUserState) {
                0 ->
                    LiveVoiceLinkerHandlerControl.Builder()
                        .builder(
                            context,
                            bean
                        ).upLinkerHandler(bean.index)

                1 ->

                    context.showUserListDialog(
                        0
                    )
                else ->
                    LiveVoiceLinkerHandlerControl.Builder()
                        .builder(
                            context,
                            bean
                        )
                        .linkerJumpSeat(
                            true,
                            UserManager.getInstance().myUid,
                            bean.index,
                            LiveVoiceLinkerManager.instance.getMySeatIndex()
                        )

            }


        }
    }


    private fun initLinkerData() {
        setLinkerData()
    }

    /**
     * Ends both registrations made in init. The room-mode listener is handled separately by attach
     * and detach.
     */
    fun destroy() {
        EventBus.getDefault().unregister(this)
        LiveVoiceLinkerManager.instance.removeOnLinerChangeListener(listener)
    }

    /**
     * Replaces the manager's whole position list, rather than merging, so its size always matches
     * the current mode's seat count.
     */
    fun getSetUserImgLocal() {

        // Entries follow seatListView order, so entry i belongs to seat position i: the [x, y]
        // screen position of that seat's head image.
        val localList: MutableList<IntArray> = java.util.ArrayList()
        for (item in seatListView) {
            localList.add(item.userImageLocal)
        }
        LiveVoiceLinkerManager.instance.userImgLocalList.clear()
        LiveVoiceLinkerManager.instance.userImgLocalList.addAll(localList)

    }

    /**
     * init has already added the listener. The contains check stops a duplicate on the first
     * attach and restores it after a detach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!LiveVoiceManager.HolderInstance.roomModeListener.contains(roomModeListener)) {
            LiveVoiceManager.HolderInstance.roomModeListener.add(roomModeListener)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LiveVoiceManager.HolderInstance.roomModeListener.remove(
            roomModeListener
        )
    }

    /**
     * Runs on the main thread because it drives seat views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventVoiceSpeakingEvent(voiceSpeakingEvent: VoiceSpeakingEvent) {
        // A uid of 0 in the volume list is taken as the local user. Only the first such entry is
        // rewritten, and the event's own objects are changed in place.
        for (info in voiceSpeakingEvent.audioVolumeInfoList) {
            if (info.uid == 0) {
                info.uid = UserManager.getInstance().myUid.toInt()
                break
            }
        }
        for (info in voiceSpeakingEvent.audioVolumeInfoList) {
            // Only entries with volume at least 1 count as speaking.
            if (info.volume >= 1) {
                for (bean in LiveVoiceLinkerManager.instance.linkerList) {
                    // First attempt: a direct match between the SDK uid and the seat user's uid.
                    if (bean.user != null && info.uid == bean.user!!.uid.toInt()) {
                        Log.e(
                            "VoiceSpeakingEvenFor",
                            "local index=" + bean.index + "local uid=" + bean.user!!.uid + " sdk uid=" + info.uid
                        )
                        seatListView[bean.index].showVoiceAnim(bean.animation)
                    }
                    //去掉uid开头的"10"后再匹配一次
                    var uidRemoteReplaceStr = ""
                    try {
                        uidRemoteReplaceStr = info.uid.toString()
                        // Second attempt. The SDK uid 10523 becomes "523", which then matches a
                        // seat user with uid 523. Both attempts run for every seat, so one seat
                        // can be animated twice.
                        if (uidRemoteReplaceStr.startsWith("10") && uidRemoteReplaceStr.length > 2) {
                            uidRemoteReplaceStr = uidRemoteReplaceStr.removePrefix("10")
                            val isTrueUid = (bean.user != null
                                    && uidRemoteReplaceStr.toInt() == bean.user!!.uid.toInt())
                            if (isTrueUid) {
                                Log.e(
                                    "VoiceSpeakingEvenFoF",
                                    "local index=" + bean.index + "uidRemoteReplaceStr" + uidRemoteReplaceStr + "local uid=" + bean.user?.uid + " sdk uid=" + info.uid
                                )
                                seatListView[bean.index].showVoiceAnim(bean.animation)
                            }
                        }
                    } catch (e: java.lang.Exception) {
                    }
                }
            }
        }
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // Positions can change whenever the window gains or loses focus, so the manager's list is
        // refreshed each time.
        getSetUserImgLocal()
    }

    /**
     * For each seat position the first bean whose index equals that position wins. A position with
     * no matching bean keeps its old data and click handler. In mode 1, position 7 is seat8Item,
     * so the bean with index 7 is drawn there.
     */
    fun setLinkerData() {
        val linkerList = LiveVoiceLinkerManager.instance.linkerList
        var index = 0
        for (itemView in seatListView) {
            for (bean in linkerList) {
                if (bean.index == index) {
                    itemView.showSeatData(bean)
                    // The handler holds this exact bean, so a tap acts on the bean from the last
                    // refresh, not on later data.
                    itemView.setOnClickListener { clickItem(bean) }
                    break
                }
            }
            index++
        }
    }

    /**
     * Uses the same position-to-index matching as setLinkerData but only changes headwear, leaving
     * click handlers as they are.
     */
    fun setLinkerHeadwearData() {
        val linkerList: List<VoiceLinkerItemBean> =
            LiveVoiceLinkerManager.instance.linkerList
        var index = 0
        for (itemView in seatListView) {
            for (bean in linkerList) {
                if (bean.index == index) {
                    itemView.changeHeadwear(bean)
                    break
                }
            }
            index++
        }
    }
}
