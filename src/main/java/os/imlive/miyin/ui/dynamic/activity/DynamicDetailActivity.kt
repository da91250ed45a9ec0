/*
 * Shows one moment with its comment thread below it, a reply box and an emoji panel. The intent
 * supplies a moment id or a parceled Moment. DynamicVM fetches the moment detail and pages of
 * comments, and the LiveData observers in createObserver fill the two BRV adapters. lastId,
 * loading and hasMore hold the paging state. The comment field holds the current reply target:
 * tapping a comment sets it, and a successful send, closeAll or an emptied input clears it. The
 * emoji panel opens through a delayed Handler message after the keyboard is hidden. EventBus
 * carries focus updates in and refresh notices out.
 */
package os.imlive.miyin.ui.dynamic.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Selection
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import java.lang.ref.WeakReference
import me.hgj.jetpackmvvm.ext.view.afterTextChange
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import app.intent.extras.putExtras
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import os.imlive.miyin.R
import os.imlive.miyin.data.model.LabelInfo
import os.imlive.miyin.data.model.ReportType
import os.imlive.miyin.data.model.SwitchConfig
import os.imlive.miyin.data.model.manager.UserManager
import os.imlive.miyin.databinding.ActivityDynamicDetailBinding
import os.imlive.miyin.kt.buildSpannableString
import os.imlive.miyin.kt.isCommentLike
import os.imlive.miyin.kt.onBottom
import os.imlive.miyin.kt.runDelay
import os.imlive.miyin.kt.toast
import os.imlive.miyin.mvvm.app.base.BaseActivity1
import os.imlive.miyin.mvvm.app.ext.hideSoftKeyboard
import os.imlive.miyin.mvvm.app.ext.showCommDialog
import os.imlive.miyin.ui.dynamic.entity.Comment
import os.imlive.miyin.ui.dynamic.entity.Moment
import os.imlive.miyin.ui.dynamic.entity.CommentKt
import os.imlive.miyin.ui.dynamic.vm.DynamicVM
import os.imlive.miyin.ui.dynamic.widget.DynamicFocusRefreshEvent
import os.imlive.miyin.ui.dynamic.widget.DynamicRefreshEvent
import os.imlive.miyin.ui.dynamic.widget.Footer
import os.imlive.miyin.ui.dynamic.widget.initDynamicRv
import os.imlive.miyin.ui.dynamic.widget.likeComment
import os.imlive.miyin.ui.dynamic.widget.setVipColor
import os.imlive.miyin.ui.dynamic.widget.showDynamicOperateDialog
import os.imlive.miyin.ui.me.info.activity.UserInfoActivity
import os.imlive.miyin.ui.me.info.activity.ReportActivityKt
import os.imlive.miyin.ui.msg.widget.ScrollFaceOperationChat
import os.imlive.miyin.util.FaceUtil
import os.imlive.miyin.util.LogUtil
import os.imlive.miyin.util.MobAgent
import os.imlive.miyin.util.SoftInputUtil
import os.imlive.miyin.vm.RelationViewModel
import app.image.TimeAgoFormatter

