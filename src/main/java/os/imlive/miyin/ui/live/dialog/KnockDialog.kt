/*
 * Shows a bottom sheet listing users who knock on the voice room, loaded page by page from
 * RoomViewModel.listKnockApply. Paging runs on offset, hasMore and loading. Scrolling to the
 * bottom asks for the next page. Pull-to-refresh, or notifyDate without a uid, resets offset to 0
 * so the next good response replaces the list. requestSeq tags each request so only the newest
 * response is applied. Every removal goes through removeAt, which updates the title count and
 * reports the new size to the registered onChangeListener.
 */
package os.imlive.miyin.ui.live.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import os.imlive.miyin.R
import os.imlive.miyin.data.model.KnockUserBase
import os.imlive.miyin.kt.dp
import os.imlive.miyin.kt.isBottom
import os.imlive.miyin.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.miyin.ui.live.adapter.KnockListAdapter
import os.imlive.miyin.ui.live.manager.LiveVoiceManager
import os.imlive.miyin.util.LogUtil
import os.imlive.miyin.vm.RoomViewModel
import app.image.ToastUtil

class KnockDialog(context: Context) : Dialog(context) {
    private val TAG = "KnockDialog"
    private val mTvTitle by lazy { findViewById<TextView>(R.id.tv_title) }
    private val mRvContent by lazy { findViewById<RecyclerView>(R.id.rv_content) }
    private val mSlContent by lazy { findViewById<SwipeRefreshLayout>(R.id.sl_content) }

    /**
     * Page size. A page with at least this many users sets hasMore, so exactly 100 users leads to
     * one more request, which may come back empty.
     */
    private val limit = 100
    /**
     * Start index of the next page. It grows by limit after each good load (0, 100, 200) and goes
     * back to 0 on refresh.
     */
    private var offset = 0
    /**
     * Each request captures a new value. A response whose value no longer matches is dropped, so a
     * refresh makes an older pending page stale.
     */
    private var requestSeq = 0
    var loading = false
    var hasMore = false
    var knockNum = 0
    private val mList = ArrayList<KnockUserBase>()
    private val adapter = KnockListAdapter(this, context, mList)

    private lateinit var mContext: Context
    private var mRoomViewModel: RoomViewModel? = null
    private var listener: onChangeListener? = null

    /**
     * The context must be a ViewModelStoreOwner here, and loadDate and clickHead later cast it to
     * LifecycleOwner and LiveVoiceRoomActivity, so any other Context throws ClassCastException.
     */
    init {
        mContext = context
        mRoomViewModel =
            ViewModelProvider(context as ViewModelStoreOwner).get(RoomViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_knock_list)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        val dialogWindow = window
        dialogWindow?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dp(326))
        dialogWindow?.setDimAmount(0f)
        dialogWindow?.decorView?.setPadding(0, 0, 0, 0)
        dialogWindow?.decorView?.setBackgroundColor(Color.WHITE)
        dialogWindow?.decorView?.background =
            mContext.resources.getDrawable(R.drawable.bg_bottom_dialog)
        dialogWindow?.setGravity(Gravity.BOTTOM)
        adapter.setOnChangeListener(object : KnockListAdapter.onChangeListener {
            override fun clickHead(uid: Long) {
                (mContext as LiveVoiceRoomActivity).fragment.showProfileDialog(uid)
            }

            override fun onChange(index: Int) {
                removeAt(index)
            }
        })
        mRvContent.adapter = adapter
        mRvContent.layoutManager = LinearLayoutManager(mContext)
        mRvContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Loads only when scrolling has stopped at the bottom, no request is pending and
                // the last page was full.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mRvContent.isBottom() && !loading && hasMore) {
                    loadDate()
                }
            }
        })
        mSlContent.setOnRefreshListener {
            mSlContent.isRefreshing = false
            LogUtil.d(TAG, "onRefresh")
            offset = 0
            // Clearing loading lets the refresh pass the guard in loadDate. The spinner is hidden
            // at once, and the list is replaced when the response arrives.
            loading = false
            loadDate()
        }
        offset = 0
    }

    fun removeAt(index: Int) {
        LogUtil.d(TAG, "onChange index = " + index)
        // When notifyDate finds no match it passes -1. No row is removed, but the title and
        // listener are still updated.
        if (index >= 0 && index < mList.size) {
            mList.removeAt(index)
            adapter.notifyItemRemoved(index)
        }
        updateText()
        listener?.onChange(mList.size)
    }

    /**
     * 更新title
     */
    private fun updateText() {
        mTvTitle.text = "有人敲门(" + mList.size + "人)"
    }

    @JvmOverloads
    fun notifyDate(uid: Long = -1) {
        LogUtil.d(TAG, "notifyDate")
        if (uid > 0) {
            var index = -1
            for (i in 0 until mList.size) {
                if (mList[i].uid == uid) {
                    index = i
                    break
                }
            }
            removeAt(index)
        } else {
            offset = 0
            loading = false
            loadDate()
        }
    }

    fun loadDate() {
        // Keeps at most one request in flight; calls made meanwhile are dropped, except a refresh,
        // which supersedes the earlier request.
        if (loading) {
            return
        }
        loading = true
        val request = ++requestSeq
        mRoomViewModel?.listKnockApply(
            LiveVoiceManager.instance.getUnRoomId(),
            limit,
            offset
        )?.observe(mContext as LifecycleOwner) {
            if (request != requestSeq) return@observe
            mSlContent.isRefreshing = false
            loading = false
            if (it.succeed()) {
                // Only a first-page response clears the list, and later pages append to it.
                if (offset == 0) mList.clear()
                // The count is taken before duplicates are dropped, so a full page of 100 that
                // holds repeats still reports more.
                hasMore = (it.data?.userInfos?.size ?: 0) >= limit
                // distinctBy drops repeated uids only within this page. A uid already added from
                // an earlier page can be added again.
                mList.addAll(it.data.userInfos.distinctBy { user -> user.uid })
                LogUtil.d(TAG, "loadDate addAll size = " + mList.size)
                adapter.notifyDataSetChanged()
                adapter.startCountDown()
                // Advances by the full limit even when fewer rows came back.
                offset += limit
                updateText()
            } else {
                // Stops scroll paging after a failure. Refresh and notifyDate call loadDate
                // directly, so they still work.
                hasMore = false
                ToastUtil.showToast(it.msg)
            }
        }
    }

    fun setOnChangeListener(listener: onChangeListener) {
        this.listener = listener
    }

    interface onChangeListener {
        fun onChange(size: Int)
    }
}
