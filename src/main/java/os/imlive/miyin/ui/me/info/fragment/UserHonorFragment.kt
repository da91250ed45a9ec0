/*
 * Shows a user's honors in three lists: a two-column grid of level cards, a horizontal strip of
 * medals and a four-column gift wall. Nothing loads by itself; an outside caller passes a UserInfo
 * to updatuUserInfo, which builds the cards and medals and, when a user base is present, stores
 * its uid in tid and asks UserViewModel for the gift wall. The gift wall response fills its
 * adapter, the lighted-count text and the rule text that the question-mark popup later shows.
 * Tapping the light or unlight labels switches sortType and fetches the wall again for the current
 * tid, which is still 0 before updatuUserInfo has set it.
 */
package os.imlive.miyin.ui.me.info.fragment

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.miyin.FloatingApplication
import os.imlive.miyin.R
import os.imlive.miyin.data.model.GiftWallListBean
import os.imlive.miyin.data.model.LabelInfo
import os.imlive.miyin.data.model.UserHonorCardBean
import os.imlive.miyin.data.model.UserInfo
import os.imlive.miyin.kt.color
import os.imlive.miyin.kt.getString
import os.imlive.miyin.ui.base.BaseFragment
import os.imlive.miyin.ui.live.dialog.createBaseDialog
import os.imlive.miyin.ui.me.info.activity.UserInfoActivity
import os.imlive.miyin.ui.me.info.adapter.UserHonorCardAdapter
import os.imlive.miyin.ui.me.info.adapter.UserHonorGiftWallAdapter
import os.imlive.miyin.ui.me.info.adapter.UserHonorMedalWallAdapter
import os.imlive.miyin.ui.rank.activity.CloseRankActivity
import os.imlive.miyin.ui.widget.GridItemDecoration
import os.imlive.miyin.ui.widget.LinearItemDecoration
import os.imlive.miyin.ui.widget.ViewPagerForScrollView
import os.imlive.miyin.util.DensityUtil
import os.imlive.miyin.util.HideConfigUtil
import os.imlive.miyin.vm.UserViewModel
import app.image.GlideLoader
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer
import per.goweii.anylayer.popup.PopupLayer
import per.goweii.anylayer.popup.PopupLayer.Align.Horizontal

/**
 * 荣誉
 */
class UserHonorFragment : BaseFragment(), View.OnClickListener {

    /**
     * Set in onAttach; stays null when the hosting activity is not an AppCompatActivity, and then
     * card clicks, gift previews and the rule popup do nothing.
     */
    private var host: AppCompatActivity? = null
    /**
     * Built on the first question-mark tap that has rule text and reused afterwards, so later taps
     * only toggle it.
     */
    private var popupLayerGiftWallHowLight: PopupLayer? = null

    /**
     * Like the other view getters below, this looks the view up on each access and yields null
     * while the fragment has no view, so every use goes through a safe call.
     */
    private val rvHonorCard: RecyclerView?
        get() = view?.findViewById(R.id.rv_honor_card)

    private val tvMedalWall: AppCompatTextView?
        get() = view?.findViewById(R.id.tv_medal_wall)

    private val rvMedalWall: RecyclerView?
        get() = view?.findViewById(R.id.rv_medal_wall)

    private val tvGiftWall: AppCompatTextView?
        get() = view?.findViewById(R.id.tv_gift_wall)

    private val tvGiftWallLightedNum: AppCompatTextView?
        get() = view?.findViewById(R.id.tv_gift_wall_lighted_num)

    private val ivQuestion: AppCompatImageView?
        get() = view?.findViewById(R.id.iv_question)

    private val tvGiftWallUnlight: AppCompatTextView?
        get() = view?.findViewById(R.id.tv_gift_wall_unlight)

    private val tvGiftWallSlash: AppCompatTextView?
        get() = view?.findViewById(R.id.tv_gift_wall_slash)

    private val tvGiftWallLight: AppCompatTextView?
        get() = view?.findViewById(R.id.tv_gift_wall_light)

