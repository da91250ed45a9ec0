/*
 * Shows a paged three-column grid of relation entries for the user whose uid the hosting
 * UserInfoActivity holds. onViewCreated wires the adapter to the shared list and adds a scroll
 * listener that calls loadData when scrolling settles at the bottom while hasMore is true.
 * loadData requests limit items starting at offset. Each current, non-empty successful reply
 * appends to list, advances offset and sets hasMore from whether a full page came back. reLoadDate
 * resets offset so the next reply replaces the list.
 */
package os.imlive.miyin.ui.me.info.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import os.imlive.miyin.FloatingApplication
import os.imlive.miyin.R
import os.imlive.miyin.data.http.response.BaseResponse
import os.imlive.miyin.data.model.UserRelationBean
import os.imlive.miyin.ui.base.BaseFragment
import os.imlive.miyin.ui.me.info.activity.UserInfoActivity
import os.imlive.miyin.ui.me.info.adapter.UserRelationAdapter
import os.imlive.miyin.ui.widget.ViewPagerForScrollView
import os.imlive.miyin.util.DensityUtil
import os.imlive.miyin.util.LogUtil
import os.imlive.miyin.vm.UserViewModel

class UserRelationFragment : BaseFragment() {

    /**
     * Looked up in the current view on each read, so a recreated view is found; null before the
     * view exists.
     */
    private val recyclerView: RecyclerView?
        get() = view?.findViewById(R.id.rv_content)

    /**
     * Shown only when the first page comes back empty; hidden by any non-empty reply.
     */
    private val emptyLl: ConstraintLayout?
        get() = view?.findViewById(R.id.empty_ll)

    private val emptyIvTips: ImageView?
        get() = view?.findViewById(R.id.empty_iv_tips)
    private val emptyTvTips: AppCompatTextView?
        get() = view?.findViewById(R.id.empty_tv_tips)

    private val userViewModel by viewModels<UserViewModel>()

    private var adapter: UserRelationAdapter? = null

    /**
     * The adapter holds this same list, so it is changed in place and then the adapter is
     * notified.
     */
    val list = arrayListOf<UserRelationBean>()
    /**
     * Start of the next page to request, advanced only by accepted non-empty replies, e.g. 0, then
     * 18, then 36.
     */
    private var offset = 0
    private var limit = 18

    /**
     * Becomes false after a short page, e.g. 10 of 18 items, which stops loading on scroll.
     */
    private var hasMore = true


    override fun getLayoutID(): Int {
        return R.layout.fragment_user_relation
    }

    override fun initVariables(bundle: Bundle?) {

    }

    override fun initViews(view: View) {

    }

    /**
     * Looked up once on first use; null when the host is not a UserInfoActivity.
     */
    private val viewPagerForScrollView: ViewPagerForScrollView? by lazy {
        (activity as? UserInfoActivity)?.viewPagerForScrollView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewPagerForScrollView?.setObjectForPosition(view, 2)
        val layoutManager = GridLayoutManager(context, 3)
        // Null when there is no context, in which case the grid gets no adapter.
        adapter = context?.let {
            UserRelationAdapter(it, list)
        }
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = adapter
        recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // 3dp on every side gives a 6dp gap between neighbouring cells and 3dp at the grid
                // edges.
                outRect.top = DensityUtil.dp2px(3)
                outRect.bottom = DensityUtil.dp2px(3)
                outRect.left = DensityUtil.dp2px(3)
                outRect.right = DensityUtil.dp2px(3)
            }
        })
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // load the next page once scrolling stops at the bottom
                    if (isBottom(recyclerView) && hasMore) {
                        loadData()
                    }
                }
            }
        })
    }

    fun isBottom(view: RecyclerView?): Boolean {
        if (view == null) {
            return false
        }

        // For example, range 1000, extent 400 and offset 600 give true; content shorter than the
        // view also counts as the bottom.
        return view.computeVerticalScrollExtent() + view.computeVerticalScrollOffset() >= view.computeVerticalScrollRange()
    }

    override fun loadData() {
        // Unchecked cast; it throws if the host is not a UserInfoActivity.
        val activity = activity as UserInfoActivity
        val uid = activity.uid
        // Captured at send time so the reply can be checked against the offset current when it
        // arrives.
        val requested = offset
        var data: LiveData<BaseResponse<MutableList<UserRelationBean>>> = userViewModel.fetchRelationList(offset, limit, uid)
        // Observed with the activity's lifecycle, so the observer outlives this fragment's view.
        data.observe(activity, Observer{ response ->
            // A reply whose offset an earlier reply or a reload has since moved is stale.
            if (requested != offset) return@Observer
            if (response.succeed()) {
                // True when the reply holds at least one item.
                var empty = response.data.size > 0
                if (empty) {
                    emptyLl?.visibility = View.GONE
                    hasMore = response.data.size >= limit
                    LogUtil.d("UserRelationFragment", "$limit ${response.data.size}")
                    // Only the first page replaces the list; later pages append.
                    if (offset == 0) {
                        list.clear()
                    }
                    list.addAll(response.data)
                    offset += limit
                } else {
                    // An empty later page leaves the list, offset and hasMore as they were.
                    if (offset == 0) {
                        emptyLl?.visibility = View.VISIBLE
                    }
                }
                adapter?.notifyDataSetChanged()
            } else {
                // Offset is unchanged on failure, so the next load asks for the same page again.
                FloatingApplication.getInstance().showToast(response.msg)
            }
        })
    }

    /**
     * Resetting to 0 makes this reload's reply clear the list before adding; replies to requests
     * sent before it are dropped.
     */
    fun reLoadDate(){
        setOffset(0)
        loadData()
    }

    /**
     * Any change here makes replies to requests already sent stale.
     */
    fun setOffset(offset: Int) {
        this.offset = offset
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The arguments bundle carries no values.
         */
        fun newInstance(): UserRelationFragment {
            val args = Bundle()

            val fragment = UserRelationFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
