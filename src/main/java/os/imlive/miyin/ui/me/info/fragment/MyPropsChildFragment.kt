/*
 * Shows one tab of the user's owned and unowned items, either headwear or cars depending on
 * `type`, as two four-column grids above a preview area. `loadData` builds the adapters over the
 * fragment's own lists and subscribes to the view model's data. Each grid click moves a single
 * highlight across both grids, which is tracked in `obtainS` or `carS`, and repaints the preview
 * through `updatePropsState` or `updateCarState`. Those methods call `setBtBackGround`, which sets
 * the action button's label. The button's click handler then reads that label back to choose
 * between wearing, taking off, or opening an activity or purchase flow.
 */
package os.imlive.miyin.ui.me.info.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.facebook.drawee.view.SimpleDraweeView

import app.image.GlideLoader
import app.common.base.util.TimeFormatter

import os.imlive.framework.view.RoundImageView
import os.imlive.miyin.R
import os.imlive.miyin.data.http.adapter.canToast
import os.imlive.miyin.data.http.goCustomer
import os.imlive.miyin.data.http.param.CarDateParam
import os.imlive.miyin.data.http.param.CarParam
import os.imlive.miyin.data.http.param.HeadwearRecordInfo
import os.imlive.miyin.data.http.param.Obtain
import os.imlive.miyin.data.http.param.PropsDateParam
import os.imlive.miyin.data.http.param.PropsType
import os.imlive.miyin.data.model.manager.UserManager
import os.imlive.miyin.kt.dp
import os.imlive.miyin.kt.getString as getAppString
import os.imlive.miyin.kt.toast
import os.imlive.miyin.ui.PageRouter
import os.imlive.miyin.ui.WebViewActivity
import os.imlive.miyin.ui.base.BaseFragment
import os.imlive.miyin.ui.me.info.activity.MyPropsActivity
import os.imlive.miyin.ui.me.info.activity.VipActivity
import os.imlive.miyin.ui.me.info.adapter.MyCarChildAdapterDeprecated
import os.imlive.miyin.ui.me.info.adapter.MyPropsChildAdapter
import os.imlive.miyin.ui.widget.dialog.CommDialog
import os.imlive.miyin.util.DensityUtil
import os.imlive.miyin.util.DrawableBuild
import os.imlive.miyin.util.MobAgent
import os.imlive.miyin.vm.MyPropsViewModel
import os.imlive.miyin.vm.UserViewModel

class MyPropsChildFragment : BaseFragment() {

    /**
     * Fragment-scoped view model that supplies the headwear and car data and the wear/unwear
     * requests.
     */
    private val myPropsViewModel: MyPropsViewModel by viewModels()

    /**
     * Set in `onAttach` by a safe cast, so it stays null when the host is not a
     * `FragmentActivity`; the LiveData observers use it as their lifecycle owner.
     */
    private var fragmentActivity: FragmentActivity? = null

    /**
     * View references filled in `initViews`; each stays null if the layout lacks that id, and
     * every use goes through `?.`.
     */
    private var imvHead: RoundImageView? = null
    private var imvHeadWear: SimpleDraweeView? = null
    private var imvCar: ImageView? = null
    private var llTip: LinearLayout? = null
    private var tvState: TextView? = null
    private var tvName: TextView? = null
    private var tvType: TextView? = null
    private var tvTime: TextView? = null
    private var tvBt: TextView? = null
    private var rvCollection: RecyclerView? = null
    private var rvNone: RecyclerView? = null
    private var llCollection: LinearLayout? = null

    /**
     * Adapters are recreated on every `loadData` call; only the pair that matches `type` is ever
     * built.
     */
    private var propsCollectionAdapter: MyPropsChildAdapter? = null
    private var propsNoneAdapter: MyPropsChildAdapter? = null
    private var carCollectionAdapter: MyCarChildAdapterDeprecated? = null
    private var carNoneAdapter: MyCarChildAdapterDeprecated? = null

    /**
     * Backing lists shared with the adapters: they are cleared and refilled in place and then the
     * adapter is notified, so each adapter must keep the very list instance it was given.
     */
    private val propsCollectionDate: MutableList<Obtain> = ArrayList()
    private val propsNoneDate: MutableList<Obtain> = ArrayList()
    private val carCollectionDate: MutableList<CarParam> = ArrayList()
    private val carNoneDate: MutableList<CarParam> = ArrayList()

    /**
     * Chooses which half of the fragment runs; only `PROPS` and `CAR` do anything, and null or any
     * other value leaves `loadData` and the button click as no-ops.
     */
    var type: PropsType? = null

    /**
     * The headwear currently shown in the preview and acted on by the button; a null argument to
     * `updatePropsState` leaves it unchanged.
     */
    private var nowObtain: Obtain? = null

    private var nowCar: CarParam? = null

    //[0] 选中位置（-1 为未选中），[1] 0 已拥有列表 1 未拥有列表
    private var obtainS: IntArray = intArrayOf(-1, -1)
    /**
     * Same layout as `obtainS`, but for the car grids; `[1]` only matters while `[0]` is not -1.
     */
    private var carS: IntArray = intArrayOf(-1, -1)

