/*
 * Renders one voice-room seat tile: the constructor picks one of several layouts from a styled
 * role attribute, and showSeatData then draws a VoiceLinkerItemBean as a locked, empty, boss or
 * occupied seat. showSeatData stores the bean in currSeatData, and every later callback reads it,
 * so indicator-manager updates only affect the seat once showSeatData has run. The dating parts
 * (crown, relation label, help button, hiding seats other than 2 and 5) change visibility for
 * BLIND_DATE_USER only, and are driven both from showSeatData and from the listener registered
 * with LiveVoiceIndicatorManager. A speaking cue either shows a remote animation for a set
 * duration, hidden later by a posted Runnable, or pulses the DynamicView.
 */
package os.imlive.miyin.ui.live.widget.voice

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.facebook.drawee.view.SimpleDraweeView

import java.io.File

import app.image.GlideLoader

import os.imlive.framework.view.DynamicView
import os.imlive.framework.view.shape.widget.HImageView
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.miyin.R
import os.imlive.miyin.data.im.payload.live.RoomDatingRelationSelect
import os.imlive.miyin.data.model.DatingInfo
import os.imlive.miyin.data.model.UserBase
import os.imlive.miyin.data.model.manager.UserManager
import os.imlive.miyin.kt.checkPermission
import os.imlive.miyin.kt.dp
import os.imlive.miyin.kt.getString
import os.imlive.miyin.kt.load
import os.imlive.miyin.loader.ImageLoader
import os.imlive.miyin.loader.ResourceLoader
import os.imlive.miyin.loader.WebpDownLoader
import os.imlive.miyin.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.miyin.ui.live.manager.LiveVoiceIndicatorManager
import os.imlive.miyin.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.miyin.ui.live.manager.LiveVoiceManager
import os.imlive.miyin.ui.live.manager.LiveVoiceUserManager
import os.imlive.miyin.util.HideConfigUtil
import os.imlive.miyin.util.LogUtil
import os.imlive.miyin.util.NumberFormater

@SuppressLint("Recycle")
class LiveVoiceLinkerViewItem @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {


    /**
     * Nullable because findViewById returns null when the inflated layout has no view with this
     * id. The lazy lookup must first run after the constructor's inflate call.
     */
    val setNumTv: HTextView? by lazy {
        findViewById<HTextView>(R.id.setNumTv)
    }

    /**
     * Writes the seat index into the badge and marks it selected only for indexes 1 to 3
     * inclusive, so index 3 is selected and index 4 is not. A null bean leaves the badge
     * unchanged.
     */
    private fun setNumView(linkerDataItem: VoiceLinkerItemBean?) {
        linkerDataItem?.let {
            setNumTv?.text = it.index.toString()
            setNumTv?.isSelected = it.index in 1..3
        }
    }


    val tvHelp: TextView? by lazy { findViewById<TextView>(R.id.tvHelp) }
    val tvRealtionSelected: TextView? by lazy { findViewById<TextView>(R.id.tvRealtionSelected) }
    /**
     * Last bean passed to showSeatData. It is null until the first call, and the help click, the
     * listener callbacks and showVoiceAnim all read it.
     */
    private var currSeatData: VoiceLinkerItemBean? = null
    val ivCrown: ImageView? by lazy { findViewById<ImageView>(R.id.ivCrown) }

    /**
     * Role codes compared with the integer read from styleable index 1. Any value not listed here
     * selects the generic layout.
     */
    private var NORMAL = 0
    private val ANCHOR = 1
    private val MC = 2
    private val GUEAT = 3
    private val BLIND_DATE_USER = 4
    private val PK = 5
    private val PK_ANCHOR = 6

    /**
     * Read from styleable index 0. Only used to choose the pulse value in showVoiceAnim.
     */
    private var isAnchorRole = false
    private var userRole: Int
    /**
     * True while a remote speaking animation is on screen. Runnable r clears it, so the next
     * showVoiceAnim call loads the animation again.
     */
    private var isStartVoiceAnim = false

