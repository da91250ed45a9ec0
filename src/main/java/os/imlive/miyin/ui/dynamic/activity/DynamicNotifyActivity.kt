/*
 * Shows a paged list of notices in a RecyclerView, with pull-to-refresh and loading more pages
 * when the list is scrolled to the bottom. refresh resets the cursor lastId to 0 and calls
 * request, which sets loading and asks DynamicVM.fetchNoticeList for the page after lastId. The
 * noticeResp observer either replaces or appends the rows, stores the next cursor and hasMore, and
 * clears loading. A refresh that arrives while loading is true only sets refreshPending, and the
 * observer or the error callback runs it once loading has been cleared.
 */
package os.imlive.miyin.ui.dynamic.activity

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.statelayout.StateConfig

import app.image.TimeAgoFormatter
import app.intent.extras.putExtras

import os.imlive.miyin.R
import os.imlive.miyin.databinding.ActivityDynamicNotifyBinding
import os.imlive.miyin.kt.buildSpannableString
import os.imlive.miyin.kt.isBottom
import os.imlive.miyin.kt.toast
import os.imlive.miyin.mvvm.app.base.BaseActivity1
import os.imlive.miyin.ui.dynamic.entity.Notice
import os.imlive.miyin.ui.dynamic.vm.DynamicVM
import os.imlive.miyin.ui.dynamic.widget.Footer
import os.imlive.miyin.ui.dynamic.widget.setVipColor
import os.imlive.miyin.ui.me.info.activity.UserInfoActivity
import os.imlive.miyin.util.FaceUtil

class DynamicNotifyActivity : BaseActivity1<DynamicVM, ActivityDynamicNotifyBinding>() {

    companion object {
        val TAG = "DynamicNotifyActivity"
    }

    private val faceUtil by lazy {
        FaceUtil(this)
    }

    var hasMore = false
    var lastId: Long? = null

    override fun createObserver() {
        super.createObserver()
        mViewModel.noticeResp.observe(this) { response ->
            loading = false
            val list = response.notices
            hasMore = list?.size ?: 0 > 0
            // After refresh lastId is 0, so this response replaces all rows and picks the empty or
            // content state; any other cursor came from the previous response, so the rows are
            // appended instead.
            if (lastId != null && lastId != 0L) {
                mViewBind.rvNotice.bindingAdapter.addModels(list)
            } else {
                mViewBind.rvNotice.bindingAdapter.models = list
                if (list.isNullOrEmpty()) {
                    mViewBind.state.showEmpty()
                } else {
                    mViewBind.state.showContent()
                }
            }
            mViewBind.refresh.isRefreshing = false
            // The cursor from this response is the one the next scroll-triggered request sends.
            lastId = response.lastId
            // The deferred refresh runs only after loading is false, so refresh does not defer
            // itself again.
            if (refreshPending) {
                refreshPending = false
                refresh()
            }
        }
        // The empty layout's refresh button starts a first-page reload.
        mViewBind.state.onEmpty {
            findViewById<TextView>(R.id.empty_tv_refresh).setOnClickListener { refresh() }
        }
    }

    var loading = false

    // Set when a refresh arrives while a request is in flight; it runs once that request ends.
    var refreshPending = false

    /**
     * Picks a colored prefix and a suffix by notice type. Types 1 and 2 drop the notice text for a
     * fixed like suffix. Types 3 and 4 pass the text through faceUtil.addSmileySpans after " :".
     * Any other type keeps the default prefix with the text or a fallback string. For example,
     * type 2 yields the colored like prefix followed by " 点赞+1".
     */
    fun getContent(notice: Notice): CharSequence {
        var startText = "发布了"
        var endText: CharSequence = "：" + (notice.content ?: "未知内容...")
        when (notice.type) {
            1 -> {
                startText = "点赞你回复"
                endText = " 点赞+1"
            }
            2 -> {
                startText = "点赞你动态"
                endText = " 点赞+1"
            }
            3 -> {
                startText = "回复你评论"
                endText = SpannableStringBuilder(" :").append(faceUtil.addSmileySpans(notice.content))
            }
            4 -> {
                startText = "评论了你动态"
                endText = SpannableStringBuilder(" :").append(faceUtil.addSmileySpans(notice.content))
            }
        }
        return buildSpannableString {
            addText(startText) {
                setColor(colorRes = R.color.color_7279FF)
            }
            addText(endText)
        }
    }

    /**
     * A notice without userInfo still opens the profile screen, with uid 0.
     */
    fun goUserInfo(holder: BindingAdapter.BindingViewHolder) {
        val userInfo = holder.getModel<Notice>().userInfo
        val intent = Intent(this, UserInfoActivity::class.java)
        intent.putExtras(*arrayOf("uid" to (userInfo?.uid ?: 0L)))
        startActivity(intent)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // This sets the empty layout through the global StateConfig, before the state view needs
        // it.
        StateConfig.emptyLayout = R.layout.empty_view
        mViewBind.rvNotice.linear()
        mViewBind.rvNotice.setup {
            addType<Footer>(R.layout.foot_view_binding)
            addType<Notice>(R.layout.item_dynamic_notify)
            onBind {
                // Footer rows carry a Footer model rather than a Notice, so binding stops before
                // getModel<Notice>.
                if (itemViewType == R.layout.foot_view_binding) return@onBind
                val item = getModel<Notice>()
                val tvContent = findView<TextView>(R.id.tvContent)
                tvContent.text = getContent(item)
                val tvTime = findView<TextView>(R.id.tvTime)
                tvTime.text = TimeAgoFormatter.format(item.createTime)
                findView<TextView>(R.id.tvName).setVipColor(
                    item.userInfo?.vipLevel ?: "none",
                    normalColor = R.color.color_A3A3A3
                )
            }
            onClick(R.id.clNotify) {
                // The detail screen receives the notice's momentId together with position -1.
                DynamicDetailActivityKt.goDynamicDetail(this@DynamicNotifyActivity, "momentId" to getModel<Notice>().momentId, "position" to -1)
            }
            onClick(R.id.tvName) {
                goUserInfo(this)
            }
            onClick(R.id.ivHead) {
                goUserInfo(this)
            }
        }
        // The footer is added once, here, and stays after the notice rows when models are replaced
        // or appended.
        mViewBind.rvNotice.bindingAdapter.addFooter(Footer())
        mViewBind.refresh.setOnRefreshListener {
            refresh()
        }
        mViewBind.rvNotice.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // More pages load only when scrolling has stopped at the bottom, no request is in
                // flight, and the last page had notices.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                    mViewBind.rvNotice.isBottom() && !loading && hasMore) {
                    request()
                }
            }
        })
        mViewBind.click = ProxyClick()
        refresh()
    }

    inner class ProxyClick {
        fun close() {
            finish()
        }
    }

    fun refresh() {
        if (loading) {
            refreshPending = true
            return
        }
        // A cursor of 0 makes the observer treat the next response as a first page.
        lastId = 0
        request()
    }

    fun request() {
        // Stops overlapping fetches from the refresh gesture and the scroll trigger; the flag is
        // cleared in the noticeResp observer and in the error callback.
        if (loading) return
        loading = true
        // This lambda runs when the fetch fails. It shows the message, stops the spinner, clears
        // loading and then runs any refresh that was deferred.
        mViewModel.fetchNoticeList(lastId) {
            toast(it)
            mViewBind.refresh.isRefreshing = false
            loading = false
            if (refreshPending) {
                refreshPending = false
                refresh()
            }
        }
    }
}