    /**
     * Layout inflated by `BaseFragment`, which must contain every id that `initViews` looks up.
     */
    override fun getLayoutID(): Int {
        return R.layout.fragment_my_props_child
    }

    /**
     * Left empty; all setup happens in `initViews` and `loadData`.
     */
    override fun initVariables(savedInstanceState: Bundle?) {

    }

    /**
     * Finds the views, adds item spacing to both grids and wires the single action button; it does
     * not load data, which `loadData` does.
     */
    override fun initViews(view: View?) {
        imvHead = view?.findViewById(R.id.imv_head)
        imvHeadWear = view?.findViewById(R.id.imv_head_wear)
        imvCar = view?.findViewById(R.id.imv_car)
        llTip = view?.findViewById(R.id.ll_tip)
        tvState = view?.findViewById(R.id.tv_state)
        tvName = view?.findViewById(R.id.tv_name)
        tvType = view?.findViewById(R.id.tv_type)
        tvTime = view?.findViewById(R.id.tv_time)
        tvBt = view?.findViewById(R.id.tv_bt)
        rvCollection = view?.findViewById(R.id.rv_collection)
        rvNone = view?.findViewById(R.id.rv_none)
        llCollection = view?.findViewById(R.id.cl_collection)

        //RecyclerView 间距
        rvCollection?.addItemDecoration(object : RecyclerView.ItemDecoration() {

            // Each side gets 4dp, so neighbouring cells end up 8dp apart and the outer cells sit
            // 4dp in from the grid edge.
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                //top 边界间隔（预留间隔）
                outRect.top = DensityUtil.dp2px(4)
                // Kept equal to the top inset so the vertical gaps match the horizontal ones.
                outRect.bottom = DensityUtil.dp2px(4)
                outRect.left = DensityUtil.dp2px(4)
                outRect.right = DensityUtil.dp2px(4)
            }
        })
        // Same 4dp spacing for the unowned grid, so both grids line up when stacked.
        rvNone?.addItemDecoration(object : RecyclerView.ItemDecoration() {

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                //top 边界间隔（预留间隔）
                outRect.top = DensityUtil.dp2px(4)
                outRect.bottom = DensityUtil.dp2px(4)
                outRect.left = DensityUtil.dp2px(4)
                outRect.right = DensityUtil.dp2px(4)
            }
        })

        // The button keeps no state of its own: the branch is picked from the label that
        // `setBtBackGround` last wrote, so those label strings and the ones matched here must stay
        // identical.
        tvBt?.setOnClickListener {
            // Null or any other type falls through to the empty else branch.
            when (type) {
                PropsType.PROPS -> {
                    // `toString()` on a null text gives the string "null", which matches no
                    // branch, so a missing button does nothing.
                    val state = tvBt?.text.toString()
                    when (state) {
                        "佩戴" -> {
                            // Nothing happens until a headwear has been previewed at least once.
                            nowObtain?.let {
                                // Status 1 asks the server to wear this item; the result is
                                // observed with the host activity as lifecycle owner.
                                myPropsViewModel.updateHeadWear(it.id, 1)
                                    .observe(fragmentActivity!!) { response ->
                                        if (response.succeed()) {
                                            // Stores the returned headwear URL in the shared user
                                            // profile, so the fallback preview in
                                            // `updatePropsState` shows it from then on.
                                            UserManager.getInstance().updateHeadwear((response.data as HeadwearRecordInfo).headwearUrl)
                                            // Updates the local copy at once so the preview logic
                                            // sees it as worn before the list is refreshed.
                                            nowObtain?.status = 1
                                            // Refreshes only the owned list from `headWearResp`;
                                            // the unowned list is left as it is.
                                            myPropsViewModel.headWearResp.observe(fragmentActivity!!) {
                                                if (it.succeed()) {
                                                    // Index 0 is read right after this, so the refreshed
                                                    // owned list is expected to contain at least one
                                                    // item.
                                                    propsCollectionDate.clear()
                                                    propsCollectionDate.addAll((it.data as PropsDateParam).obtainList)
                                                    propsCollectionAdapter?.notifyDataSetChanged()
                                                    //默认选中第一个
                                                    propsCollectionDate[0].isClick = true
                                                    // Runs after `isClick` is set so the preview and the
                                                    // highlight agree; `obtainS` is then pointed at
                                                    // owned position 0.
                                                    updatePropsState(0, propsCollectionDate[0])
                                                    obtainS[0] = 0
                                                    obtainS[1] = 0
                                                }
                                            }

                                        }
                                    }
                            }
                        }
                        "取消佩戴" -> {
                            // Same flow as wearing, but it sends status 0 and clears the local
                            // status.
                            nowObtain?.let {
                                myPropsViewModel.updateHeadWear(it.id, 0)
                                    .observe(fragmentActivity!!) { response ->
                                        if (response.succeed()) {
                                            UserManager.getInstance().updateHeadwear((response.data as HeadwearRecordInfo).headwearUrl)
                                            nowObtain?.status = 0
                                            // After the unwear succeeds, the owned list is
                                            // refilled and position 0 is selected again, so the
                                            // preview jumps back to the first item.
                                            myPropsViewModel.headWearResp.observe(fragmentActivity!!) {
                                                if (it.succeed()) {
                                                    propsCollectionDate.clear()
                                                    propsCollectionDate.addAll((it.data as PropsDateParam).obtainList)
                                                    propsCollectionAdapter?.notifyDataSetChanged()
                                                    propsCollectionDate[0].isClick = true
                                                    updatePropsState(0, propsCollectionDate[0])
                                                    obtainS[0] = 0
                                                    obtainS[1] = 0
                                                }
                                            }
                                        }
                                    }
                            }
                        }
                        "参与活动" -> {
                            // The activity link comes from the previewed headwear; a null
                            // `nowObtain` gives a null URL and takes the toast branch.
                            val url = nowObtain?.linkUrl
                            // The toast reports that the event has ended, and the handler returns
                            // early.
                            if (url.isNullOrEmpty()) {
                                toast("该活动已结束")
                                return@setOnClickListener
                            } else {
                                // A prefix test, so both http and https links open in the in-app
                                // web view.
                                val result = url?.startsWith("http")
                                if (result == true) {
                                    val intent = WebViewActivity.newIntent(fragmentActivity, url)
                                    fragmentActivity?.startActivity(intent)
                                } else {
                                    // Any other non-empty link is treated as an in-app route for
                                    // `PageRouter`.
                                    PageRouter.jump(this, url)
                                }
                            }
                        }
                    }
                }
                // Car handling mirrors the headwear branch, except that cars are identified by
                // `sceneCode` and the wear flag is `isWear`.
                PropsType.CAR -> {
                    val state = tvBt?.text.toString()
                    when (state) {
                        "佩戴" -> {
                            nowCar?.let {
                                // Sends wear status 1 for the previewed car's scene code.
                                myPropsViewModel.updateCar(it.sceneCode, 1)
                                    .observe(fragmentActivity!!) { response ->
                                        if (response.succeed()) {
                                            // Flags the local car as worn before the refreshed
                                            // list arrives.
                                            nowCar?.isWear = 1
                                            // Refills only the owned car list and then, as in the
                                            // headwear path, expects index 0 to exist.
                                            myPropsViewModel.carDate.observe(fragmentActivity!!) {
                                                if (it.succeed()) {
                                                    carCollectionDate.clear()
                                                    carCollectionDate.addAll((it.data as CarDateParam).userOwned)
                                                    carCollectionAdapter?.notifyDataSetChanged()
                                                    //默认選中第一個
                                                    carCollectionDate[0].isClick = true
                                                    // Passes no `isNotice`, so reselecting the first car
                                                    // after a wear change plays no mount animation.
                                                    updateCarState(0, carCollectionDate[0])
                                                    carS[0] = 0
                                                    carS[1] = 0
                                                }
                                            }
                                        }
                                    }
                            }
                        }
                        "取消佩戴" -> {
                            nowCar?.let {
                                myPropsViewModel.updateCar(it.sceneCode, 0)
                                    .observe(fragmentActivity!!) { response ->
                                        if (response.succeed()) {
                                            nowCar?.isWear = 0
                                            myPropsViewModel.carDate.observe(fragmentActivity!!) {
                                                if (it.succeed()) {
                                                    carCollectionDate.clear()
                                                    carCollectionDate.addAll((it.data as CarDateParam).userOwned)
                                                    carCollectionAdapter?.notifyDataSetChanged()
                                                    carCollectionDate[0].isClick =
                                                        true//重置用戶數據時，默認選中第一個
                                                    updateCarState(0, carCollectionDate[0])
                                                    carS[0] = 0
                                                    carS[1] = 0
                                                }
                                            }
                                        }
                                    }
                            }
                        }
                        "参与活动" -> {
                            // For cars the activity label leads to `jumpUrl`, which branches on
                            // the car's category instead of going straight to a link.
                            nowCar?.let { jumpUrl(it.carType) }
                        }
                    }
                }
                else -> {

                }
            }
        }

    }

    /**
     * Buys the car and, on success, reruns `loadData`, which rebuilds the adapters and fetches
     * both lists again.
     */
    private fun purchaseCar(sceneCode: Int) {
        // A delegated `viewModels()` property declared locally still resolves against this
        // fragment's view-model store, so each call gets the same instance.
        val userViewModel: UserViewModel by viewModels()
        // Observed with the view's lifecycle, unlike the other observers, so a pending result is
        // dropped if the view is destroyed.
        userViewModel.purchaseCar(sceneCode).observe(viewLifecycleOwner) { baseResponse ->
            if (baseResponse.succeed()) {
                loadData()
            } else {
                // The server message is shown only when `canToast` allows this error code.
                if (canToast(baseResponse.code)) {
                    toast(baseResponse.msg)
                }
            }
        }
    }

    /**
     * `mount` is a format template: `goldNum`, `carName` and `content` fill its placeholders in
     * that order. `isPlay` only decides whether the analytics event fires.
     */
    private fun showPurchaseDialog(
        purchaseMount: String,
        goldNum: String,
        content: String,
        carName: String,
        mount: String,
        surePurchase: String,
        sceneCode: Int,
        isPlay: Boolean
    ) {
        // No dialog is shown while the fragment is not attached to a `FragmentActivity`.
        fragmentActivity?.let { fragmentActivityIt ->
            val str = String.format(mount, goldNum, carName, content)
            // Confirming both reports the click, when `isPlay` is false, and starts the purchase;
            // the dialog has no separate cancel handling here.
            CommDialog.Builder(fragmentActivityIt)
                .setGravity(Gravity.CENTER)
                .setTitle(purchaseMount)
                .setContent(str)
                .setConfirmBtnText(surePurchase)
                .setConfirmClickListener {
                    // `jumpUrl` always passes false, so from that path every confirm sends the
                    // analytics event.
                    if (!isPlay) {
                        MobAgent.pushClickCenterCarBuy(fragmentActivityIt)
                    }
                    // The purchase runs after the event is recorded, and its result drives a
                    // reload through `purchaseCar`.
                    purchaseCar(sceneCode)
                }
                .build()
        }
    }

    /**
     * Repaints the car preview for a car from the owned grid (`tabPosition` 0) or the other grid
     * (any other value). It records the car as `nowCar` and sets the button label. When `isNotice`
     * is true it also asks the host activity to play the mount animation.
     */
    private fun updateCarState(tabPosition: Int, data: CarParam?, isNotice: Boolean = false) {
        // Both branches give the same preview caption.
        val desc: String = when (tabPosition) {
            0 -> {
                "预览中"
            }
            else -> {
                "预览中"
            }
        }
        // A null car keeps the previous `nowCar` and shows only the "pick a car" prompt, and the
        // same happens when the car has no image.
        if (data != null) {
            nowCar = data
            // The image URL being present is what counts as a real car; only then are the name,
            // time and button shown.
            if (data.imgUrl != null) {
                imvCar?.visibility = View.VISIBLE
                GlideLoader.loadWithPlaceholder(fragmentActivity, data.imgUrl, imvCar)

                tvName?.visibility = View.VISIBLE
                tvTime?.visibility = View.VISIBLE
                tvBt?.visibility = View.VISIBLE

                // Maps `carType` 1 to 5 to a slash-prefixed category label shown after the name;
                // any other value gives an empty label.
                val typeName = when (data.carType) {
                    1 -> {
                        "/普通座驾"
                    }
                    2 -> {
                        "/VIP座驾"
                    }
                    3 -> {
                        "/稀有座驾"
                    }
                    4 -> {
                        "/活动座驾"
                    }
                    5 -> {
                        "/特惠座驾"
                    }
                    else -> {
                        ""
                    }
                }
                tvType?.visibility = View.VISIBLE
                tvType?.text = typeName

                // The name is capped at 5 ems beside the category label, while the prompt text
                // below gets 7.
                val maxLength = 5
                tvName?.maxEms = maxLength
                tvName?.text = data.carName

                // Only the owned branch shows this formatted value; the other branch shows
                // `remark` instead.
                val expireTime = TimeFormatter.formatEndTime(data.endTimes)
                tvBt?.visibility = View.VISIBLE



                //0背包 1商城
                if (tabPosition == 0) {

                    // Owned cars show the remaining time and a wear or take-off button, chosen by
                    // `isWear`: 0 gives the wear label (type 1), and any other value gives the
                    // take-off label (type 0).
                    tvTime?.text = "剩余$expireTime"
                    // Only 0 counts as not worn; every other value is shown as being worn.
                    if (data.isWear == 0) {
                        tvBt?.let { it1 -> setBtBackGround(1, it1) }
                        tvState?.text = desc
                    } else {
                        tvBt?.let { it1 -> setBtBackGround(0, it1) }
                        tvState?.text = "佩戴中"
                    }

                } else {
                    // Unowned cars hide the time row when there is no remark and always get the
                    // activity button label (type 2).
                    if (data.remark.isNullOrEmpty()) {
                        tvTime?.visibility = View.GONE
                    } else {
                        tvTime?.text = data.remark
                    }

                    tvBt?.let {
                        setBtBackGround(2, it)
                    }
                    tvState?.text = desc
                    // Without a link the button is hidden, so the activity branch of the click
                    // handler cannot be reached for this car.
                    if (data.linkUrl.isNullOrEmpty()) {
                        tvBt?.visibility = View.GONE
                    }
                }
                // The cast requires the host to be `MyPropsActivity`; only the grid click
                // listeners pass true.
                if (isNotice) {
                    (activity as MyPropsActivity).showMountAnimation(data)
                }
            } else {
                // Prompt state: the name row asks the user to pick a car, and the image, type,
                // time and button keep whatever visibility they had before.
                tvName?.visibility = View.VISIBLE

                val maxLength = 7
                tvName?.maxEms = maxLength
                tvName?.text = "请选择一款座驾"
                tvState?.text = "预览区"
            }
        } else {
            tvName?.visibility = View.VISIBLE

            val maxLength = 7
            tvName?.maxEms = maxLength
            tvName?.text = "请选择一款座驾"
            tvState?.text = "预览区"
        }
    }

    /**
     * Headwear version of `updateCarState`, with no animation flag. With no item, or an item
     * without a URL, the preview falls back to the headwear stored on the user profile.
     */
    private fun updatePropsState(tabPosition: Int, data: Obtain?) {
        val desc: String = when (tabPosition) {
            0 -> {
                "预览中"
            }
            else -> {
                "预览中"
            }
        }
        // `nowObtain` changes only for a non-null item, so a later button press still acts on the
        // last real selection.
        if (data != null) {
            nowObtain = data

            // The URL is what makes an item previewable; it is loaded into the Drawee view over
            // the avatar.
            if (data.url != null) {
                imvHeadWear?.visibility = View.VISIBLE
                GlideLoader.loadDrawee(fragmentActivity, data.url, imvHeadWear)

                tvName?.visibility = View.VISIBLE
                tvTime?.visibility = View.VISIBLE
                tvBt?.visibility = View.VISIBLE


                // Maps `type` 1 to 5 to a slash-prefixed headwear category label, and any other
                // value to an empty one.
                val typeName = when (data.type) {
                    1 -> {
                        "/普通头饰"
                    }
                    2 -> {
                        "/VIP头饰"
                    }
                    3 -> {
                        "/稀有头饰"
                    }
                    4 -> {
                        "/活动头饰"
                    }
                    5 -> {
                        "/特惠头饰"
                    }
                    else -> {
                        ""
                    }
                }

                tvName?.maxEms = 5
                tvName?.text = data.wearName

                tvType?.visibility = View.VISIBLE
                tvType?.text = typeName

                // Uses a different formatter and field from the car path; it is shown only for
                // owned items.
                val expireTime = TimeFormatter.formatExpireTime(data.expireTime)
                tvBt?.visibility = View.VISIBLE


                //0背包 1商城
                if (tabPosition == 0) {
                    // Owned items: status 0 gets the wear label (type 1), and any other status
                    // gets the take-off label (type 0) and the worn caption.
                    tvTime?.text = "剩余$expireTime"
                    if (data.status == 0) {
                        tvBt?.let { it1 -> setBtBackGround(1, it1) }
                        tvState?.text = desc
                    } else {
                        tvBt?.let { it1 -> setBtBackGround(0, it1) }
                        tvState?.text = "佩戴中"
                    }

                } else {
                    // Unowned items show `remark` in place of the time, or hide that row when it
                    // is empty.
                    if (data.remark.isNullOrEmpty()) {
                        tvTime?.visibility = View.GONE
                    } else {
                        tvTime?.text = data.remark
                    }

                    tvBt?.let {
                        setBtBackGround(2, it)
                    }
                    tvState?.text = desc
                    if (data.linkUrl.isNullOrEmpty()) {
                        tvBt?.visibility = View.GONE
                    }
                }
            } else {
                // Compared with an empty string only, so a null URL would still be passed to the
                // loader.
                if (UserManager.getInstance().user.headwearUrl != "") {
                    imvHeadWear?.visibility = View.VISIBLE
                    GlideLoader.loadDrawee(
                        fragmentActivity,
                        UserManager.getInstance().user.headwearUrl,
                        imvHeadWear
                    )
                }
                tvName?.visibility = View.VISIBLE

                val maxLength = 7
                tvName?.maxEms = maxLength
                tvName?.text = "请选择一款头饰"
                tvState?.text = "预览区"
            }
        } else {
            // Same fallback when no item is given: the user's saved headwear stays visible in the
            // preview.
            if (UserManager.getInstance().user.headwearUrl != "") {
                imvHeadWear?.visibility = View.VISIBLE
                GlideLoader.loadDrawee(
                    fragmentActivity,
                    UserManager.getInstance().user.headwearUrl,
                    imvHeadWear
                )
            }
            tvName?.visibility = View.VISIBLE

            val maxLength = 7
            tvName?.maxEms = maxLength
            tvName?.text = "请选择一款头饰"
            tvState?.text = "预览区"
        }
    }

    /**
     * Handles the activity button for cars. `type` is the car category: 1 opens the purchase
     * dialog, 2 opens the VIP page, 3 offers customer service, and 4 or 5 follow the car's link.
     * Other values do nothing.
     */
    fun jumpUrl(type: Int) {
        when (type) {
            1 -> {
                // The dialog texts come from string resources. With a null `nowCar`, the
                // `toString()` calls give "null", the name becomes empty and the scene code
                // becomes 0.
                showPurchaseDialog(
                    getAppString(R.string.purchase_mount),
                    nowCar?.goldNum.toString(),
                    nowCar?.effective.toString(),
                    nowCar?.carName.orEmpty(),
                    getAppString(R.string.ordinary_mount_purchase_hint),
                    getAppString(R.string.sure_purchase),
                    nowCar?.sceneCode ?: 0,
                    false
                )
            }
            // The scene code is sent as a String extra, so the receiving activity must read it as
            // a string.
            2 -> {
                startActivity(
                    Intent(
                        fragmentActivity, VipActivity::class.java
                    ).putExtra(
                        "sceneCode",
                        nowCar?.vipSceneCode.toString()
                    )
                )
            }

            // Confirming this dialog only calls `goCustomer` on the host activity; the message
            // gets a trailing newline.
            3 ->
                CommDialog.Builder(fragmentActivity)
                    .setConfirmBtnText(getAppString(R.string.purchase_mount))
                    .setConfirmClickListener {
                        activity?.let { it1 -> it1.goCustomer() }
                    }
                    .setContent(getAppString(R.string.purchase_mount_hint) + "\n")
                    .build()


            // Same link handling as the headwear activity button: an empty link shows the ended
            // toast, an http(s) link opens the web view, and anything else goes to `PageRouter`.
            4, 5 -> {
                val url = nowCar?.linkUrl
                if (url.isNullOrEmpty()) {
                    toast("该活动已结束")
                    return
                } else {

                    // Smart-cast to non-null here because `isNullOrEmpty` was false, so no safe
                    // call is needed.
                    val result = url.startsWith("http")
                    if (result) {
                        val redirectUrl = nowCar?.linkUrl
                        val intent = WebViewActivity.newIntent(fragmentActivity, redirectUrl)
                        fragmentActivity?.startActivity(intent)
                    } else {
                        // The link is read again from `nowCar` rather than from the local `url`;
                        // both hold the same value at this point.
                        PageRouter.jump(this, nowCar?.linkUrl)
                    }
                }
            }
        }

    }

    //BRVAH 的 data setter 为 internal
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override fun loadData() {
        //刷新數據默認隱藏view
        imvHead?.visibility = View.GONE
        // Everything the preview can show starts hidden, and the branch below reveals only what
        // its type needs.
        imvCar?.visibility = View.GONE
        // INVISIBLE rather than GONE keeps the headwear view's space in the layout even when
        // nothing is loaded.
        imvHeadWear?.visibility = View.INVISIBLE

        // These stay hidden until an update method has a real item to show.
        tvName?.visibility = View.GONE
        tvType?.visibility = View.GONE
        tvTime?.visibility = View.GONE
        tvBt?.visibility = View.GONE

        // Each call builds fresh adapters and adds another observer on the same LiveData, which
        // also happens on every reload after a purchase.
        when (type) {
            PropsType.PROPS -> {
                imvHead?.visibility = View.VISIBLE
                GlideLoader.loadWithPlaceholder(
                    fragmentActivity,
                    UserManager.getInstance().user.avatar,
                    imvHead
                )

                // The argument 0 or 1 marks the adapter as the owned or the unowned grid; the same
                // pair of values is used for cars.
                propsCollectionAdapter = MyPropsChildAdapter(0)
                // Hands the fragment's own list to the adapter, which is why the later
                // `clear`/`addAll` plus notify works without setting new data.
                propsCollectionAdapter?.setNewInstance(propsCollectionDate)
                propsCollectionAdapter?.setOnItemClickListener(propsCollectionItemClick)
                // Four columns per grid; nested scrolling is turned off so the grids scroll with
                // their parent.
                val collectionLayoutManager = GridLayoutManager(fragmentActivity, 4)
                rvCollection?.layoutManager = collectionLayoutManager
                rvCollection?.adapter = propsCollectionAdapter
                rvCollection?.isNestedScrollingEnabled = false

                // The unowned grid gets its own listener so that clicks record list 1 in
                // `obtainS`.
                propsNoneAdapter = MyPropsChildAdapter(1)
                propsNoneAdapter?.setNewInstance(propsNoneDate)
                propsNoneAdapter?.setOnItemClickListener(propsNoneItemClick)
                val noneLayoutManager = GridLayoutManager(fragmentActivity, 4)
                rvNone?.layoutManager = noneLayoutManager
                rvNone?.adapter = propsNoneAdapter
                rvNone?.isNestedScrollingEnabled = false

                // On each successful response, both lists are replaced, both grids are redrawn and
                // the selection is reset.
                myPropsViewModel.headWearResp.observe(fragmentActivity!!) {
                    if (it.succeed()) {
                        propsCollectionDate.clear()
                        propsCollectionDate.addAll((it.data as PropsDateParam).obtainList)
                        propsNoneDate.clear()
                        propsNoneDate.addAll((it.data as PropsDateParam).unObtainList)
                        propsCollectionAdapter?.notifyDataSetChanged()
                        propsNoneAdapter?.notifyDataSetChanged()
                        // Repaints with the previous item first; the checks below then overwrite
                        // that with either the first item or the prompt.
                        updatePropsState(0, nowObtain)
                        // An empty owned list hides the whole owned section.
                        if ((it.data as PropsDateParam).obtainList.isNotEmpty()) {
                            llCollection?.visibility = View.VISIBLE
                            // Only a worn first item is selected automatically; `obtainS` points
                            // at it, but its `isClick` flag is not set here.
                            if ((it.data as PropsDateParam).obtainList[0].status == 1) {//如果第一个正在佩戴，赋值为第一个
                                updatePropsState(0, (it.data as PropsDateParam).obtainList[0])
                                obtainS[0] = 0
                                obtainS[1] = 0
                            } else {
                                // Nothing is selected, so `obtainS[0]` is -1 and the next grid
                                // click has no highlight to clear.
                                updatePropsState(0, null)
                                obtainS[0] = -1
                                obtainS[1] = 0
                            }
                        } else {
                            // The owned section is hidden, yet `obtainS[1]` is still reset to list
                            // 0.
                            llCollection?.visibility = View.GONE
                            updatePropsState(0, null)
                            obtainS[0] = -1
                            obtainS[1] = 0
                        }
                    }
                }

            }
            // Car mode shows only the car image in the preview, with the avatar and headwear
            // hidden.
            PropsType.CAR -> {
                imvHead?.visibility = View.GONE
                imvHeadWear?.visibility = View.INVISIBLE
                imvCar?.visibility = View.VISIBLE

                // Same two-grid setup as headwear, with the car adapters, data lists and
                // listeners.
                carCollectionAdapter = MyCarChildAdapterDeprecated(0)
                carCollectionAdapter?.setNewInstance(carCollectionDate)
                carCollectionAdapter?.setOnItemClickListener(carCollectionItemClick)
                val collectionLayoutManager = GridLayoutManager(fragmentActivity, 4)
                rvCollection?.layoutManager = collectionLayoutManager
                rvCollection?.adapter = carCollectionAdapter
                rvCollection?.isNestedScrollingEnabled = false

                carNoneAdapter = MyCarChildAdapterDeprecated(1)
                carNoneAdapter?.setNewInstance(carNoneDate)
                carNoneAdapter?.setOnItemClickListener(carNoneItemClick)
                val noneLayoutManager = GridLayoutManager(fragmentActivity, 4)
                rvNone?.layoutManager = noneLayoutManager
                rvNone?.adapter = carNoneAdapter
                rvNone?.isNestedScrollingEnabled = false

                // Fills the owned list from `userOwned` and the unowned list from `userNotOwned`,
                // then resets the selection the same way as for headwear.
                myPropsViewModel.carDate.observe(fragmentActivity!!) {
                    if (it.succeed()) {
                        carCollectionDate.clear()
                        carCollectionDate.addAll((it.data as CarDateParam).userOwned)
                        carNoneDate.clear()
                        carNoneDate.addAll((it.data as CarDateParam).userNotOwned)
                        carCollectionAdapter?.notifyDataSetChanged()
                        carNoneAdapter?.notifyDataSetChanged()
                        // Called without `isNotice`, so refreshing never plays the mount
                        // animation.
                        updateCarState(0, nowCar)
                        if ((it.data as CarDateParam).userOwned.isNotEmpty()) {
                            llCollection?.visibility = View.VISIBLE
                            // Only a worn first car is auto-selected into `carS`.
                            if ((it.data as CarDateParam).userOwned[0].isWear == 1) {//如果第一个正在佩戴，赋值为第一个
                                updateCarState(0, (it.data as CarDateParam).userOwned[0])
                                carS[0] = 0
                                carS[1] = 0
                            } else {
                                // A null car shows the prompt and keeps the last `nowCar`.
                                updateCarState(0, null)
                                carS[0] = -1
                                carS[1] = 0
                            }
                        } else {
                            // With no owned cars the owned section is hidden and the selection is
                            // cleared.
                            llCollection?.visibility = View.GONE
                            updateCarState(0, null)
                            carS[0] = -1
                            carS[1] = 0
                        }
                    }
                }
            }

            else -> {

            }
        }

    }

    /**
     * Captures the host so the observers and dialogs have a `FragmentActivity` to use.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A safe cast: if the host is not a `FragmentActivity`, the field stays null.
        fragmentActivity = context as? FragmentActivity
    }

    /**
     * Moves the single highlight to `position` in the owned grid: it first unflags and redraws the
     * previous pick in whichever list `obtainS[1]` names. For example, `obtainS` = [2, 1] followed
     * by a click on owned cell 0 clears unowned cell 2 and then sets `obtainS` to [0, 0].
     */
    val propsCollectionItemClick: OnItemClickListener =
        OnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, position: Int ->
            if (obtainS[0] != -1) {
                // The previous index is applied to the list recorded in `obtainS[1]`, so it has to
                // stay valid after a refresh; `loadData` resets it for that reason.
                if (obtainS[1] == 0) {
                    propsCollectionDate[obtainS[0]].let {
                        it.isClick = false
                    }
                    propsCollectionAdapter?.notifyItemChanged(obtainS[0])
                } else if (obtainS[1] == 1) {
                    propsNoneDate[obtainS[0]].let {
                        it.isClick = false
                    }
                    propsNoneAdapter?.notifyItemChanged(obtainS[0])
                }
            }
            // The new item is flagged and only that cell is redrawn; the preview is then updated
            // with `tabPosition` 0.
            propsCollectionDate[position].let {
                it.isClick = true
            }
            propsCollectionAdapter?.notifyItemChanged(position)
            updatePropsState(0, propsCollectionDate[position])
            // Recorded last, after the previous highlight has been cleared.
            obtainS[0] = position
            obtainS[1] = 0
        }

    /**
     * Same as the owned listener, but it flags the unowned cell, previews with `tabPosition` 1
     * (activity button) and records list 1.
     */
    val propsNoneItemClick: OnItemClickListener =
        OnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, position: Int ->
            if (obtainS[0] != -1) {
                if (obtainS[1] == 0) {
                    propsCollectionDate[obtainS[0]].let {
                        it.isClick = false
                    }
                    propsCollectionAdapter?.notifyItemChanged(obtainS[0])
                } else if (obtainS[1] == 1) {
                    propsNoneDate[obtainS[0]].let {
                        it.isClick = false
                    }
                    propsNoneAdapter?.notifyItemChanged(obtainS[0])
                }
            }
            propsNoneDate[position].let {
                it.isClick = true
            }
            propsNoneAdapter?.notifyItemChanged(position)
            // `tabPosition` 1 gives the activity button, or no button at all if the item has no
            // link.
            updatePropsState(1, propsNoneDate[position])
            obtainS[0] = position
            obtainS[1] = 1
        }

    /**
     * Car version of the owned-grid click. Clicks are ignored while the host reports an animation
     * in progress, and a click that is taken previews with `isNotice` true so the mount animation
     * plays.
     */
    val carCollectionItemClick: OnItemClickListener =
        OnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, position: Int ->
            if (!(activity as MyPropsActivity).getIsAnimation()) {
                // The previous highlight is cleared in whichever car list `carS[1]` records.
                if (carS[0] != -1) {
                    if (carS[1] == 0) {
                        carCollectionDate[carS[0]].let {
                            it.isClick = false
                        }
                        carCollectionAdapter?.notifyItemChanged(carS[0])
                    } else if (carS[1] == 1) {
                        carNoneDate[carS[0]].let {
                            it.isClick = false
                        }
                        carNoneAdapter?.notifyItemChanged(carS[0])
                    }
                }
                carCollectionDate[position].let {
                    it.isClick = true
                }
                carCollectionAdapter?.notifyItemChanged(position)
                // `isNotice` true triggers `showMountAnimation`, which in turn blocks further
                // clicks until `getIsAnimation` returns false.
                updateCarState(0, carCollectionDate[position], true)
                carS[0] = position
                carS[1] = 0
            }
        }

    /**
     * Unowned-car click: same animation guard and highlight move, previewed with `tabPosition` 1
     * and recorded as list 1.
     */
    val carNoneItemClick: OnItemClickListener =
        OnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, position: Int ->
            if (!(activity as MyPropsActivity).getIsAnimation()) {
                if (carS[0] != -1) {
                    if (carS[1] == 0) {
                        carCollectionDate[carS[0]].let {
                            it.isClick = false
                        }
                        carCollectionAdapter?.notifyItemChanged(carS[0])
                    } else if (carS[1] == 1) {
                        carNoneDate[carS[0]].let {
                            it.isClick = false
                        }
                        carNoneAdapter?.notifyItemChanged(carS[0])
                    }
                }
                carNoneDate[position].let {
                    it.isClick = true
                }
                carNoneAdapter?.notifyItemChanged(position)
                // Uses the activity-style preview for a car that is not owned and plays its
                // animation.
                updateCarState(1, carNoneDate[position], true)
                carS[0] = position
                carS[1] = 1
            }
        }

    /**
     * Sets both the label and the gradient: type 0 gives the take-off label, 1 the wear label and
     * 2 the activity label. These are the exact strings the button click handler matches on, and
     * each gradient has an 11dp corner radius.
     */
    fun setBtBackGround(type: Int, bt: TextView) {
        var drawable: GradientDrawable? = null
        var btnText: String? = null
        // Any type other than 0, 1 or 2 leaves both values null, which clears the button text and
        // removes its background.
        when (type) {
            0 -> {
                drawable = DrawableBuild().setColors(
                    intArrayOf(
                        Color.parseColor("#788595"),
                        Color.parseColor("#BEC5CF"),
                    ), GradientDrawable.Orientation.LEFT_RIGHT, 0
                )
                    .setCornerRadius(dp(11).toFloat())
                    .build()
                btnText = "取消佩戴"
            }

            1 -> {
                drawable = DrawableBuild().setColors(
                    intArrayOf(
                        Color.parseColor("#EEC99F"),
                        Color.parseColor("#C09764"),
                    ), GradientDrawable.Orientation.BOTTOM_TOP, 0
                )
                    .setCornerRadius(dp(11).toFloat())
                    .build()
                btnText = "佩戴"
            }

            2 -> {
                drawable = DrawableBuild().setColors(
                    intArrayOf(
                        Color.parseColor("#ED7538"),
                        Color.parseColor("#F2AD3E"),
                    ), GradientDrawable.Orientation.LEFT_RIGHT, 0
                )
                    .setCornerRadius(dp(11).toFloat())
                    .build()
                btnText = "参与活动"
            }
        }
        // The text and background are applied together so the label and its look always change as
        // a pair.
        bt.let {
            it.text = btnText
            it.background = drawable
        }
    }

    /**
     * Adds nothing to the base class: the observers are tied to the host activity, not to the view
     * lifecycle, so they are not removed here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
