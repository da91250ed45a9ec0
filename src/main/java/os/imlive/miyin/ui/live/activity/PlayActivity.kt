/*
 * Hosts one live-room fragment inside flContainer and lets a SlideView switch between the anchors
 * in anchorList. initVariables fills anchorList from the launch intent, using the list extra when
 * present and otherwise the single anchor. initViews then shows the room at mChoose and starts the
 * slide view with the listener below. When the user slides to another position, reEntryRoom runs
 * clearAll and shows the room again. The newIntent helpers write the extras under the keys that
 * initVariables reads.
 */
package os.imlive.miyin.ui.live.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import os.imlive.miyin.R
import os.imlive.miyin.data.model.Anchor
import os.imlive.miyin.data.model.GiftFunctionInfo
import os.imlive.miyin.ui.base.BaseActivity
import os.imlive.miyin.ui.live.fragment.BaseRoomFragment
import os.imlive.miyin.ui.live.widget.SlideView
import os.imlive.miyin.util.XStatusBarHelper

class PlayActivity : BaseActivity() {
    var anchor: Anchor? = null
    var type: Int = 0
    /**
     * The fragment currently in flContainer. It is null until assigned and after clearAll, and
     * getNowFragment throws while it is null.
     */
    var currentFragment: BaseRoomFragment? = null
    /**
     * Index into anchorList taken from the "position" extra, which defaults to 0. initViews needs
     * it to be below anchorList.size.
     */
    var mChoose = 0
    /**
     * Replaces the contents of flContainer with currentFragment. It does nothing while
     * currentFragment is null.
     */
    private fun showLiveRoomContainer(anchor: Anchor?, type: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        currentFragment?.let {
            transaction.replace(R.id.flContainer, it)
            // commitNow applies the replace synchronously, so the fragment is attached before this
            // method returns.
            transaction.commitNow()
        }
    }

    private val slide: SlideView? by lazy {
        findViewById<SlideView>(R.id.slide)
    }
    private val flContainer: FrameLayout? by lazy {
        findViewById<FrameLayout>(R.id.flContainer)
    }

    /**
     * 清除资源
     */
    fun clearAll() {
        // Lets the fragment release its own resources first, then removes it synchronously.
        // Dropping the reference keeps a later showLiveRoomContainer from re-adding the old
        // fragment.
        currentFragment?.clear()
        currentFragment?.let {
            supportFragmentManager.beginTransaction().remove(it).commitNow()
        }
        currentFragment = null
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_play
    }

    override fun initVariables(bundle: Bundle?) {
        mChoose = intent.getIntExtra("position", 0)
        anchor = intent.getParcelableExtra(ANCHOR)
        type = intent.getIntExtra(TYPE, 0)
        // Clearing first makes repeated calls rebuild the list, not append to it. If only the
        // anchor extra was sent, the list holds that one anchor and mChoose 0 points at it.
        val anchors = intent.getParcelableArrayListExtra<Anchor>("anchorList")
        anchorList.clear()
        if (anchors != null) {
            anchorList.addAll(anchors)
        } else anchor?.let { anchorList.add(it) }

    }

    /**
     * The !! throws NullPointerException when no room fragment is set, for example after clearAll.
     */
    fun getNowFragment(): BaseRoomFragment {
        return currentFragment!!
    }

    /**
     * Property initializers run when the object is constructed, so this list exists before
     * initVariables uses it, even though it is declared below.
     */
    var anchorList: ArrayList<Anchor> = ArrayList()

    override fun initViews() {
        // This branch runs when the intent carried a non-empty list or a single anchor. An mChoose
        // outside the list throws IndexOutOfBoundsException.
        if (anchorList.isNotEmpty()) {
            showLiveRoomContainer(anchorList[mChoose], type)
            slide?.init(flContainer, this, listener, mChoose, 0)
        } else {
            // This is reached only when the list extra was an empty list, or when both the list
            // and the anchor extras were missing.
            showLiveRoomContainer(anchor, type)
        }

    }

    override fun loadData() {
    }

    /**
     * Supplies the slide view with covers and a count from anchorList, and swaps rooms on
     * reEntryRoom. The other callbacks do nothing, and isLoading always reports false.
     */
    val listener = object : SlideView.SlideListener {

        override fun reLoad(position: Int) {
        }

        override fun getCover(position: Int): String {
            return anchorList[position].live.cover
        }

        override fun size(): Int {
            return anchorList.size

        }

        override fun priseClick() {
        }

        override fun slideLeftShow() {
        }

        override fun slideRightHide() {
        }

        override fun isLoading(): Boolean {
            return false
        }

        override fun pkRightClick() {
        }


        // Takes the type from the target anchor's live data before showing it, so type follows the
        // room being shown.
        override fun reEntryRoom(position: Int) {
            clearAll()
            val anchor = anchorList[position]
            type = anchor.live.type
            showLiveRoomContainer(anchor, type)
        }

    }

    companion object {
        const val UNROOMID = "unRoomId"
        const val TYPE = "type"
        const val ANCHOR = "anchor"
        const val URL = "url"
        const val FUNCTION = "function"
        @JvmField
        val TAG: String = PlayActivity::class.java.simpleName

        @JvmStatic
        fun newIntent(context: Context?, anchor: Anchor?, type: Int = 1): Intent {
            val intent = Intent(context, PlayActivity::class.java)
            intent.putExtra(ANCHOR, anchor)
            intent.putExtra(TYPE, type)
            return intent
        }

        @JvmStatic
        fun newIntent(
            context: Context?,
            anchor: Anchor?,
            function: GiftFunctionInfo?,
            url: String?,
            type: Int = 1
        ): Intent {
            val intent = Intent(context, PlayActivity::class.java)
            intent.putExtra(ANCHOR, anchor)
            intent.putExtra(TYPE, type)
            intent.putExtra(FUNCTION, function)
            intent.putExtra(URL, url)
            return intent
        }

        /**
         * The literal keys "position" and "anchorList" must match the ones in initVariables. A
         * null list makes initVariables fall back to the single anchor.
         */
        @JvmStatic
        fun newIntent(
            context: Context?,
            anchor: Anchor?,
            anchorList: ArrayList<Anchor>?,
            mChoose: Int,
            type: Int = 1
        ): Intent {
            val intent = Intent(context, PlayActivity::class.java)
            intent.putExtra(ANCHOR, anchor)
            intent.putExtra(TYPE, type)
            intent.putExtra("position", mChoose)
            intent.putParcelableArrayListExtra("anchorList", anchorList)
            return intent
        }
    }

    /**
     * The default back handling runs first, and the room fragment is released afterwards.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        clearAll()
    }

    /**
     * Both parameters are ignored, and every call applies the immersive status bar.
     */
    override fun setStatusBar(style: Int, whiteTxt: Boolean) {
        XStatusBarHelper.immersiveStatusBar(this)
    }

    /**
     * Nothing happens if the layout has no slide view.
     */
    fun showVideo() {
        slide?.showVideo()
    }
}