    private val rvGiftWall: RecyclerView?
        get() = view?.findViewById(R.id.rv_gift_wall)

    private val userHonorCardAdapter by lazy {
        UserHonorCardAdapter()
    }

    private val userHonorMedalWallAdapter by lazy {
        UserHonorMedalWallAdapter()
    }

    private val userHonorGiftWallAdapter by lazy {
        UserHonorGiftWallAdapter()
    }

    private val userViewModel: UserViewModel by viewModels()

    //排序方式 1 在上亮， 2 在下亮
    private var sortType = 1

    /**
     * Uid of the shown user, copied from userBase in updatuUserInfo; stays 0 until then, and both
     * the gift wall request and the rank screen extra use it.
     */
    private var tid: Long = 0

    /**
     * Filled from the last successful gift wall response; while it is null or empty the question
     * mark does nothing.
     */
    private var giftWallRule: String? = ""

    /**
     * Resolved once on first use; null unless the activity is a UserInfoActivity.
     */
    private val viewPagerForScrollView by lazy {
        (activity as? UserInfoActivity)?.viewPagerForScrollView
    }

    companion object {
        /**
         * The arguments bundle is empty; all data comes later through updatuUserInfo.
         */
        fun newInstance(): UserHonorFragment {
            val fragment = UserHonorFragment()
            val arguments = Bundle()
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        host = activity as? AppCompatActivity
    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_user_honor
    }

    override fun initVariables(savedInstanceState: Bundle?) {

    }

    override fun initViews(view: View) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers this page's root view with the activity's pager under index 0.
        viewPagerForScrollView?.setObjectForPosition(view, 0)
        ivQuestion?.setOnClickListener(this)
        tvGiftWallLight?.setOnClickListener(this)
        tvGiftWallUnlight?.setOnClickListener(this)
        // These setup calls must run from onViewCreated or later. Each view getter looks up in the
        // current view, which is null before then; a recreated view is set up again here.
        initRvCard()
        initRvMedalWall()
        initRvGiftWall()
    }

    override fun loadData() {

    }

    /**
     * Must be called after the fragment is attached; while fragmentManager is null the call
     * returns without doing anything. Without a userBase, levels stay 0, the vip card uses the
     * none background, tid keeps its old value and neither the gift wall nor the medal wall is
     * refreshed.
     */
    fun updatuUserInfo(userInfo: UserInfo) {
        fragmentManager ?: return
        var userLevel = "none"
        var richLevel = 0
        var beautyLevel = 0
        userInfo.userBase?.let {
            userLevel = it.vipLevel ?: "none"
            richLevel = it.richLevel
            beautyLevel = it.glamourLevel

            tid = it.uid
            // Starts the gift wall request as soon as tid is known, using the current sortType.
            fetchGiftWallList()

            // Only labels flagged as medals reach the medal wall; with none, its title and list
            // are hidden but the adapter still receives the empty list.
            val medalList = arrayListOf<LabelInfo>()
            if (!it.listLabel.isNullOrEmpty()) {
                it.listLabel.forEach { item ->
                    if (item.isMedal) {
                        medalList.add(item)
                    }
                }
            }
            tvMedalWall?.visibility = if (medalList.size > 0) View.VISIBLE else View.GONE
            rvMedalWall?.visibility = if (medalList.size > 0) View.VISIBLE else View.GONE

            userHonorMedalWallAdapter.setList(medalList)
        }

        // For example vipLevel "vip3" picks bg_vip3_honor, while null, "none" or any other value
        // such as "vip7" falls back to bg_vipnone_honor.
        val vipResId = when (userLevel) {
            "vip1" -> R.mipmap.bg_vip1_honor
            "vip2" -> R.mipmap.bg_vip2_honor
            "vip3" -> R.mipmap.bg_vip3_honor
            "vip4" -> R.mipmap.bg_vip4_honor
            "vip5" -> R.mipmap.bg_vip5_honor
            "vip6" -> R.mipmap.bg_vip6_honor
            else -> R.mipmap.bg_vipnone_honor
        }

        // Cards appear in this order: glamour (type 3), rich (type 1), then the vip card (type 2),
        // which carries only its background and no text; a level of 5 shows as "Lv.5".
        val list = mutableListOf(
            UserHonorCardBean(
                3,
                getString(R.string.user_honor_glamour_level),
                "Lv.$beautyLevel",
                R.mipmap.bg_glamour_honor
            ),
            UserHonorCardBean(
                1,
                getString(R.string.user_honor_rich_level),
                "Lv.$richLevel",
                R.mipmap.bg_rich_honor
            ),
            UserHonorCardBean(
                2,
                "",
                "",
                vipResId
            )
        )

        // The family card (type 4), which carries the top-three gift receivers' heads, is added
        // last and only when intimateListEntrance is false; it is the only card with a click
        // action.
        if (!HideConfigUtil.getInstance().intimateListEntrance) {
            list.add(
                UserHonorCardBean(
                    4,
                    getString(R.string.user_honor_honor_family),
                    "",
                    R.drawable.bg_pink_to_purple_dp4,
                    userInfo.giftReceiveRankTop3Head
                )
            )
        }

        userHonorCardAdapter.setList(list)
    }