    /**
     * The add and remove calls all pass this same instance, so each removal matches an earlier
     * registration.
     */
    val listener =
        object : LiveVoiceIndicatorManager.OnRoomStateChangeListener {
            // Visibility and the dating user are updated first, then the crown and the label,
            // which read the same currSeatData.
            override fun onStateChange(info: DatingInfo) {
                visibleWithDatingInfo(info, currSeatData)
                setCrownVisible(info)
                setRelationLabelVisible(info)
            }

            override fun onSwitchStateChange(isSwitchOn: Boolean,) {
                updateHelpTvVisible(isSwitchOn)
            }

            override fun onRelationSelected(
                isSelected: Boolean,
                select: RoomDatingRelationSelect?
            ) {
                updateRelationSelected(isSelected, select)
            }

        }


    init {
        // Attributes are read by position in the styleable array: index 0 is the anchor flag and
        // index 1 is the role.
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.LiveVoiceLinkerViewItem)
        isAnchorRole = array.getBoolean(0, false)
        userRole = array.getInt(1, NORMAL)
        // For example, userRole 4 inflates view_voice_linker_item_user, while an unlisted value
        // such as 7 inflates view_voice_linker_item.
        val resId: Int = when (userRole) {
            ANCHOR -> R.layout.view_voice_linker_item_anchor
            MC -> R.layout.view_voice_linker_item_master
            GUEAT -> R.layout.view_voice_linker_item_boss
            BLIND_DATE_USER -> R.layout.view_voice_linker_item_user
            PK -> R.layout.view_voice_linker_item_pk
            PK_ANCHOR -> R.layout.view_voice_linker_item_pk_anchor
            else -> R.layout.view_voice_linker_item
        }
        // Attaches the chosen layout as children of this view, and every findViewById in this
        // class depends on it.
        inflate(context, resId, this)
        // Registration happens at construction, after inflation so the callbacks find the
        // views. The removal is in onDetachedFromWindow, and onAttachedToWindow registers again.
        LiveVoiceIndicatorManager.getInstance().addOnRoomStateChangeListener(listener)
        // Releases the TypedArray once both values have been read. Nothing reads from it
        // afterwards.
        array.recycle()
        // Only acts when the seat has data and a user. It stores that user in LiveVoiceUserManager
        // and then, only when the context is LiveVoiceRoomActivity, calls clickUser on its
        // fragment.
        tvHelp?.setOnClickListener {
            currSeatData?.let {
                it.user?.let { user ->
                    LiveVoiceUserManager.getInstance().user = user
                    if (context is LiveVoiceRoomActivity) {
                        context.fragment?.clickUser()
                    }
                }
            }
        }
    }

    /**
     * Visibility and text of the relation label for the dating role. Every path outside the
     * selected-with-name case resets the text to the selecting caption.
     */
    private fun updateRelationSelected(isSelected: Boolean, select: RoomDatingRelationSelect?) {
        if (BLIND_DATE_USER == userRole) {
            val is2Or5Seat = currSeatData?.index == 2 || currSeatData?.index == 5
            LogUtil.e(
                "servicefa",
                "currSeatData?.index=${currSeatData?.index} is2Or5Seat=${is2Or5Seat}"
            )
            // When a relation is selected and select is given, the label shows on seats 2 and 5.
            // The text is replaced only when the side's name is non-empty: seat 2 uses the left
            // name and seat 5 the right. The name is also pushed back into the indicator manager.
            if (isSelected) {
                if (select != null) {
                    tvRealtionSelected?.visibility = if (is2Or5Seat) View.VISIBLE else View.GONE
                    if (currSeatData?.index == 2) {
                        val leftRelationName = select.leftRelationName
                        // With an empty name the label keeps whatever text it had before, but its
                        // visibility has still been updated above.
                        if (leftRelationName.isNullOrEmpty().not()) {
                            tvRealtionSelected?.text = String.format(
                                getString(R.string.blinddate_relation_selected),
                                leftRelationName
                            )
                            LiveVoiceIndicatorManager.getInstance()
                                .updateLeftRelationName(leftRelationName)
                        }
                    } else if (currSeatData?.index == 5) {
                        val rightRelationName = select.rightRelationName
                        if (rightRelationName.isNullOrEmpty().not()) {
                            tvRealtionSelected?.text = String.format(
                                getString(R.string.blinddate_relation_selected),
                                rightRelationName
                            )
                            LiveVoiceIndicatorManager.getInstance()
                                .updateRightRelationName(rightRelationName)
                        }
                    }
                } else {
                    // Selected but with no selection payload: seats 2 and 5 show the selecting
                    // caption.
                    tvRealtionSelected?.visibility = if (is2Or5Seat) View.VISIBLE else View.GONE
                    tvRealtionSelected?.text = getString(R.string.blinddate_relation_selecting)
                }
            } else {
                // Not selected: the label is hidden, and its text is reset so the next time it
                // shows it starts from the selecting caption.
                tvRealtionSelected?.visibility = View.GONE
                tvRealtionSelected?.text = getString(R.string.blinddate_relation_selecting)
            }

        } else {
            tvRealtionSelected?.visibility = View.GONE
            tvRealtionSelected?.text = getString(R.string.blinddate_relation_selecting)
        }
    }

    /**
     * The default argument reads the manager's current switch state, so showUserSeatView can call
     * this without one.
     */
    private fun updateHelpTvVisible(
        isSwitchOn: Boolean = LiveVoiceIndicatorManager.getInstance().switchState,
    ) {
        if (BLIND_DATE_USER == userRole) {
            val isMine =
                (currSeatData?.user != null && currSeatData?.user!!.uid == UserManager.getInstance().myUid)
            val isCouple = (currSeatData?.coupleUid ?: 0L) > 0L
            // Shown only when all three hold: the seat user is not the current user, the switch is
            // on, and coupleUid is above 0. A seat with coupleUid 0 always hides the help view.
            // Other roles leave it untouched.
            tvHelp?.visibility = if (isMine || false == isSwitchOn || isCouple.not()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    /**
     * Screen coordinates of the avatar view, with x at index 0 and y at index 1. A new array is
     * made on each read.
     */
    val userImageLocal: IntArray
        get() {
            val location = IntArray(2)
            findViewById<ImageView>(R.id.headImg).getLocationOnScreen(location)
            return location
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing before adding keeps this registration and the constructor's one from stacking
        // if the manager keeps duplicates.
        LiveVoiceIndicatorManager.getInstance().removeRoomStateChangeListener(listener)
        LiveVoiceIndicatorManager.getInstance().addOnRoomStateChangeListener(listener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After detaching, the view gets no state callbacks until it is attached again.
        LiveVoiceIndicatorManager.getInstance().removeRoomStateChangeListener(listener)
    }


    fun showVoiceAnim(animation: RoomDynamicAnimation?) {
        // No seat data or an empty seat means no speaking cue at all.
        if (null == currSeatData || currSeatData!!.isNoneSeat) {
            return
        }
        // With a URL, the remote animation replaces the pulse view. The first call loads it; calls
        // made while it is running only cancel the pending hide and post it again. For example,
        // with a duration of 3000 ms and a second call at 2000 ms, the animation hides at 5000 ms
        // without reloading.
        if (null != animation && animation.url.isNullOrEmpty().not()) {
            findViewById<SimpleDraweeView>(R.id.dynamicAnimation).visibility = VISIBLE
            val dynamicImg = findViewById<DynamicView>(R.id.dynamicImg)
            dynamicImg?.visibility = INVISIBLE
            if (!isStartVoiceAnim) {
                load(findViewById<SimpleDraweeView>(R.id.dynamicAnimation), animation.url)
                isStartVoiceAnim = true
            } else {
                cancelRunnable()
            }
            postDelay(animation.duration)
        } else {
            findViewById<SimpleDraweeView>(R.id.dynamicAnimation).visibility = INVISIBLE
            val dynamicImg = findViewById<DynamicView>(R.id.dynamicImg)
            dynamicImg?.visibility = VISIBLE
            // Without a URL the DynamicView pulses. 35f is passed instead of 32f only when
            // isAnchorRole is set and the role is ANCHOR.
            findViewById<DynamicView>(R.id.dynamicImg)?.animate(
                true,
                if (isAnchorRole && ANCHOR == userRole) 35f else 32f,
                9.5f
            )
        }
    }

    private fun cancelRunnable() {
        removeCallbacks(r)
    }

    /**
     * Runs after the animation duration. It hides the remote animation and clears the flag, so the
     * next trigger loads it again.
     */
    val r = Runnable {
        findViewById<SimpleDraweeView>(R.id.dynamicAnimation)?.visibility = INVISIBLE
        isStartVoiceAnim = false
    }

    private fun postDelay(duration: Long) {
        postDelayed(r, duration)
    }

    fun showSeatData(seatData: VoiceLinkerItemBean) {
        // Stored first, because the crown, label, visibility and help checks below all read
        // currSeatData.
        currSeatData = seatData
        val stepInfo = LiveVoiceIndicatorManager.getInstance().stepInfo
        setCrownVisible(stepInfo)
        // At datingStep 2, seats 2 and 5 show the dating info's user instead of the bean, and the
        // lock, empty and user views are skipped by the early return.
        if (stepInfo != null && stepInfo.datingStep == 2) {
            if (seatData.index == 2 || seatData.index == 5) {
                visibleWithDatingInfo(stepInfo, seatData)
                setRelationLabelVisible(stepInfo)
                return
            }
        }
        // A locked seat takes precedence over an empty one, so a seat that is both locked and
        // empty shows the lock.
        if (seatData.isLockSeat) {
            showLockSeatView(seatData)
        } else {
            if (seatData.isNoneSeat) {
                showEmptySeatView(seatData)
            } else {
                showUserSeatView(seatData)
            }
        }
    }

    /**
     * The crown shows only for BLIND_DATE_USER at step 1 or 2 on seat 2 or 5, and only when
     * heartbeatValue or coupleUid is above 0. A null stepInfo counts as step 0 and hides it. Seat
     * 2 and seat 5 use different images.
     */
    private fun setCrownVisible(stepInfo: DatingInfo?) {
        if (BLIND_DATE_USER == userRole) {
            val step = stepInfo?.datingStep ?: 0
            if (step == 1 || step == 2) {
                val index = currSeatData?.index ?: -1
                if (index == 2 || index == 5
                ) {
                    val isMutual = (stepInfo?.heartbeatValue
                        ?: 0L) > 0L || (currSeatData?.coupleUid ?: 0L) > 0L
                    if (isMutual.not()) {
                        ivCrown?.visibility = GONE
                    } else {
                        ivCrown?.visibility = VISIBLE
                        ivCrown?.setImageResource(
                            if (index == 2) R.mipmap.ic_crown_user_seat2 else R.mipmap.ic_crown_user_seat5
                        )
                    }
                } else {
                    ivCrown?.visibility = GONE
                }
            } else {
                ivCrown?.visibility = GONE
            }

        } else {
            ivCrown?.visibility = GONE
        }
    }

    /**
     * At datingStep 2, seat 2 shows the left relation name and seat 5 the right one. Either falls
     * back to the selecting caption when the name is empty. Every other seat, step or role hides
     * the label.
     */
    private fun setRelationLabelVisible(info: DatingInfo) {
        if (BLIND_DATE_USER == userRole) {
            if (info.datingStep == 2) {
                val mIndex = currSeatData?.index ?: -1
                when (mIndex) {
                    2 -> {
                        tvRealtionSelected?.visibility = View.VISIBLE
                        val leftRelationName = info.leftRelationName
                        val relationName = if (leftRelationName.isNullOrEmpty().not()) {
                            String.format(
                                getString(R.string.blinddate_relation_selected),
                                leftRelationName
                            )
                        } else getString(R.string.blinddate_relation_selecting)
                        tvRealtionSelected?.text = relationName
                    }

                    5 -> {
                        tvRealtionSelected?.visibility = View.VISIBLE
                        val rightRelationName = info.rightRelationName
                        val relationName = if (rightRelationName.isNullOrEmpty().not()) {
                            String.format(
                                getString(R.string.blinddate_relation_selected),
                                rightRelationName
                            )
                        } else getString(R.string.blinddate_relation_selecting)
                        tvRealtionSelected?.text = relationName
                    }
                    else -> {
                        tvRealtionSelected?.visibility = View.GONE
                    }
                }

            } else {
                tvRealtionSelected?.visibility = View.GONE
            }
        } else {
            tvRealtionSelected?.visibility = View.GONE
        }
    }

    /**
     * Compares the seat user's uid with both dating uids, using 0 for any that is missing. A seat
     * with no user therefore matches when either dating side has no user.
     */
    private fun isUserVisible(info: DatingInfo?): Boolean {
        val uid = currSeatData?.user?.uid ?: 0L
        val leftUid = info?.leftUser?.uid ?: 0L
        val rightUid = info?.rightUser?.uid ?: 0L
        return uid == leftUid || uid == rightUid
    }

    private fun visibleWithDatingInfo(
        info: DatingInfo,
        linkerDataItem: VoiceLinkerItemBean?
    ) {
        // At step 2 only seats 2 and 5 stay visible, each filled with the left or right user, and
        // all other seats are hidden. Any other step makes the tile visible again. Roles other
        // than BLIND_DATE_USER are not touched here.
        if (BLIND_DATE_USER == userRole) {
            if (info.datingStep == 2) {
                val index = linkerDataItem?.index ?: -1
                when (index) {
                    2 -> {
                        visibility = View.VISIBLE
                        setUserInfo(info.leftUser, linkerDataItem)
                    }

                    5 -> {
                        visibility = View.VISIBLE
                        setUserInfo(info.rightUser, linkerDataItem)
                    }
                    else -> {
                        visibility = View.GONE
                    }
                }
            } else {
                visibility = VISIBLE
            }
        }
    }


    /**
     * 展示用户信息
     */
    private fun showUserSeatView(linkerDataItem: VoiceLinkerItemBean) {
        // Requires the context to be LiveVoiceRoomActivity, and skips all rendering once that
        // activity is destroyed.
        if ((context as LiveVoiceRoomActivity).isDestroyed) {
            return
        }
        setUserInfo(linkerDataItem.user, currSeatData)
        // Name width cap: 38dp for the dating role and 45dp otherwise. setNameTvWidth applies it
        // only to roles MC through BLIND_DATE_USER.
        val margin = if (BLIND_DATE_USER == userRole) {
            dp(38)
        } else {
            dp(45)
        }
        setNameTvWidth(margin)
        findViewById<TextView>(R.id.setNameTv).setTextColor(Color.parseColor("#FFFFFF"))
        // Later assignments override earlier ones. The value starts visible only in roomMode 0
        // with seatValueShow on; PK then forces it visible and PK_ANCHOR forces it hidden; the
        // hide config overrides both. For example, a PK seat with roomMikeCount set ends up
        // invisible.
        val isShowValue =
            LiveVoiceManager.getInstance().roomMode == 0 && LiveVoiceLinkerManager.getInstance().seatValueShow
        findViewById<TextView>(R.id.setLoveTv).visibility = if (isShowValue) View.VISIBLE else View.INVISIBLE
        if (userRole == PK) {
            findViewById<TextView>(R.id.setLoveTv).visibility = View.VISIBLE
        }
        if (userRole == PK_ANCHOR) {
            findViewById<TextView>(R.id.setLoveTv).visibility = View.INVISIBLE
        }
        NumberFormater.thousandFormatNumber(
            linkerDataItem.value.toDouble(),
            findViewById(R.id.setLoveTv)
        )
        if (HideConfigUtil.getInstance().roomMikeCount) {
            findViewById<TextView>(R.id.setLoveTv).visibility = INVISIBLE
        }
        // The badge is visible only when roomMode is not 1 and the user has an iconUrl. The load
        // below runs either way.
        findViewById<ImageView>(R.id.iconUrlImg).visibility = if (LiveVoiceManager.getInstance().roomMode != 1
            && linkerDataItem.user?.iconUrl.isNullOrEmpty().not()
        ) {
            VISIBLE
        } else {
            GONE
        }
        ImageLoader.load(
            context, linkerDataItem.user?.iconUrl,
            findViewById<ImageView>(R.id.iconUrlImg)
        )
        // Runs after setUserInfo, so a heartbeat crown replaces any headwear on the same frame
        // view. It uses the remote crown URL when present, otherwise the bundled crown image.
        if (linkerDataItem.heartbeatCrown) {
            val imgView = findViewById<SimpleDraweeView>(R.id.headFrameImg)
            imgView.visibility = VISIBLE
            if (linkerDataItem.heartbeatCrownUrl != null) {
                ImageLoader.loadRect(
                    context, linkerDataItem.heartbeatCrownUrl,
                    findViewById(R.id.headFrameImg)
                )
            } else {
                GlideLoader.loadResourceId(
                    context,
                    R.mipmap.icon_seat_crown,
                    findViewById(R.id.headFrameImg)
                )
            }
        }
        // The mute icon shows when either the seat's microphone or the user's microphone is
        // closed.
        if (linkerDataItem.isCloseMikeSeat) {
            findViewById<ImageView>(R.id.muteVoiceImg).visibility = View.VISIBLE
        } else {
            if (linkerDataItem.isCloseMike) {
                findViewById<ImageView>(R.id.muteVoiceImg).visibility = View.VISIBLE
            } else {
                findViewById<ImageView>(R.id.muteVoiceImg).visibility = View.INVISIBLE
            }
        }
        // The same views are reused across seat states, so the lock, add and boss visuals left by
        // an earlier render are hidden here.
        findViewById<HImageView>(R.id.bossImg).visibility = View.GONE
        findViewById<HImageView>(R.id.bgImg).visibility = View.GONE
        findViewById<HImageView>(R.id.addImg).visibility = View.GONE
        // Re-evaluates the help view for the new occupant using the manager's current switch
        // state.
        updateHelpTvVisible()
    }

    /**
     * 更新用户信息
     */
    private fun setUserInfo(user: UserBase?, linkerDataItem: VoiceLinkerItemBean?) {
        // Skips everything only for a destroyed Activity context; a context that is not an
        // Activity proceeds.
        if (!((context is Activity) && (context as Activity).isDestroyed)) {
            if (user?.headwearUrl.isNullOrEmpty()) {
                findViewById<SimpleDraweeView>(R.id.headFrameImg).visibility = INVISIBLE
            } else {
                findViewById<SimpleDraweeView>(R.id.headFrameImg).visibility = VISIBLE
                var headwearUrl = user?.headwearUrl ?: ""
                val path = ResourceLoader.getFilePath(user?.headwearUrl)
                if (context.checkPermission(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    if (File(path).exists()) {
                        headwearUrl = "file://" + path
                    } else {
                        if (user?.headwearUrl != null && user.headwearUrl.startsWith("http")) {
                            val downLoader = WebpDownLoader()
                            downLoader.download(user?.headwearUrl)
                        }
                    }
                }
                // headwearUrlMap is keyed by seat index and remembers the last headwear per seat.
                // When the same URL is already recorded, it reloads only if the frame's controller
                // has no animatable, so a running animation is not restarted. A different URL is
                // loaded and recorded.
                val headwearMap = LiveVoiceManager.getInstance().headwearUrlMap
                if (linkerDataItem != null && headwearMap.containsKey(linkerDataItem.index)) {
                    val bean: String? = headwearMap.get(linkerDataItem.index)
                    if (user?.headwearUrl == bean) {
                        val controller =
                            findViewById<SimpleDraweeView>(R.id.headFrameImg).controller
                        if (controller?.animatable == null) {
                            load(findViewById<SimpleDraweeView>(R.id.headFrameImg), headwearUrl)
                        }
                    } else {
                        load(findViewById<SimpleDraweeView>(R.id.headFrameImg), headwearUrl)
                        headwearMap.put(
                            linkerDataItem.index,
                            if (user?.headwearUrl == null) "" else user.headwearUrl
                        )
                    }
                } else {
                    // No entry for this seat yet: load the frame and record the URL, but only when
                    // a bean was given.
                    load(findViewById<SimpleDraweeView>(R.id.headFrameImg), headwearUrl)
                    linkerDataItem?.let {
                        headwearMap.put(
                            it.index,
                            if (user?.headwearUrl == null) "" else user.headwearUrl
                        )
                    }
                }
            }
            // The avatar, name and number badge are updated whether or not there is headwear.
            findViewById<ImageView>(R.id.headImg).visibility = VISIBLE
            ImageLoader.loadCircle(
                context,
                user?.avatar,
                findViewById(R.id.headImg),
                R.drawable.comm_head_round
            )
            findViewById<TextView>(R.id.setNameTv).text = user?.name
            setNumView(linkerDataItem)
        }
    }

    /**
     * 展示锁定麦位内容
     */
    private fun showLockSeatView(linkerDataItem: VoiceLinkerItemBean) {
        // Shows the lock icon on the shared add view and clears every occupant visual.
        findViewById<HImageView>(R.id.bgImg).visibility = View.VISIBLE
        findViewById<HImageView>(R.id.addImg).visibility = View.VISIBLE
        findViewById<HImageView>(R.id.addImg).setImageResource(R.drawable.ic_live_voice_linker_lock)
        findViewById<ImageView>(R.id.iconUrlImg).visibility = GONE
        if (BLIND_DATE_USER == userRole) tvHelp?.visibility = View.GONE
        findViewById<HImageView>(R.id.bossImg).visibility = View.GONE
        findViewById<SimpleDraweeView>(R.id.headFrameImg).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.headImg).visibility = View.INVISIBLE
        if (linkerDataItem.isCloseMikeSeat) {
            findViewById<ImageView>(R.id.muteVoiceImg).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.muteVoiceImg).visibility = View.INVISIBLE
        }
        // Generic, anchor and PK roles label the seat with its index and the suffix. The other
        // roles show the number badge and the fixed caption instead, with a width cap of 48dp for
        // the dating role and 50dp otherwise.
        if (userRole == NORMAL || userRole == ANCHOR || userRole == PK || userRole == PK_ANCHOR) {
            findViewById<TextView>(R.id.setNameTv).text = "${linkerDataItem.index}号位"
        } else {
            setNumView(linkerDataItem)
            findViewById<TextView>(R.id.setNameTv).text = "虚位以待"
            val margin = if (BLIND_DATE_USER == userRole) {
                dp(48)
            } else {
                dp(50)
            }
            setNameTvWidth(margin)
        }
        findViewById<TextView>(R.id.setNameTv).setTextColor(Color.parseColor("#FFFFFF"))
        findViewById<TextView>(R.id.setLoveTv).visibility = View.INVISIBLE
        findViewById<DynamicView>(R.id.dynamicImg).visibility = View.INVISIBLE
    }

    /**
     * 展示空闲麦位信息
     */
    private fun showEmptySeatView(linkerDataItem: VoiceLinkerItemBean) {
        // For every role except PK, seat index 8 is drawn as the boss seat instead of a plain
        // empty one.
        if (BLIND_DATE_USER == userRole) tvHelp?.visibility = View.GONE
        if (linkerDataItem.index == 8 && userRole != PK) {
            showBossSeatView(linkerDataItem)
        } else {
            findViewById<HImageView>(R.id.bgImg).visibility = View.VISIBLE
            // The add icon is hidden when roomMode is 1, but the seat background still shows.
            if (LiveVoiceManager.getInstance().roomMode != 1) {
                findViewById<HImageView>(R.id.addImg).visibility = View.VISIBLE
            } else {
                findViewById<HImageView>(R.id.addImg).visibility = View.GONE
            }
            findViewById<HImageView>(R.id.addImg).setImageResource(R.drawable.ic_live_voice_linker_add)
            findViewById<ImageView>(R.id.iconUrlImg).visibility = GONE
            findViewById<HImageView>(R.id.bossImg).visibility = View.GONE
            findViewById<SimpleDraweeView>(R.id.headFrameImg).visibility = View.INVISIBLE
            findViewById<ImageView>(R.id.headImg).visibility = View.INVISIBLE
            if (linkerDataItem.isCloseMikeSeat) {
                findViewById<ImageView>(R.id.muteVoiceImg).visibility = View.VISIBLE
            } else {
                findViewById<ImageView>(R.id.muteVoiceImg).visibility = View.INVISIBLE
            }
            if (userRole == NORMAL || userRole == ANCHOR || userRole == PK || userRole == PK_ANCHOR) {
                findViewById<TextView>(R.id.setNameTv).text = "${linkerDataItem.index}号位"
            } else {
                setNumView(linkerDataItem)
                findViewById<TextView>(R.id.setNameTv).text = "虚位以待"
                val margin = if (BLIND_DATE_USER == userRole) {
                    dp(48)
                } else {
                    dp(50)
                }
                setNameTvWidth(margin)
            }
            findViewById<TextView>(R.id.setNameTv).setTextColor(Color.parseColor("#FFFFFF"))
            findViewById<TextView>(R.id.setLoveTv).visibility = View.INVISIBLE
            findViewById<DynamicView>(R.id.dynamicImg).visibility = View.INVISIBLE
        }
    }

    /**
     * 展示老板麦位信息
     */
    private fun showBossSeatView(linkerDataItem: VoiceLinkerItemBean) {
        // Boss seat: its own image, the fixed caption, and a text color different from the white
        // used for the other states.
        findViewById<HImageView>(R.id.bossImg).visibility = View.VISIBLE
        findViewById<HImageView>(R.id.bgImg).visibility = View.GONE
        findViewById<HImageView>(R.id.addImg).visibility = View.GONE
        findViewById<SimpleDraweeView>(R.id.headFrameImg).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.headImg).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.iconUrlImg).visibility = View.GONE
        if (linkerDataItem.isCloseMikeSeat) {
            findViewById<ImageView>(R.id.muteVoiceImg).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.muteVoiceImg).visibility = View.INVISIBLE
        }
        findViewById<TextView>(R.id.setNameTv).text = "点击上座"
        findViewById<TextView>(R.id.setNameTv).setTextColor(Color.parseColor("#FFD707"))
        findViewById<TextView>(R.id.setLoveTv).visibility = View.INVISIBLE
        findViewById<DynamicView>(R.id.dynamicImg).visibility = View.INVISIBLE
    }

    private fun setNameTvWidth(width: Int) {
        // Only MC, GUEAT and BLIND_DATE_USER (codes 2 to 4) get a cap. Other roles keep the
        // layout's maximum width.
        if (MC <= userRole && userRole <= BLIND_DATE_USER) {
            findViewById<TextView>(R.id.setNameTv).maxWidth = width
        }
    }

    fun changeHeadwear(linkerDataItem: VoiceLinkerItemBean) {
        // Acts only when heartbeatCrown is set. A false flag leaves the frame as it was and does
        // not restore the headwear.
        if (linkerDataItem.heartbeatCrown) {
            val imgView = findViewById<SimpleDraweeView>(R.id.headFrameImg)
            imgView.visibility = VISIBLE
            if (linkerDataItem.heartbeatCrownUrl != null) {
                ImageLoader.loadRect(
                    context, linkerDataItem.heartbeatCrownUrl,
                    findViewById(R.id.headFrameImg)
                )
            } else {
                GlideLoader.loadResourceId(
                    context,
                    R.mipmap.icon_seat_crown,
                    findViewById(R.id.headFrameImg)
                )
            }
        }
    }
}
