/*
 * Lists the user's voice rooms and controls who may create another. initVariables, and onRestart
 * again later, fetch the identity info; loadData, which also runs on swipe refresh and after a
 * successful create, loads the room list, refills mList and works out the default-name suffix. The
 * create button needs a loaded list and a room count under the limit (20 for guild users, 1 for
 * others). It also needs authStatus 1, or it offers phone binding or real-name checks. A good
 * result from CreateRoomActivity reloads the list.
 */
package os.imlive.miyin.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import java.util.regex.Pattern

import app.image.ToastUtil

import os.imlive.miyin.FloatingApplication
import os.imlive.miyin.R
import os.imlive.miyin.data.model.IdentityInfo
import os.imlive.miyin.data.model.MyRoom
import os.imlive.miyin.data.model.MyRoomList
import os.imlive.miyin.data.model.manager.UserManager
import os.imlive.miyin.data.repository.UserInfoSharedPreferences
import os.imlive.miyin.ui.base.BaseActivity
import os.imlive.miyin.ui.me.setting.activity.BindPhoneActivity
import os.imlive.miyin.ui.me.setting.activity.RealNameActivity
import os.imlive.miyin.ui.my.adapter.MyRoomAdapter
import os.imlive.miyin.ui.widget.dialog.CommDialog
import os.imlive.miyin.util.HideConfigUtil
import os.imlive.miyin.vm.AuthModel
import os.imlive.miyin.vm.RoomViewModel
import os.imlive.miyin.ui.live.activity.LiveVoiceRoomActivity

class MyRoomActivity : BaseActivity(), View.OnClickListener {

    /**
     * Stays null until a fetch succeeds; judgeIdentity treats null as unknown and fetches again.
     */
    var identityInfo: IdentityInfo? = null
    lateinit var mRefresh: SwipeRefreshLayout
    lateinit var mTvCreateRoom: TextView
    lateinit var mBtBack: ImageView
    lateinit var mRvMyRoom: RecyclerView

    var myRoomList: MyRoomList? = null
    /**
     * Given to the adapter and refilled in place, not replaced; click positions index into it.
     */
    val mList: MutableList<MyRoom> = mutableListOf()
    private val mAdapter by lazy { MyRoomAdapter(this, mList) }
    private val authModel by viewModels<AuthModel>()
    private val mRoomViewModel: RoomViewModel by viewModels()
    /**
     * Suffix from getName, sent to CreateRoomActivity only for guild users.
     */
    var roomNameNum:String = ""


    private fun getUserData() {
        authModel.fetchIdentityInfo().observe(this) {
            if(it.succeed()) {
                identityInfo = it.data
            }
        }
    }

    /**
     * Only ever turns the adapter's state display on; a later non-guild result does not turn it
     * off.
     */
    private fun getUserState() {
        if (myRoomList?.isGuildUser == true) {
            mAdapter.setShowState(true)
        }
    }

    override fun initVariables(savedInstanceState: Bundle?) {
        getUserData()
    }

    override fun initViews() {
        mRefresh = findViewById(R.id.refresh_layout)
        mRefresh.setOnRefreshListener { loadData() }
        mTvCreateRoom = findViewById<View>(R.id.tv_create_room) as TextView
        mTvCreateRoom.setOnClickListener(this)
        mBtBack = findViewById<View>(R.id.bt_back) as ImageView
        mBtBack.setOnClickListener(this)
        mRvMyRoom = findViewById(R.id.rv_my_room)
        mAdapter.setOnClickListener { position ->
            HideConfigUtil.getInstance().init(this@MyRoomActivity) {
                // Runs inside the HideConfigUtil init callback, so the room opens only when that
                // callback fires.
                LiveVoiceRoomActivity.start(
                    this@MyRoomActivity,
                    mList[position].unRoomId,
                )
            }
        }
        mAdapter.showEmptyView(true)
        mRvMyRoom.adapter = mAdapter
    }

    override fun getLayoutID(): Int
        = R.layout.activity_my_room

