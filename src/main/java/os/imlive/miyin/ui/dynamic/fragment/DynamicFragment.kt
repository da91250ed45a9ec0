/*
 * Shows a paged list of moments in a RecyclerView, with an optional banner header and video
 * auto-play while scrolling. lazyLoadData and refresh call request, which asks
 * DynamicVM.fetchMomentList for the page after lastId. The momentResp observer then replaces the
 * list or appends to it, stores the next cursor and clears loading. The loading, refreshPending,
 * lastId and hasMore fields keep a single request in flight and queue at most one refresh behind
 * it. EventBus events from other screens either patch rows in place or reload the list, and
 * isDestroy makes late callbacks return once the view is gone.
 */
package os.imlive.miyin.ui.dynamic.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.drake.brv.layoutmanager.HoverLinearLayoutManager
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.statelayout.StateConfig
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import os.imlive.miyin.R
import os.imlive.miyin.databinding.DynamicFragmentWithoutRefreshBinding
import os.imlive.miyin.kt.isBottom
import os.imlive.miyin.kt.toast
import os.imlive.miyin.mvvm.app.base.BaseFragment1
import os.imlive.miyin.ui.dynamic.entity.Moment
import os.imlive.miyin.ui.dynamic.listener.OnRefreshFinishListener
import os.imlive.miyin.ui.dynamic.listener.OnRefreshListener
import os.imlive.miyin.ui.dynamic.util.AutoPlayUtils
import os.imlive.miyin.ui.dynamic.vm.DynamicVM
import os.imlive.miyin.ui.dynamic.widget.DynamicEvent
import os.imlive.miyin.ui.dynamic.widget.DynamicFocusRefreshEvent
import os.imlive.miyin.ui.dynamic.widget.DynamicGoTopEvent
import os.imlive.miyin.ui.dynamic.widget.DynamicRefreshEvent
import os.imlive.miyin.ui.dynamic.widget.DynamicRefreshUnreadMsgEvent
import os.imlive.miyin.ui.dynamic.widget.Footer
import os.imlive.miyin.ui.dynamic.widget.initDynamicRv
import os.imlive.miyin.ui.me.info.activity.UserInfoActivity
import os.imlive.miyin.ui.widget.ViewPagerForScrollView
import os.imlive.miyin.util.DensityUtil
import os.imlive.miyin.util.LogUtil
import os.imlive.miyin.util.MobAgent
import os.imlive.miyin.vm.RelationViewModel

/**
 * These values live in the arguments, which the system restores when it recreates the fragment
 * through the no-argument constructor.
 */