    private fun initRvCard() {
        rvHonorCard?.layoutManager = GridLayoutManager(host, 2)
        // 15 dp spacing between cards in the two-column grid.
        rvHonorCard?.addItemDecoration(GridItemDecoration(DensityUtil.dp2px(15), 2))
        rvHonorCard?.adapter = userHonorCardAdapter

        userHonorCardAdapter.setOnItemClickListener { adapter, view, position ->
            val item = userHonorCardAdapter.getItem(position)

            // Types 1, 2 and 3 fall through without any action.
            when (item.type) {
                4 -> {
                    host?.let {
                        val intent = Intent(it, CloseRankActivity::class.java)
                        // tid is read at click time, so before updatuUserInfo sets it the rank
                        // screen receives 0.
                        intent.putExtra("tid", tid)
                        it.startActivity(intent)
                    }
                }
            }
        }
    }

    private fun initRvMedalWall() {
        // Medals scroll sideways with 10 dp of transparent spacing between items.
        rvMedalWall?.layoutManager = LinearLayoutManager(host, LinearLayoutManager.HORIZONTAL, false)
        rvMedalWall?.addItemDecoration(
            LinearItemDecoration(
                host,
                LinearLayoutManager.HORIZONTAL,
                DensityUtil.dp2px(10),
                FloatingApplication.getInstance().resources.getColor(R.color.transparent)
            )
        )
        rvMedalWall?.adapter = userHonorMedalWallAdapter
    }

    private fun fetchGiftWallList() {
        // Skips the request while the fragment is not attached.
        fragmentManager ?: return
        // The returned LiveData is observed with the fragment as lifecycle owner; on failure, or
        // when data is null, the list, count and rule keep their previous values.
        userViewModel.fetchGiftWallList(
            sortType,
            tid
        ).observe(this) {
            if (it.succeed()) {
                it.data?.let { bean ->
                    bean.infoList?.let { list ->
                        userHonorGiftWallAdapter.setList(list)
                    }
                    tvGiftWallLightedNum?.let { textView ->
                        val template = FloatingApplication.getInstance().resources.getString(R.string.user_gift_wall_lighted_num)
                        // The string resource is used as a format template with lightUpNum as its
                        // only argument.
                        textView.text = String.format(template, bean.lightUpNum)
                    }
                    giftWallRule = bean.rule
                }
            }
        }
    }

