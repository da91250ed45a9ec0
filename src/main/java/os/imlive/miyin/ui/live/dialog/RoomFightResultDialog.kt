/*
 * Shows the result of a red-versus-blue room fight, built from a RoomFightEndIM passed in as a
 * Parcelable argument. newInstance stores the message, onCreate captures the host activity and
 * registers with EventBus, and onCreateDialog puts the lazily inflated view tree into a centered
 * window before calling initViewData. initViewData fills in the scores, the winner or tie views,
 * the progress bar and a two-page ViewPager2 whose tab labels stay in step through a page
 * callback. A matching DialogDismissEvent closes the dialog, and onDestroy unregisters from
 * EventBus.
 */
package os.imlive.miyin.ui.live.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.miyin.R
import os.imlive.miyin.data.im.payload.live.RoomFightEndIM
import os.imlive.miyin.data.im.payload.live.RoomFightPart
import os.imlive.miyin.data.model.event.DialogDismissEvent
import os.imlive.miyin.kt.color
import os.imlive.miyin.ui.live.adapter.ViewPager2CommonAdapter
import os.imlive.miyin.ui.live.fragment.RoomFightFightFragment
import os.imlive.miyin.ui.live.fragment.RoomFightRankFragment
import os.imlive.miyin.ui.live.widget.RoomFightResultProgressView
import os.imlive.miyin.ui.widget.dialog.BaseDialog
import os.imlive.miyin.util.DensityUtil
import com.luck.picture.lib.tools.ScreenUtils

/**
 * 直播间PK结果弹窗
 */
class RoomFightResultDialog : BaseDialog() {

    /**
     * Assigned in onCreate; rootView inflates with it and onCreateDialog dereferences it with !!,
     * so no view below may be touched before onCreate has run.
     */
    var fragmentActivity: FragmentActivity? = null

    /**
     * Inflated once on first access; every lazy view lookup below reads from this one tree.
     */
    private val rootView by lazy { View.inflate(fragmentActivity, R.layout.dialog_room_fight_result, null) }
    private val acivResult by lazy { rootView.findViewById<AppCompatImageView>(R.id.acivResult) }
    private val acivResultTie by lazy { rootView.findViewById<AppCompatImageView>(R.id.acivResultTie) }
    private val roomFightResultProgressView by lazy { rootView.findViewById<RoomFightResultProgressView>(R.id.roomFightResultProgressView) }
    private val actvRedScore by lazy { rootView.findViewById<AppCompatTextView>(R.id.actvRedScore) }
    private val actvBlueScore by lazy { rootView.findViewById<AppCompatTextView>(R.id.actvBlueScore) }
    private val actvResult by lazy { rootView.findViewById<AppCompatTextView>(R.id.actvResult) }
    private val actvResultTie by lazy { rootView.findViewById<AppCompatTextView>(R.id.actvResultTie) }

    private val actvFight by lazy { rootView.findViewById<AppCompatTextView>(R.id.actvFight) }
    private val htvFight by lazy { rootView.findViewById<HTextView>(R.id.htvFight) }
    private val actvRank by lazy { rootView.findViewById<AppCompatTextView>(R.id.actvRank) }
    private val htvRank by lazy { rootView.findViewById<HTextView>(R.id.htvRank) }
    private val vp2 by lazy { rootView.findViewById<ViewPager2>(R.id.vp2) }

    /**
     * Null when there are no arguments or nothing was stored under the key; initViewData then
     * dismisses.
     */
    private val roomFightEndIM by lazy { arguments?.getParcelable<RoomFightEndIM>("roomFightEndIM") }

    companion object {
        /**
         * The message may be null; it is stored under the same key that roomFightEndIM reads back.
         */
        fun newInstance(im: RoomFightEndIM?): RoomFightResultDialog {
            val args = Bundle()
            args.putParcelable("roomFightEndIM", im)
            val fragment = RoomFightResultDialog()
            fragment.arguments = args
            return fragment
        }
    }


