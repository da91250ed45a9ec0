/*
 * Shows a pull-to-refresh list of MyRoom entries for one of three tabs picked by the tabPosition
 * argument. A tapped room is handed to the activity-scoped LiveVoicePrepareVM, and
 * LiveVoicePrepareActivity is asked to show its prepare screen. createObserver wires the adapter,
 * footer, scroll, refresh and empty-retry listeners, then calls request(0). request uses the
 * shared loading flag to drop calls while one is in flight. Tab 0 loads one unpaged list; tabs 1
 * and 2 load offset-paged lists. Each observer clears loading and the spinner, then replaces or
 * appends models, or shows the empty state or a toast.
 */
package os.imlive.miyin.ui.live.fragment

import android.os.Bundle
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.statelayout.StateConfig
import os.imlive.miyin.R
import os.imlive.miyin.data.http.adapter.canToast
import os.imlive.miyin.data.model.MyRoom
import os.imlive.miyin.databinding.LiveVoicePrepareChooseSubFragmentBinding
import os.imlive.miyin.kt.activityValid
import os.imlive.miyin.kt.isBottom
import os.imlive.miyin.kt.toast
import os.imlive.miyin.mvvm.app.base.BaseFragment1
import os.imlive.miyin.ui.dynamic.widget.Footer
import os.imlive.miyin.ui.live.activity.LiveVoicePrepareActivity
import os.imlive.miyin.ui.live.vm.LiveVoicePrepareVM

class LiveVoicePrepareChooseSubFragment :
    BaseFragment1<LiveVoicePrepareVM, LiveVoicePrepareChooseSubFragmentBinding>() {

    companion object {
        /**
         * The index is stored in the arguments Bundle so it is restored when the system recreates
         * the fragment.
         */
        fun newInstance(tabPosition: Int = 0) = LiveVoicePrepareChooseSubFragment().apply {
            val bundle = Bundle()
            bundle.putInt("tabPosition", tabPosition)
            arguments = bundle
        }
    }

    private val tabPosition by lazy {
        // Falls back to tab 0 when no arguments were set.
        arguments?.getInt("tabPosition") ?: 0
    }

    /**
     * Scoped to the activity, so roomCurrent is the same LiveData instance the hosting activity
     * observes.
     */
    private val activityViewModel: LiveVoicePrepareVM by activityViewModels()

    override fun initView(savedInstanceState: Bundle?) {
    }
    override fun createObserver() {
        super.createObserver()
        // StateConfig is a shared object, so this also becomes the empty layout for other
        // StateLayouts that don't set their own.
        StateConfig.emptyLayout = R.layout.empty_view
        mViewBind.rbMyRoom.linear().setup {
            addType<MyRoom>(R.layout.item_choose_my_room)
            addType<Footer>(R.layout.foot_view_binding)
            onBind {
                if (itemViewType == R.layout.item_choose_my_room) {
                    val myRoom = getModel<MyRoom>()
                    val clMyRoom = findView<ConstraintLayout>(R.id.clMyRoom)
                    clMyRoom.setOnClickListener {
                        // postValue delivers through the main thread, so observers see the room
                        // only after this handler returns, after showPrepareFragment has been
                        // called.
                        activityViewModel.roomCurrent.postValue(myRoom)
                        mActivity.activityValid {
                            (mActivity as? LiveVoicePrepareActivity)?.showPrepareFragment()
                        }
                    }
                }
            }
        }
        mViewBind.rbMyRoom.bindingAdapter.addFooter(Footer())
        mViewBind.rbMyRoom.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // hasMore is only set by the paged path, so on tab 0 it stays false and scrolling
                // never loads more.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mViewBind.rbMyRoom.isBottom() && !loading && hasMore) {
                    request(page + 1)
                }
            }
        })
        mViewBind.swipeRefreshLayout.setOnRefreshListener {
            request(0)
        }
        mViewBind.stateLayout.onEmpty {
            val emptyTvRefresh = findViewById<TextView>(R.id.empty_tv_refresh)
            emptyTvRefresh.setOnClickListener {
                request(0)
            }
        }
        // Cleared so the first request(0) passes the in-flight guard in request.
        loading = false
        request(0)
    }

    var hasMore = false
    var page = 0
    var loading = false
    /**
     * Page size and offset step: page 2 asks for 20 rows from offset 40.
     */
    private val limit = 20
    private fun request(page: Int) {
        // While a load is pending, a pull-to-refresh or scroll-triggered request is ignored rather
        // than queued.
        if (loading) {
            return
        }
        loading = true
        when (tabPosition) {
            0 -> {
                requestRoomConfigList()
            }

            1 -> {
                requestRoomConfigAdminAndCollectList(1, page)
            }

            2 -> {
                requestRoomConfigAdminAndCollectList(2, page)
            }
        }
    }

    /**
     * 管理(1)与收藏(2)的房间配置列表
     */
    private fun requestRoomConfigAdminAndCollectList(kind: Int = 0, page: Int) {
        (when (kind) {
            1 -> {
                // Offsets come from page * limit; page 0 starts at 0 and page 1 at 20.
                mViewModel.roomConfigAdminList(limit, page * limit)
            }

            2 -> {
                mViewModel.roomConfigCollectList(limit, page * limit)
            }

            else -> {
                null
            }
        })?.observe(viewLifecycleOwner) {
            mViewBind.swipeRefreshLayout.isRefreshing = false
            // Records the answered page, so the next scroll to the bottom asks for page + 1.
            this.page = page
            loading = false
            when {
                it.succeed() -> {
                    val listModel = it.data
                    // Any non-empty page keeps paging on. Pages of 20 and then 5 items still leave
                    // hasMore true, so paging stops only after a page comes back empty.
                    hasMore = listModel?.list?.size ?: 0 > 0
                    when (page) {
                        0 -> {
                            // The first page replaces all models; an empty first page switches to
                            // the empty layout, whose retry button calls request(0).
                            if (listModel?.list.isNullOrEmpty()) {
                                mViewBind.stateLayout.showEmpty()
                            } else {
                                mViewBind.stateLayout.showContent()
                                mViewBind.rbMyRoom.bindingAdapter.models = listModel?.list
                            }
                        }

                        else -> {
                            // Later pages are appended; an empty one leaves the shown list
                            // unchanged.
                            if (listModel?.list.isNullOrEmpty().not()) {
                                mViewBind.rbMyRoom.bindingAdapter.addModels(listModel?.list)
                            }
                        }
                    }

                }

                else -> {
                    // Failures show a toast only for codes that canToast accepts; the list stays
                    // as it was.
                    if (it.code.canToast()) {
                        toast(it.msg)
                    }
                }
            }
        }

    }

    /**
     * 我的房间配置(0)列表
     */
    private fun requestRoomConfigList() {
        // Tab 0 fetches the whole list at once and leaves page and hasMore untouched.
        mViewModel.roomConfigList().observe(viewLifecycleOwner) {
            mViewBind.swipeRefreshLayout.isRefreshing = false
            loading = false
            when {
                it.succeed() -> {
                    val listModel = it.data
                    if (listModel?.list.isNullOrEmpty()) {
                        mViewBind.stateLayout.showEmpty()
                    } else {
                        mViewBind.stateLayout.showContent()
                        mViewBind.rbMyRoom.bindingAdapter.models = listModel?.list
                    }
                }

                else -> {
                    if (it.code.canToast()) {
                        toast(it.msg)
                    }
                }
            }
        }
    }


}
