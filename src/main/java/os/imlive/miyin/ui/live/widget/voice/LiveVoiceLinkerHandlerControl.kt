/*
 * Builds and shows an action menu for one seat of a voice room, then carries out whichever action
 * is picked. A Builder collects numbered action codes with their labels, and builder() passes them
 * to a new instance along with the context, title and seat item. show() opens the list dialog, and
 * each click goes through clickItem to the handler for that code. Most handlers send a
 * RoomViewModel request for the room in LiveVoiceManager and observe the result on the context
 * cast to BaseActivity. On the result they show a toast and may update local seat or user fields,
 * switch the microphone, close dialogs or post EventBus events.
 */
package os.imlive.miyin.ui.live.widget.voice

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import org.greenrobot.eventbus.EventBus
import os.imlive.miyin.FloatingApplication
import os.imlive.miyin.data.model.ReportType
import os.imlive.miyin.data.model.event.DialogDismissEvent
import os.imlive.miyin.data.model.event.MoreWebLayoutJSInvokeEvent
import os.imlive.miyin.data.model.manager.UserManager
import os.imlive.miyin.kt.requestPermission
import os.imlive.miyin.ui.base.BaseActivity
import os.imlive.miyin.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.miyin.ui.live.dialog.BlindDateRelationDialog
import os.imlive.miyin.ui.live.manager.LiveVoiceIndicatorManager
import os.imlive.miyin.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.miyin.ui.live.manager.LiveVoiceManager
import os.imlive.miyin.ui.live.manager.LiveVoiceUserManager
import os.imlive.miyin.ui.live.util.saveRoomPrepareInfo
import os.imlive.miyin.ui.me.info.activity.ReportActivityKt.goReport
import os.imlive.miyin.ui.widget.dialog.BaseDialog
import os.imlive.miyin.vm.RoomViewModel
import app.image.ToastUtil

class LiveVoiceLinkerHandlerControl {

    /**
     * Row codes and labels for the dialog, set only by Builder.builder; reading it before that, as
     * show() does, throws UninitializedPropertyAccessException.
     */
    private lateinit var mHandlerList: MutableList<ItemData>
    private var mTitle: String = ""
    /**
     * Set only by Builder.builder and cast to BaseActivity, AppCompatActivity or
     * LiveVoiceRoomActivity by the handlers, so any other context type fails at the cast.
     */
    private lateinit var mContext: Context
    /**
     * Built by direct construction, while closeSeatHandler and lockMickHandler fetch the
     * activity-scoped RoomViewModel through ViewModelProvider instead.
     */
    private val mRoomViewModel = RoomViewModel()
    /**
     * Seat item the menu was opened for; the lock and close-seat handlers find their linker entry
     * by its index, so when it is null they change nothing.
     */
    private var mItemData: VoiceLinkerItemBean? = null

