/*
 * Shows a centered dialog that announces an anchor's level upgrade, using an AnchorLevelUpgradeIM
 * payload passed through the fragment arguments. newInstance stores the payload, and onCreate
 * captures the host activity. The lazily inflated views, the SVGA parser and onCreateDialog all
 * depend on that activity, so onCreate must run first. onCreateDialog sets the content view, sizes
 * the window and calls initViewData. initViewData binds the texts, level icon and star view, then
 * decodes a bundled SVGA background animation asynchronously, and tapping the confirm button
 * dismisses the dialog.
 */
package os.imlive.miyin.ui.live.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.image.GlideLoader
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.luck.picture.lib.tools.ScreenUtils
import java.net.MalformedURLException
import os.imlive.miyin.R
import os.imlive.miyin.data.im.payload.live.AnchorLevelUpgradeIM
import os.imlive.miyin.data.model.manager.UserManager
import os.imlive.miyin.ui.live.widget.AnchorLevelUpgradeStarView
import os.imlive.miyin.ui.widget.dialog.BaseDialog
import os.imlive.miyin.util.DensityUtil

class AnchorLevelUpgradeDialog : BaseDialog() {

    var fragmentActivity: FragmentActivity? = null
    /**
     * Inflated on first access with fragmentActivity as the context, so nothing here may be
     * touched before onCreate sets it. Every view lookup below resolves against this one root.
     */
    private val rootView by lazy { View.inflate(fragmentActivity, R.layout.dialog_anchor_level_upgrade, null) }
    private val actvSure by lazy { rootView.findViewById<AppCompatTextView>(R.id.actvSure) }
    private val actvNameMvp by lazy { rootView.findViewById<AppCompatTextView>(R.id.actvNameMvp) }
    private val actvAnchorName by lazy { rootView.findViewById<AppCompatTextView>(R.id.actvAnchorName) }
    private val actvLv by lazy { rootView.findViewById<AppCompatTextView>(R.id.actvLv) }
    private val actvLvName by lazy { rootView.findViewById<AppCompatTextView>(R.id.actvLvName) }
    private val acivLv by lazy { rootView.findViewById<AppCompatImageView>(R.id.acivLv) }
    private val mAnchorLevelUpgradeStarView by lazy { rootView.findViewById<AnchorLevelUpgradeStarView>(R.id.anchorLevelStarView) }
    private val svgaIvBg by lazy { rootView.findViewById<SVGAImageView>(R.id.svgaIvBg) }

    /**
     * Read once from the arguments. It is null if the dialog was built without newInstance, and
     * then initViewData skips all binding except the confirm button.
     */
    private val mAnchorLevelUpgradeIM by lazy { arguments?.getParcelable<AnchorLevelUpgradeIM>("anchorLevelUpgrade") }
    /**
     * Dereferences fragmentActivity, so it throws if first used before onCreate assigns it.
     */
    private val svgaParser by lazy { SVGAParser(fragmentActivity!!) }

    companion object {
        fun newInstance(anchorLevelUpgradeIM: AnchorLevelUpgradeIM): AnchorLevelUpgradeDialog {
            val args = Bundle()
            args.putParcelable("anchorLevelUpgrade", anchorLevelUpgradeIM)
            val fragment = AnchorLevelUpgradeDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept in a field so the lazy members and the asynchronous SVGA callback can reach the
        // host.
        fragmentActivity = activity
    }

    private fun initViewData() {
        actvSure.setOnClickListener {
            dismiss()
        }

        mAnchorLevelUpgradeIM?.let {
            // Compares uids to tell whether the viewer is the anchor who was upgraded.
            val selfFlag = it.anchorUid == UserManager.getInstance().myUid
            val params = actvAnchorName.layoutParams as ConstraintLayout.LayoutParams
            // For the viewer's own upgrade, the name is replaced by a fixed label and the start
            // margin drops to 0. Otherwise the anchor name is shown with a 5 dp gap.
            if (selfFlag) {
                params.marginStart = DensityUtil.dp2px(0)
                actvAnchorName.text = "你"
            } else {
                params.marginStart = DensityUtil.dp2px(5)
                actvAnchorName.text = it.anchorName
            }
            // Reassigning layoutParams makes the changed margin take effect.
            actvAnchorName.layoutParams = params

            mAnchorLevelUpgradeStarView.updateUI(it)

            GlideLoader.loadWithPlaceholder(fragmentActivity, it.levelLabel, acivLv)
            actvNameMvp.text = it.mvpName
            actvLvName.text = it.levelName
            // Puts the star count into the format placeholder of the string resource.
            actvLv.text = String.format(os.imlive.miyin.kt.getString(R.string.anchor_level_stars), it.starNum)

            try {
                // Decoding finishes asynchronously, possibly after the activity has gone away,
                // which is why onComplete checks its state before drawing.
                svgaParser.decodeFromAssets("svga/anchor_level_upgrade.svga", object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        // Only start the animation while the host activity is still alive
                        val activity: Activity? = fragmentActivity
                        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                            svgaIvBg.setImageDrawable(SVGADrawable(videoItem))
                            svgaIvBg.startAnimation()
                        }
                    }

                    override fun onError() {

                    }
                })
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Built on the host activity with the project Dialog style, so onCreate must already have
        // run.
        var dialog = Dialog(fragmentActivity!!, R.style.Dialog)
        dialog.setContentView(rootView)

        // The window takes the full screen width, and its height wraps the content.
        val w = ScreenUtils.getScreenWidth(fragmentActivity)

        dialog.window?.setLayout(w, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.window?.setDimAmount(0.6f)
        // Binding happens here, after rootView is attached to the dialog, and repeats each time
        // the dialog is created.
        initViewData()
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
