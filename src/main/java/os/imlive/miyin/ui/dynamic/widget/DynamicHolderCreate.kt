/*
 * Prepares each newly created feed item holder according to its layout view type. Image items get
 * a nested RecyclerView set up with MomentImageSetup. Video items get their JzvdStdRv player bound
 * with the JZMediaAliyun media class and told whether it sits in a list. Banner items get a click
 * listener that routes to the banner's URL. Banner and footer holders return early; every other
 * type continues to the shared horizontal user-head and label lists.
 */
package os.imlive.miyin.ui.dynamic.widget

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.image.GlideLoader
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import os.imlive.miyin.R
import os.imlive.miyin.ui.PageRouter
import os.imlive.miyin.ui.dynamic.activity.DynamicDetailActivity
import os.imlive.miyin.ui.dynamic.entity.DynamicBanner
import os.imlive.miyin.ui.dynamic.widget.player.JZMediaAliyun
import os.imlive.miyin.ui.dynamic.widget.player.JzvdStdRv
import os.imlive.miyin.ui.live.EnterInfo
import os.imlive.miyin.ui.live.EnterOriginType
import os.imlive.miyin.ui.live.EnterInfoCollectKt.setCurrOriginInfo
import os.imlive.miyin.ui.widget.GridItemDecoration
import os.imlive.miyin.util.DensityUtil

class DynamicHolderCreate(private val context: AppCompatActivity) :
    Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewType: Int) {
        //去初始化子RV的数据
        when (viewType) {
            R.layout.item_moment_image -> {
                holder.findView<RecyclerView>(R.id.rvMomentImage).apply {
                    setup(MomentImageSetup)
                    // Turning off nested scrolling lets the outer feed, rather than this inner
                    // grid, handle scroll gestures.
                    setNestedScrollingEnabled(false)
                    addItemDecoration(GridItemDecoration(DensityUtil.dp2px(5),3))
                }
            }
            R.layout.item_moment_video -> {
                holder.findView<JzvdStdRv>(R.id.ivVideoPreview).apply {
                    // Inside apply, a bare context would resolve to the View's own context
                    // property, so this shadow makes the Glide call and the type check below use
                    // the activity.
                    val context = this@DynamicHolderCreate.context
                    setUp("", "", 0, JZMediaAliyun::class.java)
                    posterImageView?.apply {
                        GlideLoader.loadWithPlaceholder(context, "", this)
                    }
                    // False only when the host activity is DynamicDetailActivity; any other
                    // activity, such as a feed screen, gives true.
                    isAtList = context !is DynamicDetailActivity
                }

            }
            R.layout.item_dynamic_banner -> {
                holder.findView<DynamicBannerView>(R.id.bannerViewPager).apply {
                    // Same shadowing as above, so PageRouter gets the activity rather than the
                    // pager's view context.
                    val context = this@DynamicHolderCreate.context
                    setOnBannerListener { data ->
                        // 点击时，设置来源信息
                        setCurrOriginInfo(EnterInfo(EnterOriginType.DYNAMIC_BANNER))
                        // The cast throws ClassCastException if the banner hands back a model that
                        // is not a DynamicBanner.
                        data as DynamicBanner
                        PageRouter.jump(context, data.url)
                    }
                }
                return
            }
            R.layout.foot_view_binding -> {
                return
            }

        }
        // Reached by image, video and any view type not matched above.
        holder.findView<RecyclerView>(R.id.rvUser).apply {
            addItemDecoration(GridItemDecoration(DensityUtil.dp2px(2),3))
            // Each list lays out in a single row.
            linear(RecyclerView.HORIZONTAL)
            setup(UserHeadSetup)
        }

        holder.findView<RecyclerView>(R.id.rvLabel).apply {
            linear(RecyclerView.HORIZONTAL)
            setup(LabelSetup)
        }
    }
}