    /**
     * Dispatches on the code stored by the Builder, and a code with no branch does nothing. Codes
     * 0 and -1 both reach setManager, which picks add or remove from bean.isManager rather than
     * from the code. Codes 10 and 101 both reach setForbidStatus, which toggles.
     */
    private fun clickItem(type: Int, bean: VoiceLinkerItemBean?) {
        when (type) {
            //设为管理
            0 -> {
                if (bean != null && bean.user != null) {
                    setManager(bean)
                }
            }
            //取消管理
            -1 -> {
                if (bean != null && bean.user != null) {
                    setManager(bean)
                }
            }
            //查看个人资料
            1 -> {
                // The profile only opens when roomUserInfo is set, the item has a user and the
                // context is a LiveVoiceRoomActivity; otherwise the click is ignored.
                if (LiveVoiceManager.instance.roomUserInfo != null && bean != null) {
                    bean.user?.let {
                        if (mContext is LiveVoiceRoomActivity) {
                            (mContext as LiveVoiceRoomActivity).fragment.showProfileDialog(it.uid)
                        }
                    }
                }
            }
            //送礼物
            2 -> {
                if (bean != null) {
                    bean.user?.let {
                        // The user is stored in LiveVoiceUserManager before clickUser runs, so the
                        // fragment can read it; here the cast to LiveVoiceRoomActivity has no type
                        // check.
                        LiveVoiceUserManager.instance.user = it
                        (mContext as LiveVoiceRoomActivity).fragment.clickUser()
                    }
                }
            }
            //上麦
            3 -> {
                // A null item falls back to seat 0.
                upLinkerHandler(bean?.index ?: 0)
            }
            //抱用户上麦
            4 -> {
                // Only the first argument to showUserListDialog depends on the mode (2 in free
                // mode, 1 otherwise); the seat index defaults to 0 when there is no item.
                if (LiveVoiceManager.instance.isLinkerFreeMode()) {
                    mContext.showUserListDialog(2, bean?.index ?: 0)
                } else {
                    mContext.showUserListDialog(1, bean?.index ?: 0)
                }
            }
            //抱下麦
            5 -> {
                linkerInviteDownSeat(bean)
            }
            //锁麦
            6 -> {
                lockMickHandler(1)
            }
            //取消锁麦
            7 -> {
                lockMickHandler(0)
            }
            //设置麦位闭麦
            8 -> {
                closeSeatHandler(1)
            }
            //取消麦位闭麦
            9 -> {
                closeSeatHandler(0)
            }
            //设置禁言
            10 -> {
                setForbidStatus(bean)
            }
            //踢出房间
            11 -> {
                setRoomKick(bean)
            }
            //解除禁言
            101 -> {
                setForbidStatus(bean)
            }
            //举报
            12 -> {
                // With no user the report is sent with tid 0 and the room report type.
                val uid = bean?.user?.uid ?: 0
                goReport(
                    mContext as BaseActivity,
                    "tid" to uid, "type" to ReportType.room
                )
            }
            //下麦旁听
            13 -> {
                // Uses the current user's own uid with force true, not the item's user, and the
                // item's seat index (0 if absent).
                downMickHandler(true, UserManager.getInstance().myUid, bean?.index ?: 0)
            }
        }
    }


    /**
     * Each method appends one row, so the call order is the row order and calling a method twice
     * gives a duplicate row.
     */
    class Builder {
        private var handlerList = mutableListOf<ItemData>()

        //标题
        private var title: String = ""

        //查看个人资料
        fun userInfoHandler(): Builder {
            handlerList.add(ItemData(1, "查看个人资料"))
            return this
        }

        //抱用户上麦
        fun addBaoMickHandler(): Builder {
            handlerList.add(ItemData(4, "抱用户上麦"))
            return this
        }

        //上麦
        fun addUpMickHandler(): Builder {
            handlerList.add(ItemData(3, "上麦"))
            return this
        }

        //抱下麦
        fun addDownBaoMickHandler(): Builder {
            handlerList.add(ItemData(5, "抱下麦"))
            return this
        }

        //设为管理
        fun setManagerHandler(): Builder {
            // The numbers passed to ItemData are the codes that clickItem switches on, so a new
            // row needs a matching branch there.
            handlerList.add(ItemData(0, "设为管理"))
            return this
        }

        //取消管理
        fun cancelManagerHandler(): Builder {
            handlerList.add(ItemData(-1, "取消管理"))
            return this
        }

        //锁麦
        fun lockMickHandler(): Builder {
            handlerList.add(ItemData(6, "锁麦"))
            return this
        }

        //取消锁麦
        fun unLockMickHandler(): Builder {
            handlerList.add(ItemData(7, "取消锁麦"))
            return this
        }

        //设置麦位闭麦
        fun closeMickSeatHandler(): Builder {
            handlerList.add(ItemData(8, "设置闭麦位"))
            return this
        }

        //取消麦位闭麦
        fun unCloseMickSeatHandler(): Builder {
            handlerList.add(ItemData(9, "取消闭麦位"))
            return this
        }

        //禁言
        fun muteTailHandler(): Builder {
            handlerList.add(ItemData(10, "禁言"))
            return this
        }

        //解除禁言
        fun unMuteTailHandler(): Builder {
            // Code 101 goes to the same setForbidStatus as code 10; the server call toggles, so
            // either row flips the state.
            handlerList.add(ItemData(101, "解除禁言"))
            return this
        }

        //踢出房间
        fun muteRoomSeatHandler(): Builder {
            handlerList.add(ItemData(11, "踢出房间"))
            return this
        }

        //送礼物
        fun giftHandler(): Builder {
            handlerList.add(ItemData(2, "送礼物"))
            return this
        }

        //举报
        fun reportHandler(): Builder {
            handlerList.add(ItemData(12, "举报"))
            return this
        }

        //下麦旁听
        fun downMickHandler(): Builder {
            handlerList.add(ItemData(13, "下麦旁听"))
            return this
        }

