/*
 * Bottom control bar for a voice room that toggles local playback mute and the current user's own
 * seat microphone. The state lives in the LiveVoiceLinkerManager and LiveVoiceManager singletons.
 * The view reads that state in updateUI and writes it after user actions. A listener registered at
 * construction calls updateUI or modifyMikeUI when the manager reports linker or mic changes, and
 * it is removed on detach. Mic toggles go through RoomViewModel.userOnOffVoiceClose, and its
 * result is observed against the hosting BaseActivity before the manager's openMicro or closeMicro
 * is called.
 */
package os.imlive.miyin.ui.live.widget.voice

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.image.ToastUtil
import android.widget.ImageView
import os.imlive.miyin.R
import os.imlive.miyin.data.model.manager.UserManager
import os.imlive.miyin.pusher.agora.AgoraVoiceRoomAgent
import os.imlive.miyin.ui.base.BaseActivity
import os.imlive.miyin.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.miyin.ui.live.manager.LiveVoiceLinkerManager.OnUserLinkerStateChangerListener
import os.imlive.miyin.ui.live.manager.LiveVoiceManager
import os.imlive.miyin.vm.RoomViewModel

class LiveVoiceLinkerBottomMenuView : ConstraintLayout {

    private val mikeImg by lazy { findViewById<ImageView>(R.id.mikeImg) }
    private val volumeImg by lazy { findViewById<ImageView>(R.id.volumeImg) }

    /**
     * Created directly by the view rather than through a ViewModelProvider, so it is not scoped to
     * the activity.
     */
    private val mRoomViewModel = RoomViewModel()

    /**
     * Kept in a field so the same object can be unregistered in onDetachedFromWindow.
     */
    private var listener: OnUserLinkerStateChangerListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        inflate(context, R.layout.view_voice_linker_bottom, this)

        // Linker and mic state changes redraw from the manager's current state, while a mute
        // change only swaps the mic icon to the value it is given.
        listener = object : OnUserLinkerStateChangerListener {
            override fun onLinkerStateChanger(state: Int) {
                updateUI()
            }

            override fun onMicroStateChanger(state: Int) {
                updateUI()
            }

            override fun onMicroModifyChanger(isMute: Boolean) {
                modifyMikeUI(isMute)
            }
        }

        listener?.let {
            LiveVoiceLinkerManager.getInstance().addLinkerStateChangerListener(it)
        }

        volumeImg.setOnClickListener(View.OnClickListener {
            volumeHandler()
        })

        mikeImg.setOnClickListener(View.OnClickListener {

            // While voicePush is set, mic toggling from the app is blocked with a toast; updateUI
            // also leaves the mic icon untouched in that case.
            if (LiveVoiceLinkerManager.getInstance().voicePush) {
                ToastUtil.show("您正在使用电脑助手，不能同时在APP操作")
                return@OnClickListener
            }

            mikeHandler()
        })