    private fun initRvGiftWall() {
        rvGiftWall?.layoutManager = GridLayoutManager(host, 4)
        // Four columns with 28 dp spacing.
        rvGiftWall?.addItemDecoration(GridItemDecoration(DensityUtil.dp2px(28), 4))
        rvGiftWall?.adapter = userHonorGiftWallAdapter

        userHonorGiftWallAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position)
            // Each gift wall item is cast to GiftWallListBean for the preview.
            showGiftWallPreviewDialog(item as GiftWallListBean)
        }
    }

    /**
     * Opens a centred preview of one gift; a missing name or tips show as empty text, the price is
     * shown in its string form and the icon loads as WebP. The confirm button only closes the
     * dialog.
     */
    private fun showGiftWallPreviewDialog(bean: GiftWallListBean) {
        host?.let {
            it.createBaseDialog(R.layout.dialog_gift_wall_preview, Gravity.CENTER, false) {
                findViewById<AppCompatTextView>(R.id.tv_gift_name)?.let { tv ->
                    tv.text = bean.giftName ?: ""
                }

                findViewById<AppCompatTextView>(R.id.tv_gift_price)?.let { tv ->
                    tv.text = bean.expensePrice.toString()
                }

                findViewById<AppCompatTextView>(R.id.tv_gift_description)?.let { tv ->
                    tv.text = bean.showTips ?: ""
                }

                GlideLoader.loadWebp(
                    FloatingApplication.getInstance(),
                    bean.giftIcon,
                    findViewById<AppCompatImageView>(R.id.iv_gift_icon)
                )

                findViewById<HTextView>(R.id.tv_sure)?.let { view ->
                    view.setOnClickListener {
                        dismiss()
                    }
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_question -> {
                // No popup is built or shown until a gift wall response has supplied rule text.
                if (giftWallRule.isNullOrEmpty()) return

                host?.let {
                    if (popupLayerGiftWallHowLight == null) {
                        // The anchor is looked up in the activity, not in this fragment's view,
                        // and the popup opens below it aligned to its right edge; touching outside
                        // dismisses it.
                        val popupLayer = AnyLayer.popup(it.findViewById<View>(R.id.iv_question))
                        popupLayer.align(per.goweii.anylayer.popup.PopupLayer.Align.Direction.VERTICAL, Horizontal.ALIGN_RIGHT, per.goweii.anylayer.popup.PopupLayer.Align.Vertical.BELOW, true)
                        popupLayer.outsideTouchedToDismiss(true)
                        popupLayer.contentView(R.layout.popup_gift_wall_how_light)
                        popupLayer.animator(
                            object : Layer.AnimatorCreator {
                                override fun createInAnimator(content: View): Animator {
                                    return per.goweii.anylayer.utils.AnimatorHelper.createTopInAnim(content)
                                }

                                override fun createOutAnimator(content: View): Animator {
                                    return per.goweii.anylayer.utils.AnimatorHelper.createTopOutAnim(content)
                                }
                            }
                        )
                        // The bind callback reads giftWallRule when the layer binds, not when it
                        // is built, so a rule fetched after a re-sort is shown on later binds.
                        popupLayerGiftWallHowLight = popupLayer.addDataBindCallback { layer ->
                            layer.requireViewById<AppCompatTextView>(R.id.tv_description).text = giftWallRule
                        } as PopupLayer
                    }
                }
                // Each tap toggles: a visible popup is dismissed, a hidden one is shown.
                popupLayerGiftWallHowLight?.let { pop ->
                    if (pop.isShown) {
                        pop.dismiss()
                    } else {
                        pop.show()
                    }
                }
            }

            // The chosen label gets color_813BFF and the other color_8B8B8E, then the wall is
            // fetched again with sortType 1 for the same tid.
            R.id.tv_gift_wall_light -> {
                tvGiftWallLight?.color(R.color.color_813BFF)
                tvGiftWallUnlight?.color(R.color.color_8B8B8E)
                sortType = 1
                fetchGiftWallList()
            }

            // Mirror of the case above, highlighting the unlight label and fetching with sortType
            // 2.
            R.id.tv_gift_wall_unlight -> {
                tvGiftWallLight?.color(R.color.color_8B8B8E)
                tvGiftWallUnlight?.color(R.color.color_813BFF)
                sortType = 2
                fetchGiftWallList()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