        //设置标题
        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        //构建Dialog
        fun builder(c: Context, bean: VoiceLinkerItemBean?): LiveVoiceLinkerHandlerControl {
            // The new control gets this Builder's list object itself, not a copy, so adding rows
            // after this call also changes the built menu.
            val builder = LiveVoiceLinkerHandlerControl()
            builder.mContext = c
            builder.mHandlerList = handlerList
            builder.mTitle = title
            builder.mItemData = bean
            return builder
        }
    }

    /**
     * Finds the first linker entry whose index matches mItemData and sets its mute flag before the
     * request. If the request fails, the old value is put back. Example: seat 3 at mute 0,
     * closeSeatHandler(1) sets it to 1, and a failed reply sets it back to 0. The two branches
     * differ only in the boolean sent.
     */
    private fun closeSeatHandler(mute: Int) {
        for (voiceSortBean in LiveVoiceLinkerManager.instance.linkerList) {
            if (mItemData != null && voiceSortBean.index == mItemData!!.index) {
                val oldMute = voiceSortBean.mute
                voiceSortBean.mute = mute
                if (mute == 1) {
                    val data =
                        ViewModelProvider(mContext as BaseActivity).get(RoomViewModel::class.java).onOffMuteSeat(
                            voiceSortBean.index,
                            true,
                            LiveVoiceManager.instance.unRoomId
                        )
                    // On failure the local flag is put back and the message is shown.
                    data.observe(mContext as BaseActivity, Observer {
                        if (!it.succeed()) {
                            voiceSortBean.mute = oldMute
                            ToastUtil.showToast(it.msg)
                        }
                    })
                } else {
                    val data =
                        ViewModelProvider(mContext as BaseActivity).get(RoomViewModel::class.java).onOffMuteSeat(
                            voiceSortBean.index,
                            false,
                            LiveVoiceManager.instance.unRoomId
                        )
                    data.observe(mContext as BaseActivity, Observer {
                        if (!it.succeed()) {
                            voiceSortBean.mute = oldMute
                            ToastUtil.showToast(it.msg)
                        }
                    })
                }
                break
            }
        }
    }

    private val activity: BaseActivity
        get() = mContext as BaseActivity

    /**
     * Free mode, or a non-audience role outside free mode, waits for checkIdentityAuth, and a null
     * or false result does nothing. When passed, a user already in state 2 jumps seats with force
     * true from getMySeatIndex, and anyone else goes up through lianLinkerHandler. An audience
     * member outside free mode only gets the RECORD_AUDIO request, then the user list dialog with
     * 0 for the chosen seat.
     */
    @SuppressLint("CheckResult")
    fun upLinkerHandler(seatNum: Int) {
        if (LiveVoiceManager.instance.isLinkerFreeMode()) {
            mContext.checkIdentityAuth({
                it?.let {
                    if (it) {
                        if (LiveVoiceLinkerManager.instance.getCurrUserState() == 2) {
                            //我在麦上，直接下麦去，上目标麦
                            linkerJumpSeat(
                                true,
                                UserManager.getInstance().myUid, seatNum,
                                LiveVoiceLinkerManager.instance.getMySeatIndex()
                            )
                        } else {
                            lianLinkerHandler(
                                true,
                                UserManager.getInstance().myUid, seatNum
                            )
                        }
                    }
                }
            })

        } else {
            if (LiveVoiceManager.instance.isAudienceRole()) {
                (mContext as AppCompatActivity).requestPermission(
                    arrayOf(
                        Manifest.permission.RECORD_AUDIO
                    )
                ) {
                    if (it) {
                        mContext.showUserListDialog(
                            0, seatNum
                        )
                    }
                }
            } else {
                mContext.checkIdentityAuth({
                    it?.let {
                        if (it) {
                            if (LiveVoiceLinkerManager.instance.getCurrUserState() == 2) {
                                //我在麦上，直接下麦去，上目标麦
                                linkerJumpSeat(
                                    true,
                                    UserManager.getInstance().myUid, seatNum,
                                    LiveVoiceLinkerManager.instance.getMySeatIndex()
                                )

                            } else {
                                lianLinkerHandler(true, UserManager.getInstance().myUid, seatNum)
                            }
                        }
                    }
                })
            }
        }
    }


