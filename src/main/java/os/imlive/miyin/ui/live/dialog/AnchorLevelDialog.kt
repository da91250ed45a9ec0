/*
 * Shows an anchor's level card as a bottom sheet and sends head or gift taps back to the room.
 * onCreateDialog reads the anchor id from the arguments, wires both taps, builds the window, and
 * starts the card request on the activity-scoped LiveViewModel. showLevel then fills the name,
 * level, tips, progress text, progress bar and images once a successful response arrives.
 */
package os.imlive.miyin.ui.live.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import os.imlive.miyin.R
import os.imlive.miyin.data.model.AnchorLevel
import os.imlive.miyin.ui.widget.dialog.BaseDialog
import os.imlive.miyin.util.DensityUtil
import os.imlive.miyin.vm.LiveViewModel

/**
 * The anchor's level card (/live/level/getCardInfo): head, name, level and the stream still
 * needed for the next level. Tapping the head opens his profile, "send gift" gives him a gift;
 * both go back to the room through AnchorLevelClickListener.
 */
class AnchorLevelDialog : BaseDialog() {

    companion object {
        fun newInstance(anchorId: Long): AnchorLevelDialog {
            return AnchorLevelDialog().apply {
                arguments = Bundle().apply { putLong("anchorId", anchorId) }
            }
        }
    }

    interface AnchorLevelClickListener {
        fun onSendGift(uid: Long)

        fun onUserClick(userId: Long)
    }

    private var anchorLevelClickListener: AnchorLevelClickListener? = null

    fun setAnchorLevelClickListener(listener: AnchorLevelClickListener?) {
        anchorLevelClickListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A dialog created without newInstance has no arguments, so it asks for anchor 0.
        val anchorId = arguments?.getLong("anchorId") ?: 0L
        val rootView = View.inflate(requireActivity(), R.layout.dialog_anchor_level, null)
        // Both taps pass the same anchorId and then dismiss. With no listener set, a tap only
        // closes the sheet.
        rootView.findViewById<View>(R.id.civ_head)!!.setOnClickListener {
            anchorLevelClickListener?.onUserClick(anchorId)
            dismiss()
        }
        rootView.findViewById<View>(R.id.tv_send_gift)!!.setOnClickListener {
            anchorLevelClickListener?.onSendGift(anchorId)
            dismiss()
        }
        val dialog = Dialog(requireActivity(), R.style.BottomDialog)
        dialog.setContentView(rootView)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.setLayout(DensityUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setGravity(Gravity.BOTTOM)

        // The ViewModel is scoped to the activity, so the room screen and this card share one
        // instance.
        val liveViewModel = ViewModelProvider(requireActivity()).get(LiveViewModel::class.java)
        // The observer is bound to this dialog fragment's lifecycle. A failed response, or one
        // without data, leaves the layout's default texts in place.
        liveViewModel.liveLevelGetCardInfo(anchorId).observe(this) {
            if (it.succeed() && it.data != null) {
                showLevel(rootView, it.data!!)
            }
        }
        return dialog
    }

    /**
     * Every view it fills must exist in dialog_anchor_level, or the !! throws
     * NullPointerException.
     */
    private fun showLevel(rootView: View, level: AnchorLevel) {
        rootView.findViewById<TextView>(R.id.tv_name)!!.text = level.name
        rootView.findViewById<TextView>(R.id.tv_level)!!.text = level.levelLabel
        rootView.findViewById<TextView>(R.id.tv_upgrade_tips)!!.text = level.upgradeTips
        rootView.findViewById<TextView>(R.id.tv_progress)!!.text = String.format(
            getString(R.string.anchor_level_progress_total), level.currStream.toString(), level.totalStream.toString()
        )
        // The bar is set only when totalStream is positive, which avoids dividing by zero.
        // Example: currStream 30 and totalStream 120 give 30/120*100 = 25. With totalStream 0 the
        // bar keeps its layout value.
        if (level.totalStream > 0) {
            rootView.findViewById<ProgressBar>(R.id.pb_level)!!.progress =
                (level.currStream.toFloat() / level.totalStream.toFloat() * 100).toInt()
        }
        // With a null or empty head URL, the layout's placeholder head stays.
        if (!level.head.isNullOrEmpty()) {
            Glide.with(this).load(level.head).into(rootView.findViewById<ImageView>(R.id.civ_head)!!)
        }
        if (!level.levelIcon.isNullOrEmpty()) {
            Glide.with(this).load(level.levelIcon).into(rootView.findViewById<ImageView>(R.id.iv_level)!!)
        }
    }
}