class DynamicFragment
    : BaseFragment1<DynamicVM, DynamicFragmentWithoutRefreshBinding>(), OnRefreshListener {
    companion object {
        val TAG: String = "DynamicFragment"
        /**
         * targetUid is written only when it is non-null, so the missing key later reads back as
         * null rather than 0.
         */
        fun newInstance(targetUid: Long? = null, showBanner: Boolean = false, onlyShowFocus: Boolean = false, showFollow: Boolean = true)
                = DynamicFragment().apply {
                    arguments = Bundle().apply {
                        targetUid?.let { putLong("targetUid", it) }
                        putBoolean("showBanner", showBanner)
                        putBoolean("onlyShowFocus", onlyShowFocus)
                        putBoolean("showFollow", showFollow)
                    }
                }
    }

    // The containsKey check is needed because getLong returns 0 for a missing key, and null here
    // means no user filter is passed to fetchMomentList.
    val targetUid: Long? by lazy { arguments?.run { if (containsKey("targetUid")) getLong("targetUid") else null } }
    val showBanner: Boolean by lazy { arguments?.getBoolean("showBanner") ?: false }
    val onlyShowFocus: Boolean by lazy { arguments?.getBoolean("onlyShowFocus") ?: false }
    // A missing key gives true, which matches the default in newInstance.
    val showFollow: Boolean by lazy { arguments?.getBoolean("showFollow", true) ?: true }

    inner class ProxyClick {
        fun doSomething() {

        }
    }

    var lastId: Long? = null// paging cursor passed to fetchMomentList, 0 reloads from the start
    // This is true from request until the momentResp observer or the fetch callback clears it, and
    // it blocks both paging and direct refreshes meanwhile.
    var loading = false
    // Set when a refresh arrives while a request is in flight; it runs once that request ends.
    var refreshPending = false
    // This is true when the last page had at least one moment, and the bottom-of-list paging in
    // autoPlay checks it.
    var hasMore = false
    // This is set in onDestroyView, so any result that arrives after the view is torn down is
    // ignored instead of touching the list.
    var isDestroy = false
    var isInit = false

    // This is null unless the host activity is UserInfoActivity, and then the call below is
    // skipped.
    private val viewPagerForScrollView: ViewPagerForScrollView? by lazy {
        (activity as? UserInfoActivity)?.viewPagerForScrollView
    }
    private var showBannerAnim = false

    val relationVM by viewModels<RelationViewModel>()

    var finishListener: OnRefreshFinishListener? = null

    override fun initView(savedInstanceState: Bundle?) {
        activity ?: return
        if(onlyShowFocus) {
            MobAgent.pushSquareFollowBrowse(activity)
        } else {
            MobAgent.pushSquareRecommendBrowse(activity)
        }
        // StateConfig is a shared library setting, so this empty layout also applies to other
        // StateLayouts created later.
        StateConfig.emptyLayout = R.layout.empty_view
        // initView runs for each new view, while the subscription lasts until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        viewPagerForScrollView?.setObjectForPosition(view, 1)
        // linear must run before autoPlay, because autoPlay and playVideoNow cast the layout
        // manager to HoverLinearLayoutManager.
        mViewBind.rbMoment.linear()
        mViewBind.rbMoment.initDynamicRv(null, activity as AppCompatActivity, mViewModel,
            relationVM, showFollow).addFooter(Footer())
        // Every item, headers and footer included, gets 8dp of space above it and 5dp on each
        // side.
        mViewBind.rbMoment.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.top = DensityUtil.dp2px(8)
                outRect.left = DensityUtil.dp2px(5)
                outRect.right = DensityUtil.dp2px(5)
            }
        })
        autoPlay()
        mViewBind.click = ProxyClick()

    }


    // On the first load lastId is still null, so the observer replaces the list instead of
    // appending to it.
    override fun lazyLoadData() {
        request()
        requestBanner()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        isDestroy = false
        // isInit turns true only after super has built the view, and onDestroyView resets it
        // together with isDestroy.
        return super.onCreateView(inflater, container, savedInstanceState).also { isInit = true }
    }

    override fun onDestroy() {
        super.onDestroy()
        Jzvd.releaseAllVideos()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        isDestroy = true
        isInit = false
        super.onDestroyView()
        // The observers are tied to the fragment rather than the view, so they are removed by hand
        // here.
        mViewModel.momentResp.removeObservers(this)
        mViewModel.bannerList.removeObservers(this)
    }

    override fun createObserver() {
        super.createObserver()
        // a non-zero lastId appends the page, otherwise the list is replaced
        mViewModel.momentResp.observe(this, {
            try {
                if (isDestroy) return@observe
            loading = false
            // Elvis binds tighter than the comparison, so this means (size ?: 0) > 0: null moments
            // give false and 10 moments give true.
            hasMore = it.moments?.size ?: 0 > 0
            // A lastId of null or 0 marks a first-page load, which swaps in the models and picks
            // the content or empty state, while any other value appends the page.
            if (lastId != null && lastId != 0L) {
                mViewBind.rbMoment.bindingAdapter.addModels(it.moments)
            } else {
                mViewBind.rbMoment.bindingAdapter.models = it.moments
                if (it.moments?.run { isNotEmpty() } == true) {
                    mViewBind.state.showContent()
                } else {
                    mViewBind.state.showEmpty()
                }
            }
            finishListener?.onFinish()
            // The new cursor is stored only after the branch above has read the old one.
            lastId = it.lastId
            // loading is already false at this point, so the queued refresh starts a request
            // instead of being queued again.
            if (refreshPending) {
                refreshPending = false
                refresh()
            }
        } catch (e: Throwable) { }
        })


        // the profile page shows the empty view without a refresh button
        mViewBind.state.onEmpty {
            // The click listener below is still attached when the button is hidden.
            if (activity is UserInfoActivity) {
                findViewById<TextView>(R.id.empty_tv_refresh).visibility = View.GONE
            }
                findViewById<TextView>(R.id.empty_tv_refresh).setOnClickListener {
                    refreshAll()
                }
        }


        mViewModel.bannerList.observe(this, {
            try {
                if (isDestroy) return@observe
            // An empty banner list or a fragment without a banner leaves any existing header
            // untouched.
            if (it.isNotEmpty() && showBanner) {
                mViewBind.rbMoment.bindingAdapter.clearHeader()
                mViewBind.rbMoment.bindingAdapter.addHeader(it)
            }
        } catch (e: Throwable) { }
        })
    }

    override fun onInvisibleToUser() {
        super.onInvisibleToUser()
        Jzvd.releaseAllVideos()
    }

    override fun onPause() {
        super.onPause()
        Jzvd.releaseAllVideos()
    }

    override fun onStartRefresh() {
        refreshAll()
    }


    private fun playVideoNow() {
        (mViewBind.rbMoment.layoutManager as HoverLinearLayoutManager).apply {
            // This passes the range of visible positions so that AutoPlayUtils can pick which
            // preview to play.
            AutoPlayUtils.onScrollPlayVideo(mViewBind.rbMoment, R.id.ivVideoPreview, findFirstVisibleItemPosition(), findLastVisibleItemPosition())
        }
    }

    private fun refreshAll() {
        refresh()
        requestBanner()
        // Besides reloading, this posts an event so other subscribers can update their unread
        // count.
        EventBus.getDefault().post(DynamicRefreshUnreadMsgEvent())
    }

    private fun requestBanner() {
        if (showBanner) mViewModel.getBanner()
    }

    /**
     * Plays the visible video when scrolling stops and loads the next page at the bottom.
     */
     fun autoPlay() {
        // The manager is captured once and reused by the scroll listener below.
        val manager = (mViewBind.rbMoment.layoutManager as HoverLinearLayoutManager)
        mViewBind.rbMoment.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
            }
            override fun onChildViewDetachedFromWindow(view: View) {
                // Children without a video preview are skipped.
                val jzvdStd = view.findViewById<Jzvd>(R.id.ivVideoPreview) ?: return
                // Playback is released only when the detached child holds the URL that is playing
                // now and that player is not fullscreen.
                if (Jzvd.CURRENT_JZVD != null && jzvdStd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.currentUrl) &&
                    Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                    Jzvd.releaseAllVideos()
                }
            }
        })
        mViewBind.rbMoment.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    playVideoNow()
                    // The next page loads only once scrolling stops at the bottom, with no request
                    // in flight and the last page non-empty.
                    if (mViewBind.rbMoment.isBottom() && !loading && hasMore) {
                        request()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy != 0) { // release videos that scrolled out of view
                    AutoPlayUtils.onScrollReleaseAllVideos(
                        manager.findFirstVisibleItemPosition(), manager.findLastVisibleItemPosition(), 0.7f)
                }
            }
        })
    }

    /**
     * Updates the changed moment in place, or reloads when it is not in the list.
     */
    @Subscribe
    fun onDynamicChange(event: DynamicEvent) {
        LogUtil.d(TAG, event.toString())
        // event.position indexes the models, so it is checked against their count and a stale
        // index falls back to a reload.
        val size = mViewBind.rbMoment.bindingAdapter.models?.size ?: 0
        if (event.position in 0 until size) {
            (mViewBind.rbMoment.bindingAdapter.models?.get(event.position) as Moment).apply {
                like = event.moment.like
                likeCount = event.moment.likeCount
                focusOn = event.moment.focusOn
            }
            // Adapter positions include the header rows, so with a banner header (headerCount 1)
            // model 3 is adapter item 4.
            val ho = mViewBind.rbMoment.bindingAdapter.headerCount
            // Passing the moment as the payload lets the row rebind partially instead of fully.
            mViewBind.rbMoment.bindingAdapter.notifyItemChanged(ho + event.position, event.moment)
        } else {
            refresh()
        }
    }

    /**
     * Updates the follow state of every moment by the given user, or reloads when no user is given.
     */
    @Subscribe
    fun onDynamicFocusRefresh(event: DynamicFocusRefreshEvent) {
        LogUtil.d(TAG, event.toString())
        // A positive uid patches each row by that user; any other value reloads the whole list.
        if (event.uid > 0) {
            val ho = mViewBind.rbMoment.bindingAdapter.headerCount
            // Every model is cast to Moment, so a model of any other type would throw here.
            mViewBind.rbMoment.bindingAdapter.models?.forEachIndexed { index, any ->
                (any as Moment).userInfo?.let {
                    if (event.uid == it.uid) {
                        any.focusOn = event.follow
                        mViewBind.rbMoment.bindingAdapter.notifyItemChanged(ho + index, any)
                    }
                }
            }
        } else {
            refresh()
        }
    }

    @Subscribe
    fun onDynamicGoTop(event: DynamicGoTopEvent) {
        (mViewBind.rbMoment.layoutManager as HoverLinearLayoutManager).apply {
                // The scroll animates toward the top while refreshAll reloads the first page at
                // the same time.
                smoothScrollToPosition(mViewBind.rbMoment, null, 0)
        }
        refreshAll()
    }

    @Subscribe
    fun onDynamicRefresh(event: DynamicRefreshEvent) {
        refreshAll()
    }

        fun refresh() {
        // A refresh during a request is queued rather than dropped, and repeated calls in that
        // window still run only once.
        if (loading) {
            refreshPending = true
            return
        }
        // Setting lastId to 0 makes the observer replace the list instead of appending.
        lastId = 0L
        request()
    }

    fun request() {
        // This guard also covers paging calls, so a bottom scroll during a refresh does nothing.
        if (loading) return
        loading = true
        mViewModel.fetchMomentList(lastId, targetUid) {
            try {
                // This callback toasts its argument and clears loading without touching the list,
                // so list contents change only through the momentResp observer.
                if (isDestroy) return@fetchMomentList
                loading = false
                it.toast()
                finishListener?.onFinish()
                if (refreshPending) {
                    refreshPending = false
                    refresh()
                }
            } catch (e: Throwable) { }
        }
    }

}
