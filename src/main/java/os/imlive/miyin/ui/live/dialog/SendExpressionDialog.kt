/*
 * Shows a bottom sheet with one expression page per column from ExpressionViewModel, and a sliding
 * tab strip kept in step with the pager. The host context must be both a ViewModelStoreOwner and a
 * LifecycleOwner, because the view model and every observer are tied to it. Every column fragment
 * shares one click listener: it sends the chosen expression to the current room and closes the
 * dialog once the send is answered. A successful send also blocks further sends for that
 * expression's dynamicTime. Columns marked nobleLimit prompt users whose vipLevel is "none" or
 * empty and offer to open VipActivity.
 */
package os.imlive.miyin.ui.live.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.WindowManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewpager.widget.ViewPager
import app.image.ToastUtil
import com.flyco.tablayout.SlidingTabLayout
import os.imlive.miyin.FloatingApplication
import os.imlive.miyin.R
import os.imlive.miyin.data.http.param.ExpressClass
import os.imlive.miyin.data.http.param.ExpressionNew
import os.imlive.miyin.ui.live.adapter.ExpressionClassAdapter
import os.imlive.miyin.ui.live.adapter.ExpressionItemAdapter
import os.imlive.miyin.ui.live.fragment.ExpressionChildFragment
import os.imlive.miyin.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.miyin.ui.live.manager.LiveVoiceManager
import os.imlive.miyin.ui.me.info.activity.VipActivity
import os.imlive.miyin.ui.widget.dialog.CommDialog
import os.imlive.miyin.vm.ExpressionViewModel

class SendExpressionDialog(context: Context) : Dialog(context, R.style.TranDialogStyle) {
    private var mContext: Context? = context
    /**
     * Both views are looked up lazily, on first use inside initList, which onCreate calls only
     * after setContentView.
     */
    private val mViewPager: ViewPager? by lazy { findViewById<ViewPager>(R.id.vp_content) }
    private val slTap: SlidingTabLayout? by lazy { findViewById<SlidingTabLayout>(R.id.sl_tab) }

    private val expressionViewModel by lazy {
        // Throws ClassCastException if the context is not a ViewModelStoreOwner; the instance is
        // shared with anything else reading ExpressionViewModel from the same store.
        ViewModelProvider(mContext as ViewModelStoreOwner).get(ExpressionViewModel::class.java)
    }

    /**
     * One listener object is given to every column fragment, so the canClick lock covers all
     * columns at once.
     */
    private val listener by lazy {
        object : ExpressionItemAdapter.OnClickListener {
            override fun onClickExpression(expression: ExpressionNew, position: Int, id: Long) {
                if (!canClick) {
                    ToastUtil.show("别发送太快啦")
                    return
                }
                // Each click registers another observer on the hosting lifecycle, using the
                // caller's seat index and room id; it is removed once the send is answered.
                val sent = expressionViewModel?.sendExpressionRoom(expression.expressionId, LiveVoiceLinkerManager.instance.getMySeatIndex(), LiveVoiceManager.instance.getUnRoomId())
                sent?.observe(mContext as LifecycleOwner, Observer {
                    sent.removeObservers(mContext as LifecycleOwner)
                    if (!it.succeed()) {
                        ToastUtil.show(it.msg)
                    } else {
                        canClick = false
                        // Handler() binds to the looper of the calling thread, here the main
                        // thread that delivers LiveData callbacks; with a dynamicTime of 3000,
                        // sending is possible again after 3 seconds.
                        Handler().postDelayed({ canClick = true }, expression.dynamicTime)
                    }

                    // The dialog closes after any answer, whether it succeeded or failed, but only
                    // while it is still showing.
                    if (isShowing) {
                        dismiss()
                    }
                })
            }
        }
    }

    /**
     * Stays false from a successful send until the delayed reset runs.
     */
    var canClick = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_send_expression)
        // Full width, content height, pinned to the bottom with BottomAnim, and no decor padding
        // or background, so the layout reaches the screen edges.
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp?.gravity = Gravity.BOTTOM
        lp?.windowAnimations = R.style.BottomAnim
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setBackgroundDrawableResource(R.color.transparent)
        window?.attributes = lp
        initList()
    }

    private fun initList() {
        // Tabs are built only on a successful response. A failed response leaves the pager without
        // an adapter. The request answers once, so the observer is removed then and the activity's
        // lifecycle no longer holds this dialog.
        val classExpression = expressionViewModel.classExpression
        classExpression.observe(mContext as LifecycleOwner, Observer { response ->
            classExpression.removeObservers(mContext as LifecycleOwner)
            if (response.succeed()) {
                var data = response.data as ExpressClass
                val list = ArrayList<String>()
                val list2 = ArrayList<ExpressionChildFragment>()
                // list holds the titles and list2 the fragments in the same order, so tab i shows
                // list[i] and pages to list2[i].
                data.columnConfigs.forEach {
                    list.add(it.columnName)
                    val fragment = ExpressionChildFragment(mContext!!, it.columnId, it.nobleLimit)
                    fragment.listener = listener
                    list2.add(fragment)
                }
                mViewPager?.adapter = ExpressionClassAdapter(list, list2)
                // The limit equals the column count, so with 4 columns all 4 fragments stay alive
                // while swiping.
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
                // Binding happens after the adapter is set, so the strip has pages to take its
                // tabs from.
                slTap?.setViewPager(mViewPager)
                slTap?.setOnJudgeListener(object : SlidingTabLayout.OnJudgeListener {
                    // Returns true only for a nobleLimit column while vipLevel is "none" or empty,
                    // after building the prompt; a null user gives a null vipLevel and so returns
                    // false.
                    override fun onClickJudge(i: Int): Boolean {
                        //达到vip权限后放行
                        val user = (FloatingApplication.getInstance().userInfo).userBase
                        if (list2[i].nobleLimit == true){
                            if(user?.vipLevel == "none" ||  user?.vipLevel == ""){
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
            }
        })
    }
}