class DynamicDetailActivity :
    BaseActivity1<DynamicVM, ActivityDynamicDetailBinding>() {

    /**
     * Falls back to 0 when the extra is missing; initView gives up only when this is 0 or less and
     * no parceled moment was passed either.
     */
    private val momentId: Long by lazy { intent?.getLongExtra("momentId", 0L) ?: 0L }
    /**
     * Passed through unchanged to initDynamicRv for the moment list.
     */
    private val position: Int by lazy { intent?.getIntExtra("position", 0) ?: 0 }

    //表情面板
    private val scrollFaceOperation: ScrollFaceOperationChat? by lazy { findViewById(R.id.scroll_face_operation) }

    private val etMsg: EditText? by lazy { findViewById(R.id.etMsg) }

    private val btnSendMsg: Button? by lazy { findViewById(R.id.btnSendMsg) }

    //回复表情面板按钮
    private val btnFace: ImageButton? by lazy { findViewById(R.id.btnFace) }


    private var moment: Moment? = intent?.getParcelableExtra("moment")
    /**
     * The comment being replied to; null means a top-level comment on the moment. Its commentId
     * goes to replayComment, and getReplyStartText uses it to strip the reply prefix.
     */
    private var comment: Comment? = null

    //回复
    private val tvReplyTitle: TextView? by lazy { findViewById(R.id.tvReplyTitle) }

    /**
     * Set by request() and reset when a comment page arrives, so a second scroll-to-bottom cannot
     * start a parallel load.
     */
    var loading = false
    /**
     * True when the last page held at least one comment, so paging stops only after a page comes
     * back empty.
     */
    var hasMore = false
    /**
     * Paging cursor. Null or 0 means the next response replaces the list; any other value means it
     * is appended. It is taken from each response after that choice is made.
     */
    var lastId: Long? = null
    /**
     * Records the length of the input text when a reply starts, and the caret is placed there.
     */
    private var atNameIndex = 0

    //ViewModel
    val relationVM: RelationViewModel by viewModels()

    /**
     * 消息处理
     */
    private val commHandler: MyHandler by lazy {
        // Lazy, so the handler is only built on the first openFace call.
        MyHandler(this)
    }

    /**
     * Makes the tapped row's comment the reply target, closes the emoji panel, focuses the input,
     * shows the keyboard and sets a hint with the author's name in grey. Text already typed is
     * kept, with the caret at its end.
     */
    internal fun clickToReply(holder: BindingAdapter.BindingViewHolder) {
        comment = holder.getModel<Comment>()
        etMsg?.let {
            closeFace()
            it.requestFocus()
            SoftInputUtil.show(this, it)
            it.hint = buildSpannableString {
                addText("回复 ")
                addText("${comment?.userInfo?.name}: ") { setColor(colorRes = R.color.color_A3A3A3) }
            }

            val s = it.text
            atNameIndex = s?.length ?: 0
            it.setSelection(atNameIndex)
        }
        // After 200 ms the outer scroll view moves to the tapped row's top pixel offset. If the
        // row is no longer laid out, findViewByPosition yields null and no scroll happens.
        runDelay(200) {
            val lastVisibleItemPosition: Int? =
                mViewBind.rvReply.layoutManager?.findViewByPosition(
                    holder.modelPosition
                )?.top
            if (lastVisibleItemPosition != null) {
                mViewBind.scrollView.smoothScrollTo(0, lastVisibleItemPosition)
            }
        }
    }

    private fun closeFace() {
        btnFace?.isSelected = false
        scrollFaceOperation?.isVisible = false
    }

    /**
     * Builds the same prefix as the reply hint: for a user named Ann it gives "回复 Ann: ". A null
     * name is rendered as the text "null" by the string template.
     */
    fun getReplyStartText(comment: Comment?): String {
        return "回复 ${comment?.userInfo?.name}: "
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.commentResp.observe(
            this,
        ) {
            // The response does not carry its cursor, so the branch below reads lastId before it
            // is overwritten at the end.
            val rv = mViewBind.rvReply
            val adapter: BindingAdapter = rv.bindingAdapter
            loading = false
            hasMore = (it.comments?.size ?: 0) > 0
            // First page, from refresh or the initial load: the whole list is replaced, and only
            // here is the empty state chosen.
            if (lastId == 0L || lastId == null) {
                adapter.models = it.comments
                if (!it.comments.isNullOrEmpty()) mViewBind.state.showContent() else mViewBind.state.showEmpty()
            } else {
                adapter.addModels(it.comments)
            }
            tvReplyTitle?.text = getString(R.string.comment_size, it.total)
            // Moves the cursor forward so the next request() continues after this page.
            lastId = it.lastId
        }
        // A successful reply clears the target, reloads comments from the first page along with
        // the moment, empties the input, hides the panel and keyboard, and posts
        // DynamicRefreshEvent for other screens.
        mViewModel.replyComment.observe(this) {
            comment = null
            refresh()
            etMsg?.setText("")
            closeFace()
            hideSoftKeyboard(this)
            EventBus.getDefault().post(DynamicRefreshEvent())
        }
        // The empty view reuses a shared layout, so its tip text is replaced and its refresh
        // button hidden.
        mViewBind.state.onEmpty {
            findViewById<TextView>(R.id.empty_tv_tips).text = getString(R.string.empty_comment)
            findViewById<TextView>(R.id.empty_tv_refresh).isGone = true
        }
        // Replaces the top list with the fresh moment. The comment rows are rebound because their
        // post-author badge compares each comment against moment.
        mViewModel.momentDetail.observe(this) {
            moment = it
            mViewBind.rbMoment.bindingAdapter.models = listOf(it)
            mViewBind.rvReply.bindingAdapter.notifyDataSetChanged()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        moment = intent?.getParcelableExtra("moment")
        // At least one of the id and the parcel is needed. Without both, the screen shows a toast
        // and closes before registering with EventBus.
        if (momentId <= 0 && moment == null) {
            toast("参数异常")
            finish()
            return
        }
        EventBus.getDefault().register(this)
        MobAgent.pushDiaryDetailsBrowse(this)
        refresh()


        mViewBind.rbMoment
            .linear(RecyclerView.HORIZONTAL)
            .initDynamicRv(position, this, mViewModel, relationVM) {
                if (it == R.id.clParent) {
                    mViewBind.click?.closeAll()
                }
            }
        if (moment != null) {
            // Shows the parceled moment at once, before the detail fetch replaces it.
            mViewBind.rbMoment.bindingAdapter.models = listOf(moment)
        }

        mViewBind.rvReply.linear()
        mViewBind.rvReply.setup {
            addType<Comment>(R.layout.item_comment)
            addType<Footer>(R.layout.foot_view_binding)
            onBind {
                // The footer row shares this callback but has no comment views, so only Comment
                // rows are bound.
                if (itemViewType != R.layout.foot_view_binding) {
                    val comment = getModel<Comment>()
                    val tvContent = findView<TextView>(R.id.tvContent)
                    tvContent
                        .buildSpannableString {
                            // Type 1 marks a reply to another user. The content gets a prefix with
                            // that user's name, and clicking the name opens their profile, with
                            // uid 0 when the user info is missing.
                            if (comment.type == 1) {
                                addText("回复 ") { setColor(colorRes = R.color.color_262626) }
                                val replyUserinfo = comment.replyUserInfo
                                addText(replyUserinfo?.name ?: "未知用户") {
                                    setColor(colorRes = R.color.color_7279ff)
                                    onClick {
                                        val userInfoIntent = Intent(
                                            this@DynamicDetailActivity,
                                            UserInfoActivity::class.java
                                        )
                                        userInfoIntent.putExtras(
                                            "uid" to (replyUserinfo?.uid ?: 0L)
                                        )
                                        startActivity(userInfoIntent)
                                    }
                                }
                                addText(" : ")
                            }
                            // Comment text passes through FaceUtil so emoji codes become image
                            // spans.
                            addText(faceUtil.addSmileySpans(comment.content)) {
                                setColor(colorRes = R.color.color_262626)
                            }
                        }
                    // A tap makes this comment the reply target, and a long press opens the
                    // report/delete dialog.
                    tvContent.setOnClickListener { clickToReply(this) }
                    tvContent.setOnLongClickListener {
                        longClick(this)
                        true
                    }

                    findView<TextView>(R.id.tvName)
                        .setVipColor(comment.userInfo?.vipLevel ?: "none", normalColor = R.color.color_A3A3A3)


                    findView<TextView>(R.id.tvTime).text = TimeAgoFormatter.format(comment.createTime)
                    findView<View>(R.id.ivHeadwear).isVisible =
                        comment.userInfo?.headwearUrl.isNullOrEmpty().not()
                    findView<ImageView>(R.id.ivLike).isCommentLike(comment.like)
                    findView<TextView>(R.id.tvLikeCount).text = comment.likeCount.toString()
                    moment?.let {
                        findView<View>(R.id.tvPostUser).isVisible = CommentKt.isPostUser(comment, it)
                    }
                    findView<View>(R.id.tvPostUserLike).isVisible = comment.masterLike
                    // A null or empty ipBelong hides the location label.
                    if (comment.ipBelong == null || comment.ipBelong == "") {
                        findView<TextView>(R.id.tvLocal).isVisible = false
                    } else {
                        findView<TextView>(R.id.tvLocal).isVisible = true
                        findView<TextView>(R.id.tvLocal).text = "来自：" + comment.ipBelong
                    }
                    // The global switch uses invisible rather than gone, so the like views keep
                    // their space in the row.
                    if (SwitchConfig.get().dynamicLikeHide == 1) {
                        findView<ImageView>(R.id.ivLike).isInvisible = true
                        findView<TextView>(R.id.tvLikeCount).isInvisible = true
                    } else {
                        findView<ImageView>(R.id.ivLike).isInvisible = false
                        findView<TextView>(R.id.tvLikeCount).isInvisible = false
                    }
                    // The label strip holds the anchor level icon first, then the VIP label. With
                    // neither present the strip is hidden and no adapter is set up.
                    val rv = findView<RecyclerView>(R.id.rvLabel)
                    val list = mutableListOf<LabelInfo>()
                    val hasVip = comment.userInfo?.vipLabel != null
                    val levelIcon = comment.userInfo?.anchorLevelInfo?.levelIcon
                    val hasAnchorLv = levelIcon.isNullOrEmpty().not()

                    if (hasAnchorLv) {
                        list.add(LabelInfo(levelIcon, 32, 60))
                    }
                    if (hasVip) {
                        comment.userInfo?.vipLabel?.let {
                            list.add(it)
                        }
                    }

                    if (list.isNotEmpty()) {
                        rv.linear(RecyclerView.HORIZONTAL)
                        rv.setup {
                            addType<LabelInfo>(R.layout.item_label_binding)
                        }.models = list
                    }
                    rv.isVisible = list.isNotEmpty()
                }
            }
            // Runs for partial updates notified with a payload. It refreshes only the like state,
            // time, location and badges from the payload Comment, without rebuilding the content
            // spans or labels.
            onPayload {
                val comment = it as Comment
                findView<ImageView>(R.id.ivLike).isCommentLike(comment.like)
                findView<TextView>(R.id.tvLikeCount).text = comment.likeCount.toString()
                findView<TextView>(R.id.tvTime).text = TimeAgoFormatter.format(comment.createTime)
                if (comment.ipBelong == null || comment.ipBelong == "") {
                    findView<TextView>(R.id.tvLocal).isVisible = false
                } else {
                    findView<TextView>(R.id.tvLocal).isVisible = true
                    findView<TextView>(R.id.tvLocal).text = "发布于：" + comment.ipBelong
                }
                if (SwitchConfig.get().dynamicLikeHide == 1) {
                    findView<ImageView>(R.id.ivLike).isInvisible = true
                    findView<TextView>(R.id.tvLikeCount).isInvisible = true
                } else {
                    findView<ImageView>(R.id.ivLike).isInvisible = false
                    findView<TextView>(R.id.tvLikeCount).isInvisible = false
                }
                findView<View>(R.id.tvPostUserLike).isVisible = comment.masterLike
                moment?.let {
                    findView<View>(R.id.tvPostUser).isVisible = CommentKt.isPostUser(comment, it)
                }
            }
            onClick(R.id.clComment) { clickToReply(this) }
            // Liking needs the moment, so clicks are ignored until moment is non-null.
            onClick(R.id.ivLike) {
                moment?.let { likeComment(mViewModel, it) }
            }
            onClick(R.id.tvLikeCount) {
                moment?.let { likeComment(mViewModel, it) }
            }
            onLongClick(R.id.clComment) {
                longClick(this)
            }
            onClick(R.id.ivHead) {
                goUserInfo(this)
            }
            onClick(R.id.tvName) {
                goUserInfo(this)
            }
        }.addFooter(Footer())
        // The predicate combines the Boolean supplied by onBottom with the paging flags. The next
        // page loads only when no load is running and the last page was not empty.
        mViewBind.scrollView.onBottom(
            {
                this && !loading && hasMore
            }) {
            request()
        }
        // The layout binds its click attributes to this proxy.
        mViewBind.click = ProxyClick()

        //输入框监听
        etMsg?.afterTextChange { text ->
            btnSendMsg?.isEnabled = text.trim { it <= ' ' }.isNotEmpty()
            // Clearing the input also drops the reply target, so the next send becomes a top-level
            // comment.
            if (comment != null && text.isEmpty()) {
                comment = null
            }
        }

        etMsg?.run {
            /**
             * 输入框被点击
             */
            this.clickNoRepeat {
                closeFace()
            }
        }
    }


    /**
     * Opens the comment author's profile, passing uid 0 when the user info is missing.
     */
    internal fun goUserInfo(holder: BindingAdapter.BindingViewHolder) {
        val item = holder.getModel<Comment>()
        val userInfo = item.userInfo
        val userInfoIntent = Intent(this, UserInfoActivity::class.java)
        userInfoIntent.putExtras(
            "uid" to (userInfo?.uid
                ?: 0L)
        )
        startActivity(userInfoIntent)
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * A positive uid updates focusOn on every shown moment by that user and notifies it with a
     * payload. Any other uid refetches the whole moment.
     */
    @Subscribe
    fun onDynamicFocusRefresh(event: DynamicFocusRefreshEvent) {
        LogUtil.d(TAG, event.toString())
        if (event.uid > 0)
            mViewBind.rbMoment.bindingAdapter.models?.forEachIndexed { index, any ->
                val item = any as Moment
                if (item.userInfo != null && event.uid == item.userInfo!!.uid) {
                    item.focusOn = event.follow
                    mViewBind.rbMoment.bindingAdapter.notifyItemChanged(index, any)
                }
            }
        else
            refreshMoment()
    }

    /**
     * Resets the cursor so the next page replaces the list. If a load is already running,
     * request() returns without fetching, and only the moment is refetched.
     */
    fun refresh() {
        lastId = 0L
        request()
        refreshMoment()
    }

    private fun refreshMoment() {
        mViewModel.fetchMomentDetail(momentId)
    }

    /**
     * Every comment fetch passes through here so the loading flag is always set before the call.
     */
    private fun request() {
        if (loading) {
            return
        }
        loading = true
        mViewModel.fetchCommentList(lastId, momentId)
    }

    /**
     * The dialog is told whether the comment is the current user's own. The first callback opens a
     * report for the author and comment; the second asks for confirmation, deletes, then reloads
     * and posts DynamicRefreshEvent only on success.
     */
    fun longClick(holder: BindingAdapter.BindingViewHolder) {
        val item = holder.getModel<Comment>()
        val uid = item.userInfo?.uid ?: 0L
        holder.getModelOrNull<Comment>()
        showDynamicOperateDialog(
            uid == UserManager.getInstance().myUid,
            {
                ReportActivityKt.goReport(
                    this,
                    "tid" to uid,
                    "type" to ReportType.comment,
                    "contentId" to item.commentId
                )
            },
            {
                showCommDialog(
                    content = "是否确定删除该内容？",
                    confirmText = "确认删除",
                    confirm = {
                        mViewModel.delComment(item.commentId) {
                            if (it) {
                                toast("已删除该内容")
                                refresh()
                                EventBus.getDefault().post(DynamicRefreshEvent())
                            }
                        }
                    }
                )
            },
        )
    }

    /**
     * 滚动表情面板
     */
    inner class MyHandler(ac: DynamicDetailActivity) : Handler() {
        /**
         * Holds the activity weakly and drops messages once it is gone or finishing, so a delayed
         * message cannot act on a closed screen.
         */
        private val weakReference: WeakReference<DynamicDetailActivity> = WeakReference(ac)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity: DynamicDetailActivity? = weakReference.get()
            if (activity == null || activity.isFinishing) {
                return
            }
            activity.handleMessageInfo(msg)
        }
    }

    /**
     * Click targets for the layout's data binding; each touches the activity's input and panel
     * state.
     */
    inner class ProxyClick {

        /**
         * Toggles the emoji panel. Opening it hides the keyboard first and sends message 1 after
         * 100 ms, which handleMessageInfo turns into init and show.
         */
        fun openFace() {
            if (scrollFaceOperation != null) {
                if (scrollFaceOperation?.isGone == true) {
                    btnFace?.isSelected = true
                    //隐藏键盘
                    hideSoftKeyboard(this@DynamicDetailActivity)
                    commHandler.sendEmptyMessageDelayed(1, 100)
                } else {
                    closeFace()
                }
            }
        }

        /**
         * The reply prefix is stripped from the trimmed text. With target Ann, "回复 Ann: hi" sends
         * "hi", while "回复 Ann: " alone becomes empty and gets the toast.
         */
        fun send() {
            MobAgent.pushDiaryComment(this@DynamicDetailActivity)
            var text = etMsg?.text?.toString()?.trim() ?: ""
            if (text.isEmpty()) {
                toast("请输入内容")
                return
            }
            val startText = getReplyStartText(comment)
            if (comment != null && text.startsWith(startText)) {
                text = text.substring(startText.length).trim()
            }
            if (text.isEmpty()) {
                toast("请输入内容")
                return
            }
            mViewModel.replayComment(text, momentId, comment?.commentId)
        }

        /**
         * Resets the input to a top-level comment: keyboard and panel closed, target cleared,
         * default hint restored.
         */
        fun closeAll() {
            hideSoftKeyboard(this@DynamicDetailActivity)
            closeFace()
            comment = null
            etMsg?.hint = getString(R.string.comment_hint)
        }

        fun close() {
            finish()
        }
    }


    /**
     * 表情工具
     */
    private val faceUtil: FaceUtil by lazy { FaceUtil(this) }

    /**
     * 处理消息
     *
     * @param msg
     */
    private fun handleMessageInfo(msg: Message) {
        // Checked again here because the message arrives 100 ms after it was sent.
        if (isFinishing) {
            return
        }
        when (msg.what) {
            1 -> {
                // 显示表情面板
                if (scrollFaceOperation == null) {
                    return
                }
                // The panel is initialised once. Picking a face inserts its text, and delete sends
                // a DEL key-down so the editor removes one character or span before the caret.
                if (scrollFaceOperation?.isInit != true) {
                    scrollFaceOperation?.init(object :
                        ScrollFaceOperationChat.FaceOperationListener {
                        override fun setFace(position_1: Int, position_2: Int) {
                            setFaceContent(faceUtil.getFaceText(position_1, position_2))
                        }

                        override fun deleteFaceImage() {
                            etMsg?.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        }
                    })
                }
                scrollFaceOperation?.isVisible = true
            }
            else -> {}
        }
    }

    /**
     * 添加默认表情图
     */
    private fun setFaceContent(faceText: String) {
        // There are three cases. Blank text is replaced by the face. A caret inside the text
        // inserts the face there: with 5 characters, caret at 2 and a face text of length 4, the
        // caret ends at 6. A caret at the end, such as 5 of 5, appends the face.
        etMsg?.let {
            val contentString = it.text.toString()
            if (contentString.trim { c -> c <= ' ' } == "") {
                it.setText(faceUtil.addSmileySpans(faceText))
                val spannable = it.text
                Selection.setSelection(spannable, spannable.length)
                return
            }
            val selectionStart: Int = it.selectionStart // 获取光标的位置
            val fromPosition = it.editableText
            if (selectionStart >= 0 && selectionStart < fromPosition.length) {
                fromPosition.insert(selectionStart, faceText)
                it.setText(faceUtil.addSmileySpans(it.text))
                // 定位光标位置
                val spannable2 = it.text
                Selection.setSelection(spannable2, selectionStart + faceText.length)
                return
            }
            it.setText(faceUtil.addSmileySpans(it.text.toString() + faceText))
            val spannable = it.text
            Selection.setSelection(spannable, spannable.length)
        }
    }

    /**
     * TAG labels the log line in onDynamicFocusRefresh.
     */
    companion object {
        val TAG = "DynamicDetailActivity"
    }
}