        // Draws the initial state after inflation, since no listener event has fired yet.
        updateUI()
    }

    /**
     * Flips the shared mute flag and the Agora local volume together so they stay in step, then
     * redraws the volume icon.
     */
    private fun volumeHandler() {
        if (LiveVoiceManager.getInstance().isMuteVolume) {
            AgoraVoiceRoomAgent.getInstance().setLocalVolumeMute(false)
            LiveVoiceManager.getInstance().isMuteVolume = false
        } else {
            AgoraVoiceRoomAgent.getInstance().setLocalVolumeMute(true)
            LiveVoiceManager.getInstance().isMuteVolume = true
        }
        updateUI()
    }

    /**
     * Toggles the current user's seat microphone. It requires the user to be in linkerList, the
     * seat not to be closed by an admin and a seat index other than -1, and each failed check ends
     * with a toast.
     */
    fun mikeHandler() {

        val linkerList: List<VoiceLinkerItemBean> = LiveVoiceLinkerManager.getInstance().linkerList
        // A user with no uid is matched as 0, so an entry is found only when its uid equals myUid.
        val myLinkerInfo = linkerList.find {
            (it.user?.uid ?: 0L) == UserManager.getInstance().myUid
        } ?: return ToastUtil.show("当前未上麦")

        if (myLinkerInfo.isCloseMikeSeat) {
            ToastUtil.show("当前麦位已被管理员闭麦，不可操作")
            return
        }

        val seatIndex = LiveVoiceLinkerManager.getInstance().getMySeatIndex()

        // A result of -1 from getMySeatIndex ends the toggle even if linkerList had a matching
        // entry.
        if (seatIndex == -1) {
            ToastUtil.show("当前未上麦")
            return
        }

        // Disabled until the server answers so repeated taps cannot send overlapping requests;
        // every result path below enables it again.
        mikeImg.setClickable(false)

        if (myLinkerInfo.isCloseMike) {

            // Turning the mic on first needs the identity check callback to pass true; a false
            // result only makes the button clickable again.
            context.checkIdentityAuth { id ->
                if (id) {

                    mRoomViewModel.userOnOffVoiceClose(
                        seatIndex,
                        false,
                        LiveVoiceManager.getInstance().getUnRoomId()
                    )
                        .observe(this@LiveVoiceLinkerBottomMenuView.getContext() as BaseActivity, Observer {

                            mikeImg.setClickable(true)

                            if (it.succeed()) {
                                // On success the local entry's close value is set before the
                                // manager opens the mic, so later reads of linkerList see the new
                                // value.
                                myLinkerInfo.close = 1
                                LiveVoiceLinkerManager.getInstance().openMicro()
                            } else {
                                ToastUtil.show(it.msg)
                            }
                        })
                } else {
                    mikeImg.setClickable(true)
                }
            }
        } else {
            // Turning the mic off skips the identity check.
            mRoomViewModel.userOnOffVoiceClose(
                seatIndex,
                true,
                LiveVoiceManager.getInstance().getUnRoomId()
            )
                .observe(this@LiveVoiceLinkerBottomMenuView.getContext() as BaseActivity, Observer {

                    mikeImg.setClickable(true)

                    if (it.succeed()) {
                        myLinkerInfo.close = 0
                        LiveVoiceLinkerManager.getInstance().closeMicro()
                    } else {
                        ToastUtil.show(it.msg)
                    }
                })
        }
    }

    /**
     * Called from the listener with the manager's mute value; it forces the icon visible whatever
     * currUserState is.
     */
    fun modifyMikeUI(isMute: Boolean) {
        mikeImg.visibility = View.VISIBLE
        mikeImg.setImageResource(if (isMute) R.drawable.ic_live_voice_mike_mute else R.drawable.ic_live_voice_mike)
    }

    /**
     * Unregisters the listener added in the constructor so the manager stops calling into a
     * detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val listener = this.listener
        if (listener != null) {
            LiveVoiceLinkerManager.getInstance().removeLinkerStateChangerListener(listener)
        }
    }

    /**
     * The mic icon is shown only when currUserState is 2, and it uses the muted image unless
     * currUserMikeState is 0. The volume icon always follows isMuteVolume.
     */
    fun updateUI() {

        if (!LiveVoiceLinkerManager.getInstance().voicePush) {
            if (LiveVoiceLinkerManager.getInstance().currUserState == 2) {
                mikeImg.visibility = View.VISIBLE
                if (LiveVoiceLinkerManager.getInstance().currUserMikeState == 0) {
                    mikeImg.setImageResource(R.drawable.ic_live_voice_mike)
                } else {
                    mikeImg.setImageResource(R.drawable.ic_live_voice_mike_mute)
                }
            } else {
                mikeImg.visibility = View.GONE
            }
        }

        if (LiveVoiceManager.getInstance().isMuteVolume) {
            volumeImg.setImageResource(R.drawable.ic_live_voice_volume_mute)
        } else {
            volumeImg.setImageResource(R.drawable.ic_live_voice_volume)
        }
    }
}
