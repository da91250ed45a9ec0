package os.imlive.miyin.ui.live.activity

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import os.imlive.miyin.FloatingApplication
import os.imlive.miyin.R
import os.imlive.miyin.data.model.RoomMemberInfo
import os.imlive.miyin.ui.base.BaseActivity
import os.imlive.miyin.ui.live.manager.LiveVoiceManager
import os.imlive.miyin.ui.me.info.adapter.RoomAdminListAdapter
import os.imlive.miyin.vm.RoomViewModel

/**
 * 禁言列表: the users muted in the current voice room (/room/config/listForbidByType with
 * forbidType FORBID); revoking one lets them talk again (/room/config/deleteRoomForbidUser).
 * Same screen shape as VoiceAdminListActivity (its layout and row adapter, without the add
 * button); tv_revoke on a row takes the user off the list. VoiceKickingListActivity is the same
 * screen over the kicked users.
 */
open class VoiceForbidTalkListActivity : BaseActivity() {

    protected open val forbidType = "FORBID"
    protected open val listTitle = "禁言列表"

    protected val roomViewModel: RoomViewModel by viewModels()
    private val mAdapter by lazy { RoomAdminListAdapter() }
    private val data = ArrayList<RoomMemberInfo>()

    private val titleTv by lazy { findViewById<AppCompatTextView>(R.id.title_tv) }
    private val rvList by lazy { findViewById<RecyclerView>(R.id.rv_list) }
    private val rlyEmpty by lazy { findViewById<RelativeLayout>(R.id.rly_empty) }
    private val sRefresh by lazy { findViewById<SwipeRefreshLayout>(R.id.s_refresh) }

    override fun getLayoutID(): Int = R.layout.activity_voice_admin_list

    override fun initVariables(savedInstanceState: Bundle?) {}

    override fun initViews() {
        findViewById<View>(R.id.tv_add)?.visibility = View.GONE
        findViewById<View>(R.id.back_img)?.setOnClickListener { finish() }
        mAdapter.addChildClickViewIds(R.id.tv_revoke)
        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tv_revoke) revoke(data[position].uid)
        }
        rvList?.adapter = mAdapter
        sRefresh?.setOnRefreshListener { fetchList() }
    }

    override fun loadData() {
        titleTv?.text = listTitle
        fetchList()
    }

    protected fun fetchList() {
        roomViewModel.listForbidByType(forbidType, LiveVoiceManager.instance.unRoomId, 100, 0)
            .observe(this) { response ->
                sRefresh?.isRefreshing = false
                if (response.succeed()) {
                    data.clear()
                    response.data?.let { data.addAll(it) }
                    rlyEmpty?.visibility = if (data.isEmpty()) View.VISIBLE else View.GONE
                    rvList?.visibility = if (data.isEmpty()) View.GONE else View.VISIBLE
                    mAdapter.setList(data)
                } else {
                    FloatingApplication.getInstance().showToast(response.msg)
                }
            }
    }

    protected open fun revoke(uid: Long) {
        roomViewModel.deleteRoomForbidUser(uid, LiveVoiceManager.instance.unRoomId).observe(this) { response ->
            if (response.succeed()) fetchList()
            FloatingApplication.getInstance().showToast(response.msg)
        }
    }
}
