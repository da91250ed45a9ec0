/*
 * Embeds the same column pager and tab strip in a LinearLayout, for use inside other screens. It
 * inflates its layout during construction and starts two requests on the host lifecycle. One
 * fetches the current user and caches userBase for the noble-column check; the other builds the
 * column fragments. The click listener is passed in through setListener instead of being built
 * here.
 */
package os.imlive.miyin.ui.live.dialog

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import os.imlive.miyin.R
import os.imlive.miyin.data.http.param.ExpressClass
import os.imlive.miyin.data.model.UserBase
import os.imlive.miyin.data.model.UserInfo
import os.imlive.miyin.data.model.manager.UserManager
import os.imlive.miyin.ui.live.adapter.ExpressionClassAdapter
import os.imlive.miyin.ui.live.adapter.ExpressionItemAdapter
import os.imlive.miyin.ui.live.fragment.ExpressionChildFragment
import os.imlive.miyin.ui.me.info.activity.VipActivity
import os.imlive.miyin.ui.widget.dialog.CommDialog
import os.imlive.miyin.vm.ExpressionViewModel
import os.imlive.miyin.vm.UserViewModel

/**
 * The AttributeSet constructor lets the view be inflated from XML; the context must be both a
 * LifecycleOwner and a ViewModelStoreOwner, or the casts below throw.
 */
class SendExpressionView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    /**
     * Stays null until the user fetch succeeds; while null, the tab check lets noble columns open.
     */
    var userBase: UserBase? = null
    var mContext: Context? = null
    var mViewPager: ViewPager? = null
    var slTap: SlidingTabLayout? = null
    private var listener: ExpressionItemAdapter.OnClickListener? = null
    var position: Int = 0


    private val expressionViewModel by lazy {
        ViewModelProvider(mContext as ViewModelStoreOwner).get(ExpressionViewModel::class.java)
    }
    private val userViewModel by lazy {
        ViewModelProvider(mContext as ViewModelStoreOwner).get(UserViewModel::class.java)
    }
    /**
     * Fragments copy the listener when they are built, so it has to be set before the column
     * response arrives; fragments built earlier keep null.
     */
    fun setListener(listener: ExpressionItemAdapter.OnClickListener) {
        this.listener = listener
    }

    init {
        mContext = context
        // Inflating with this as the root makes the layout's children children of this view, so
        // findViewById below can find them.
        LayoutInflater.from(context).inflate(R.layout.dialog_send_expression_chat, this)
        mViewPager = findViewById(R.id.vp_content)
        slTap = findViewById(R.id.sl_tab)
        //获取用户信息
        userViewModel
            .fetchUserInfo(UserManager.getInstance().myUid)
            .observe(
                mContext as LifecycleOwner,
                Observer { response ->
                    if (response.succeed()) {
                        // Only a success updates userBase; a failure leaves the earlier value,
                        // null at first.
                        val userInfo = response.data as UserInfo
                        userBase = userInfo.userBase

                    }
                })
        // Runs during construction alongside the user fetch, so tabs can exist before userBase is
        // known.
        initList()
    }


    private fun initList() {
        expressionViewModel.classExpression.observe(mContext as LifecycleOwner, Observer { response ->
            if (response.succeed()) {
                var data = response.data as ExpressClass
                val list = ArrayList<String>()
                val list2 = ArrayList<ExpressionChildFragment>()
                // Titles and fragments are appended in the same order, keeping tab i matched with
                // fragment list2[i].
                data.columnConfigs.forEach {
                    list.add(it.columnName)
                    val fragment = ExpressionChildFragment(mContext!!, it.columnId,it.nobleLimit)
                    fragment.listener = listener
                    list2.add(fragment)
                }

                mViewPager?.adapter = ExpressionClassAdapter(list, list2)
                // Set to the column count so no page is destroyed while the user swipes between
                // columns.
                mViewPager?.offscreenPageLimit = list.size
                mViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {
                    }

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }

                    override fun onPageSelected(position: Int) {
                        slTap?.setCurrentTab(position, false)
                    }
                })

                //达到vip权限后放行
                slTap?.setOnJudgeListener(object : SlidingTabLayout.OnJudgeListener {
                    override fun onClickJudge(i: Int): Boolean {
                        // A column is gated only when nobleLimit is exactly true; the prompt's
                        // confirm button opens VipActivity.
                        if (list2[i].nobleLimit == true){
                            if(userBase?.vipLevel == "none" ||  userBase?.vipLevel  == ""){
                                CommDialog.Builder(mContext).setShowMultiButton(false).setTitle("提示")
                                    .setContent("您目前还不是贵族身份")
                                    .setConfirmBtnText("了解贵族")
                                    .setConfirmClickListener {
                                        mContext?.startActivity(Intent(mContext, VipActivity::class.java))
                                    }.build()
                                return true
                            }
                        }
                        return false
                    }
                })
                // Bound after the adapter is assigned, so the strip can take its tabs from the
                // pages.
                slTap?.setViewPager(mViewPager)
            }
        })
    }
}