    /**
     * The spinner stops on both success and failure; a success with a null list keeps the old
     * items on screen.
     */
    override fun loadData() {
        mRoomViewModel.getMyRoom().observe(this) {
            if(it.succeed()) {
                    myRoomList = it.data
                    if (myRoomList != null && myRoomList!!.list != null) {
                        getUserState()
                        mList.clear()
                        mList.addAll(myRoomList!!.list!!)
                        mAdapter.notifyDataSetChanged()
                        roomNameNum = getName(myRoomList!!.list)
                }
            }else {
                ToastUtil.show(it.msg)
            }
            mRefresh.isRefreshing = false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads only when the create screen returns RESULT_OK with a non-null data intent.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == CREATE_ROOM_CODE) {
            loadData()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.bt_back -> onBackPressed()
            R.id.tv_create_room -> {
                // A null myRoomList means no load has succeeded, so creating is blocked.
                if (myRoomList != null) {
                    if (myRoomList?.isGuildUser == true) {
                        // The count is taken from mList, so it reflects the last successful load.
                        if (mList.size >= 20) {
                            ToastUtil.show("最多只能创建20个房间")
                        } else {
                            if(judgeIdentity()){
                                val intent = Intent(this, CreateRoomActivity::class.java)
                                intent.putExtra("roomNameNum", roomNameNum)
                                startActivityForResult(intent, CREATE_ROOM_CODE)
                            }
                        }
                    } else {
                        if (mList.size >= 1) {
                            ToastUtil.show("最多只能创建1个房间")
                        } else {
                            if(judgeIdentity()){
                                val intent = Intent(this, CreateRoomActivity::class.java)
                                intent.putExtra("roomNameNum", "")
                                startActivityForResult(intent, CREATE_ROOM_CODE)
                            }
                        }
                    }
                } else {
                    ToastUtil.show("获取用户信息失败")
                }
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        getUserData()
    }
    /**
     * Returns true only for authStatus 1. Otherwise it shows a dialog and returns false. With no
     * identity info yet, it refetches and returns false, so the user must tap again.
     */
    private fun judgeIdentity(): Boolean {
        var isAuth = false
        identityInfo?.let { identityInfo ->
            isAuth = if (identityInfo.authStatus == 1) {
                true
            } else {
                val dialog = CommDialog(this)
                dialog.showDialogComm({ _ ->
                    dialog.dismiss()
                    var intent: Intent? = null

                    val phone =
                        UserInfoSharedPreferences.getAppInfoString(
                            this@MyRoomActivity,
                            UserInfoSharedPreferences.PHONE,
                            ""
                        )
                    // With no stored phone the user is sent to bind one first, with isContinue
                    // set; otherwise straight to real-name verification.
                    if (phone == "") {
                        intent = Intent(this@MyRoomActivity, BindPhoneActivity::class.java)
                        intent.putExtra("isContinue", true)
                    } else {
                        intent = Intent(this@MyRoomActivity, RealNameActivity::class.java)
                    }
                    startActivity(intent)
                }, R.string.un_real_name_create_room_tip, null,
                    R.string.auth_later,
                    R.string.real_name_auth,
                    R.string.remind
                )

                false
            }
        } ?: run {
            FloatingApplication.getInstance().showToast("未获取到认证信息")
            getUserData()
        }
        return isAuth

    }

    companion object {
        const val CREATE_ROOM_CODE = 1000

        // Next number to append to the default room name, or "" when no room uses the default name
        fun getName(list: List<MyRoom>?): String {
            // The name is quoted so its characters match literally, and matches() needs the whole
            // room name to be the name plus 的房间 and nothing but digits. For user A, rooms "A的房间",
            // "A的房间3" and "Other" give 0, 3 and -1, so the result is "4".
            val regex: Pattern =
                Pattern.compile("^" + Pattern.quote(UserManager.getInstance().user.name + "的房间") + "([0-9]*)")

            // A digit run too long for Int throws inside runCatching and turns the result into -1.
            // An empty or null list also gives -1, and either way the function returns "".
            val currentMax = runCatching {
                list?.map {
                    val matcher = regex.matcher(it.roomName)
                    if (matcher.matches()) {
                        (matcher.group(1) ?: "").trim()
                            .let { num -> if (num.isEmpty()) 0 else num.toInt() }
                    } else {
                        -1
                    }
                }?.maxOrNull()
            }.getOrNull()
            ?: -1


            var nameNum = ""

            if (currentMax >= 0 ) {
                nameNum = (currentMax + 1).toString()
            }
            return nameNum
        }
    }
}