    /**
     * The listener gets the success flag before the toast, and the server message is shown in both
     * outcomes; the default listener does nothing.
     */
    fun linkerInviteJumpSeat(
        uid: Long,
        seatNum: Int,
        listener: Function1<Boolean, Unit> = {}
    ) {
        mRoomViewModel.linkerInviteJumpSeat(
            uid,
            seatNum,
            LiveVoiceManager.instance.unRoomId
        ).observe(mContext as BaseActivity, Observer {
            listener(it.succeed())
            if (it.succeed()) ToastUtil.showToast(it.msg)
            else ToastUtil.showToast(it.msg)
        })
    }

    /**
     * Same pattern as linkerInviteJumpSeat: listener first, then the server message whether or not
     * it succeeded.
     */
    fun linkerInviteUpSeat(
        uid: Long,
        seatNum: Int,
        listener: Function1<Boolean, Unit> = {}
    ) {
        mRoomViewModel.linkerInviteUpSeat(
            uid,
            seatNum,
            LiveVoiceManager.instance.unRoomId
        ).observe(mContext as BaseActivity, Observer {
            listener(it.succeed())
            if (it.succeed()) ToastUtil.showToast(it.msg)
            else ToastUtil.showToast(it.msg)
        })
    }

    /**
     * With a null item, uid 0 and seat 0 are sent. The dialog is cancelled on any reply, and the
     * toast shows only on failure.
     */
    private fun linkerInviteDownSeat(bean: VoiceLinkerItemBean?) {
        mRoomViewModel.linkerInviteDownSeat(
            bean?.user?.uid ?: 0,
            bean?.index ?: 0,
            LiveVoiceManager.instance.unRoomId
        ).observe(mContext as BaseActivity, Observer {
            (mContext as BaseActivity).cancelDialog()
            if (!it.succeed()) ToastUtil.showToast(it.msg)
        })
    }

    //禁言
    private fun setForbidStatus(bean: VoiceLinkerItemBean?) {
        // Returns early when there is no user or the uid is not positive. One shutUpRoomUser call
        // serves both mute and unmute, and on success the local isForbidden flag is inverted, so a
        // null flag becomes true. The message is shown on either outcome.
        if (bean?.user == null) {
            return
        }
        if ((bean.user?.uid ?: 0) <= 0) {
            return
        }
        mRoomViewModel.shutUpRoomUser(
            bean.user?.uid ?: 0,
            LiveVoiceManager.instance.unRoomId
        )
            .observe(mContext as BaseActivity, Observer {
                if (it.succeed()) {
                    if (bean.user != null) {
                        bean.user?.isForbidden = !(bean.user?.isForbidden ?: false)
                    }
                }
                FloatingApplication.getInstance().showToast(it.msg)
            })
    }

    //设为管理/取消管理
    private fun setManager(bean: VoiceLinkerItemBean?) {
        // Removes the admin when bean.isManager is true, otherwise adds one. A null item takes the
        // add branch with uid 0. Success rewrites only user.role ("AUDIENCE" or "ADMIN");
        // isManager is left as it was.
        if (bean != null && bean.isManager) {
            mRoomViewModel.deleteRoomAdmin(
                bean.user?.uid ?: 0,
                LiveVoiceManager.instance.unRoomId
            )
                .observe(mContext as BaseActivity, Observer {
                    (mContext as BaseActivity).cancelDialog()
                    if (it.succeed()) {
                        bean.user?.role = "AUDIENCE"
                        ToastUtil.showToast("取消成功")
                    } else {
                        ToastUtil.showToast(it.msg)
                    }
                })
        } else {
            mRoomViewModel.addRoomAdmin(
                bean?.user?.uid ?: 0,
                LiveVoiceManager.instance.unRoomId
            )
                .observe(mContext as BaseActivity, Observer {
                    (mContext as BaseActivity).cancelDialog()
                    if (it.succeed()) {
                        bean?.user?.role = "ADMIN"
                        ToastUtil.showToast("设置成功")
                    } else {
                        ToastUtil.showToast(it.msg)
                    }
                })
        }
    }

    //踢出房间
    private fun setRoomKick(bean: VoiceLinkerItemBean?) {
        // Needs a user; the server message is shown on any outcome and no local state changes.
        if (bean?.user == null) {
            return
        }
        mRoomViewModel.roomKick(
            bean.user?.uid ?: 0,
            LiveVoiceManager.instance.unRoomId
        )
            .observe(mContext as BaseActivity, Observer {
                ToastUtil.showToast(it.msg)
            })
    }

