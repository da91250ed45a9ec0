/*
 * Loads a paged list of room entries of request type 1 through RoomViewModel, with its own
 * empty-state message, and lets a master-role user make a listed user a room admin. Page 0 is
 * loaded by loadData and by pull-to-refresh, and an idle scroll that reaches the bottom loads the
 * next page. Each reply clears or extends the data list, switches between the list and the empty
 * layout, and passes data to mAdapter. A successful admin request marks the row with addSign 1,
 * which also stops later taps on that row from sending another request.
 */
package os.imlive.miyin.ui.live.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import os.imlive.miyin.FloatingApplication
import os.imlive.miyin.R
import os.imlive.miyin.data.model.RoomFollowFansInfo
import os.imlive.miyin.data.model.manager.UserManager
import os.imlive.miyin.kt.isBottom
import os.imlive.miyin.ui.base.BaseFragment
import os.imlive.miyin.ui.live.manager.LiveVoiceManager
import os.imlive.miyin.ui.me.info.adapter.RoomAddAdminAdapter
import os.imlive.miyin.vm.RoomViewModel

class RoomAddFollowListFragment : BaseFragment() {
    private val roomViewModel by viewModels<RoomViewModel>()

    @BindView(R.id.tv_content)
    lateinit var tvContent: AppCompatTextView


    @BindView(R.id.rv_list)
    lateinit var rvList: RecyclerView

    @BindView(R.id.rly_empty)
    lateinit var rlyEmpty: RelativeLayout

    @BindView(R.id.s_refresh)
    lateinit var sRefresh: SwipeRefreshLayout

    private val mAdapter: RoomAddAdminAdapter by lazy {
        RoomAddAdminAdapter()
    }
    private val data = ArrayList<RoomFollowFansInfo>()


    private var loading: Boolean = false
    private var hasMore: Boolean = false
    /**
     * Page index, not item index: the request start is offset * limit, so offset 3 with limit 20
     * asks for rows 60 to 79.
     */
    private var offset = 0
    private val limit = 20

    val myUid: Long
        get() = UserManager.getInstance().user?.uid ?: 0L

    private fun getListAnchorFans() {
        // Blocks further bottom-scroll requests until a reply for the current page is handled; a
        // dropped stale reply leaves it set.
        loading = true
        val page = offset
        // type 1: followers of the room
        roomViewModel.listRoomFansOrFollow(LiveVoiceManager.instance.unRoomId, 1, offset * limit, limit)
            .observe(this) {
                // A reply for a page that is no longer current (e.g. after a refresh) is dropped.
                if (page != offset) return@observe
                loading = false
                // The refresh spinner stops on failure as well as on success.
                sRefresh.isRefreshing = false
                if (it.succeed()) {
                    val anchorList: List<RoomFollowFansInfo>? = it.data
                    // Page 0 replaces earlier rows, later pages append.
                    if (offset == 0) {
                        data.clear()
                    }
                    anchorList?.let {
                        // Exactly 20 rows keeps paging on; any shorter page marks the end.
                        hasMore = anchorList.size > (limit - 1)
                        data.addAll(anchorList)
                    } ?: let {
                        // A reply with no data list is treated as the last page.
                        hasMore = false
                    }
                    // With no rows at all, the empty layout replaces the list.
                    if (data.size > 0) {
                        rlyEmpty.visibility = View.GONE
                        rvList.visibility = View.VISIBLE
                    } else {
                        rlyEmpty.visibility = View.VISIBLE
                        rvList.visibility = View.GONE
                    }
                    mAdapter.setList(data)
                } else {
                    // The failed page is requested again on the next scroll to the bottom.
                    if (offset > 0) {
                        offset--
                    }
                    FloatingApplication.getInstance().showToast(it.msg)
                }
            }
    }

    private fun setAdminStatus(uid: Long, pos: Int) {
        // Without the master role the tap is ignored silently.
        if (LiveVoiceManager.instance.isMasterRole()) {
            roomViewModel.addRoomAdmin(uid, LiveVoiceManager.instance.unRoomId).observe(this) {
                if (it.succeed()) {
                    // Guards against a position from before a refresh shrank the list; the toast
                    // is shown whether or not the request succeeded.
                    if (data.size > pos) {
                        data[pos].addSign = 1
                        mAdapter.notifyDataSetChanged()
                    }
                }
                FloatingApplication.getInstance().showToast(it.msg)
            }
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_add_fans_list
    }


    override fun initVariables(savedInstanceState: Bundle?) {

    }


    override fun initViews(view: View) {
        // The layout is the one used for the fans list, so its empty text is overwritten here with
        // the follow-list message.
        tvContent.setText(R.string.empty_follow_list)
        mAdapter.addChildClickViewIds(R.id.tv_add)
        sRefresh.setOnRefreshListener {
            offset = 0
            getListAnchorFans()
        }
        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tv_add -> {
                    val followFansInfo = data[position]
                    if (followFansInfo.addSign != 1) {
                        setAdminStatus(followFansInfo.uuid, position)
                    }
                }
            }
        }
        rvList.layoutManager = LinearLayoutManager(activity)
        rvList.adapter = mAdapter
        mAdapter.setList(data)
        rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 0 is RecyclerView.SCROLL_STATE_IDLE; the bottom check runs only once scrolling
                // has stopped.
                if (newState == 0) {
                    if (rvList.isBottom()) {
                        if (!loading && hasMore) {
                            offset++
                            getListAnchorFans()
                        }
                    }
                }
            }
        })
    }

    @SuppressLint("CheckResult")
    override fun loadData() {
        // Resets to page 0; the earlier rows stay on screen until this reply clears them.
        offset = 0
        getListAnchorFans()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