    private fun initViewData() {
        if (roomFightEndIM == null) {
            dismiss()
            return
        }
        // Only narrows the nullable lazy value to a non-null local; the null case already returned
        // above.
        val item = roomFightEndIM ?: return

        actvFight.setOnClickListener {
            vp2.currentItem = 0
        }
        actvRank.setOnClickListener {
            vp2.currentItem = 1
        }

        // A winTeam equal to the NONE name means a tie, which shows the tie text and image and
        // hides the winner ones; any other value does the reverse.
        actvResult.visibility = if (RoomFightPart.NONE.name == item.winTeam) View.GONE else View.VISIBLE
        acivResult.visibility = if (RoomFightPart.NONE.name == item.winTeam) View.GONE else View.VISIBLE
        actvResultTie.visibility = if (RoomFightPart.NONE.name == item.winTeam) View.VISIBLE else View.GONE
        acivResultTie.visibility = if (RoomFightPart.NONE.name == item.winTeam) View.VISIBLE else View.GONE
        actvRedScore.text = item.redTeamTotal.toString()
        actvBlueScore.text = item.blueTeamTotal.toString()

        roomFightResultProgressView.run {
            this.setLeftNum(item.redTeamTotal)
            this.setRightNum(item.blueTeamTotal)
        }
        // Reads leftWidthRatio from the progress view, so it has to run after both set calls
        // above.
        updateResultTextIconLayout()

        vp2.adapter = ViewPager2CommonAdapter(
            childFragmentManager,
            lifecycle,
            listOf(RoomFightFightFragment.newInstance(item), RoomFightRankFragment.newInstance(item))
        )
        // Swipes and the tab clicks above both pass through this callback, so tab styling is only
        // applied here.
        vp2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                setCurrentTab(position)
            }
        })
        vp2.currentItem = 0
    }

    private fun setCurrentTab(tab: Int) {
        // The adapter holds two pages; any other position leaves the styling untouched.
        when (tab) {
            0 -> {
                actvFight.color(R.color.main_text_color)
                actvRank.color(R.color.ext_text_color_normal)
                htvFight.visibility = View.VISIBLE
                htvRank.visibility = View.INVISIBLE
            }
            1 -> {
                actvRank.color(R.color.main_text_color)
                actvFight.color(R.color.ext_text_color_normal)
                htvRank.visibility = View.VISIBLE
                htvFight.visibility = View.INVISIBLE
            }
        }
    }

    private fun updateResultTextIconLayout() {
        val rank = roomFightResultProgressView.leftWidthRatio
        // Matches the dialog width set in onCreateDialog, so the ratio maps onto the visible bar;
        // e.g. rank 0.25, width 1000px, 3px per dp gives an image margin of 250 + 18 = 268px.
        val width = ScreenUtils.getScreenWidth(fragmentActivity) - DensityUtil.dp2px(64)

        val layoutParams = acivResult.layoutParams as ConstraintLayout.LayoutParams
        // Below the midpoint the image is pushed 6dp right of the split, otherwise pulled 46dp
        // left; rank 0.75 at the numbers above gives 750 - 138 = 612px.
        layoutParams.marginStart = (rank * width - if (rank < 0.5) -DensityUtil.dp2px(6) else DensityUtil.dp2px(46)).toInt()
        acivResult.layoutParams = layoutParams

        val layoutParams2 = actvResult.layoutParams as ConstraintLayout.LayoutParams
        // The text uses +12dp and -36dp offsets around the same split point.
        layoutParams2.marginStart = (rank * width - if (rank < 0.5) -DensityUtil.dp2px(12) else DensityUtil.dp2px(36)).toInt()
        actvResult.layoutParams = layoutParams2
    }

    /**
     * Delivered on the main thread; only ROOM_FIGHT_RESULT events close this dialog, so events
     * aimed at other dialogs are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dialogDismiss(dialogDismissEvent: DialogDismissEvent) {
        if (dialogDismissEvent.dialogType == DialogDismissEvent.DialogType.ROOM_FIGHT_RESULT) {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentActivity = activity
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The !! relies on onCreate having set fragmentActivity, which it does before
        // onCreateDialog.
        val dialog = Dialog(fragmentActivity!!, R.style.Dialog)
        dialog.setContentView(rootView)
        // Screen width minus 64dp, the same width updateResultTextIconLayout positions against.
        val winMetrics = ScreenUtils.getScreenWidth(fragmentActivity) - DensityUtil.dp2px(64)
        dialog.window?.setLayout(winMetrics, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setGravity(Gravity.CENTER)
        // Views are filled before the dialog is returned, so the first frame already shows the
        // result.
        initViewData()
        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this the bus would keep a reference to the destroyed dialog and could still
        // deliver events to it.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