    //锁麦
    private fun lockMickHandler(forbid: Int) {
        // Finds the first linker entry whose index matches mItemData and writes forbid before the
        // request. On failure only the message is shown, and the local forbid value stays as
        // written.
        for (voiceSortBean in LiveVoiceLinkerManager.instance.linkerList) {
            if (mItemData != null && voiceSortBean.index == mItemData!!.index) {
                voiceSortBean.forbid = forbid
                if (forbid == 1) {
                    val data =
                        ViewModelProvider(mContext as BaseActivity).get(RoomViewModel::class.java).onOffLockSeat(
                            voiceSortBean.index,
                            true,
                            LiveVoiceManager.instance.unRoomId
                        )
                    data.observe(mContext as BaseActivity, Observer {
                        if (!it.succeed()) ToastUtil.showToast(it.msg)
                    })
                } else {
                    val data =
                        ViewModelProvider(mContext as BaseActivity).get(RoomViewModel::class.java).onOffLockSeat(
                            voiceSortBean.index,
                            false,
                            LiveVoiceManager.instance.unRoomId
                        )
                    data.observe(mContext as BaseActivity, Observer {
                        if (!it.succeed()) ToastUtil.showToast(it.msg)
                    })
                }
                break
            }
        }
    }

    /**
     * After the dialog is cancelled, a failure stops here only when force is true. With force
     * false the microphone, dialog and event steps below run even on failure. It then sets the
     * microphone from the target seat, checks the blind-date dialog, posts the room event when
     * seat 0 is involved, and saves the room prepare info.
     */
    fun linkerJumpSeat(force: Boolean, uid: Long, seatNum: Int, index: Int) {
        val data = mRoomViewModel.linkerJumpSeat(
            force,
            uid,
            seatNum,
            index,
            LiveVoiceManager.instance.unRoomId
        )
        data.observe(mContext as BaseActivity, Observer {
            (mContext as BaseActivity).cancelDialog()
            if (force && !it.succeed()) {
                ToastUtil.showToast(it.msg)
                return@Observer
            }
            var isCloseMike = false
            for (voiceSortBean in LiveVoiceLinkerManager.instance.linkerList) {
                //同一个麦位
                if (voiceSortBean.index == seatNum) {
                    // Equivalent to isCloseMikeSeat || isCloseMike. Example: target seat 3 has
                    // both false, so isCloseMike stays false and the current mike state decides
                    // below; if that state is 1 the micro is closed.
                    isCloseMike =
                        if (voiceSortBean.isCloseMikeSeat) voiceSortBean.isCloseMikeSeat else voiceSortBean.isCloseMike
                    break
                }
            }
            if (isCloseMike) {
                LiveVoiceLinkerManager.instance.closeMicro()
            } else {
                if (LiveVoiceLinkerManager.instance.getCurrUserMikeState() == 1) {
                    //关闭麦克风
                    LiveVoiceLinkerManager.instance.closeMicro()
                } else {
                    //打开麦克风
                    LiveVoiceLinkerManager.instance.openMicro()
                }
            }
            showBlindDateRelationSelectDialog(seatNum)
            //房间打开了盲恋功能，上麦或离开0号麦位
            if (seatNum == 0 || index == 0) {
                // Posted when either the target or the source seat is 0, for example moving from
                // index 0 to seatNum 4.
                EventBus.getDefault().post(
                    MoreWebLayoutJSInvokeEvent(
                        "roomfight",
                        1
                    )
                )
            }
            // Runs after every reply that gets past the force check above.
            saveRoomPrepareInfo(mContext)
        })
    }

    /**
     * The relation dialog appears only for seat 0, when stepInfo is present and its datingStep is
     * 2, and it is shown under a fixed fragment tag.
     */
    private fun showBlindDateRelationSelectDialog(seatNum: Int) {
        if (seatNum == 0) {
            val stepInfo = LiveVoiceIndicatorManager.instance.stepInfo
            if (stepInfo != null) {
                if (stepInfo.datingStep == 2) {
                    //弹选择关系的dialog
                    val blindDateRelationDialog: BaseDialog =
                        BlindDateRelationDialog.newInstance(0)
                    blindDateRelationDialog.show(
                        (mContext as BaseActivity).supportFragmentManager,
                        "BlindDateRelationDialog"
                    )
                }
            }
        }
    }

    /**
     * Cancels the dialog and shows the message on failure. On success for seat 0 it posts the
     * blind-date relation dismiss event and the room event.
     */
    fun downMickHandler(
        force: Boolean,
        operatorUid: Long,
        seatNum: Int
    ) {
        mRoomViewModel.linkerDownSeat(
            force,
            operatorUid,
            seatNum,
            LiveVoiceManager.instance.unRoomId
        ).observe(mContext as BaseActivity, Observer {
            (mContext as BaseActivity).cancelDialog()
            if (!it.succeed()) ToastUtil.showToast(it.msg)
            else {
                //0麦位使用：取消去关系选择dialog
                if (seatNum == 0) {
                    EventBus.getDefault()
                        .post(
                            DialogDismissEvent(
                                DialogDismissEvent.DialogType.BLIND_DATE_RELATION
                            )
                        )
                    //房间打开了盲恋功能，下麦0号麦位
                    EventBus.getDefault().post(
                        MoreWebLayoutJSInvokeEvent(
                            "roomfight",
                            1
                        )
                    )
                }
            }
            // Runs after both success and failure, since it sits outside the succeed check.
            LiveVoiceLinkerManager.instance.linkerDownAgoraHandle()

        })
    }


    /**
     * Asks for RECORD_AUDIO first, and a denial ends the call with no request. On success the
     * Agora up-seat handling runs before the microphone is set. Unlike linkerJumpSeat, the
     * microphone opens whenever the seat is not muted, without checking the current mike state.
     */
    @SuppressLint("CheckResult")
    fun lianLinkerHandler(isActive: Boolean, operatorUid: Long, seatNum: Int) {
        (mContext as AppCompatActivity).requestPermission(
            arrayOf(
                Manifest.permission.RECORD_AUDIO
            )
        ){
            if (!it) {
                return@requestPermission
            }
            val data = mRoomViewModel.linkerUpSeat(
                isActive,
                operatorUid, seatNum, LiveVoiceManager.instance.unRoomId
            )
            data.observe(mContext as BaseActivity, Observer {
                (mContext as BaseActivity).cancelDialog()
                if (!it.succeed()) {
                    ToastUtil.showToast(it.msg)
                    return@Observer
                }
                LiveVoiceLinkerManager.instance.linkerUpAgoraHandle("", 0)
                var isCloseMike = false
                for (voiceSortBean in LiveVoiceLinkerManager.instance.linkerList) {
                    //同一个麦位
                    if (voiceSortBean.index == seatNum) {
                        // Same check as in linkerJumpSeat: true if the seat is marked closed or
                        // the occupant's mike is closed.
                        isCloseMike =
                            if (voiceSortBean.isCloseMikeSeat) voiceSortBean.isCloseMikeSeat else voiceSortBean.isCloseMike
                        break
                    }
                }
                if (isCloseMike) {
                    LiveVoiceLinkerManager.instance.closeMicro()
                } else {
                    LiveVoiceLinkerManager.instance.openMicro()
                }
                showBlindDateRelationSelectDialog(seatNum)
                //房间打开了盲恋功能，上麦0号麦位
                if (seatNum == 0) {
                    // Here only seat 0 as the target triggers the event, since there is no source
                    // seat.
                    EventBus.getDefault().post(
                        MoreWebLayoutJSInvokeEvent(
                            "roomfight",
                            1
                        )
                    )
                }
                saveRoomPrepareInfo(mContext)
            })
        }
    }


    /**
     * @description: 取消排麦
     */
    fun linkerCancelSortMike() {
        // Shows fixed text on success and the server message on failure; no local queue state is
        // changed.
        mRoomViewModel.linkerCancelSortMike(
            LiveVoiceManager.instance.unRoomId
        )
            .observe(mContext as BaseActivity, Observer {
                if (it.succeed()) {
                    ToastUtil.showToast("已取消排麦")
                } else {
                    ToastUtil.showToast(it.msg)
                }
            })

    }

    /**
     * Needs builder() to have set the lateinit fields first. The dialog's click lambda gets the
     * row code and passes it with mItemData to clickItem, and the dialog is stored in
     * clickHandlerDialog.
     */
    fun show() {
        clickHandlerDialog =
            BaseItemAnyLayerDialog.showDialog(
                mContext, mTitle, mHandlerList
            ) {
                clickItem(it, mItemData)
            }
    }

    /**
     * Holds the last dialog opened by show(); nothing in this class closes it or clears it.
     */
    var clickHandlerDialog: BaseItemAnyLayerDialog? = null
}
