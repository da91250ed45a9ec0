/*
 * Shows a centered, wrap-content tip dialog whose shared layout is filled with a background, icon,
 * message and button action chosen by the integer type passed to the constructor. On a button tap
 * it either opens VipActivity or asks LiveViewModel for a URL and, on success, routes to it
 * through PageRouter. The stored context is cast to ViewModelStoreOwner, LifecycleOwner and
 * FragmentActivity, so it must be something like a FragmentActivity or those casts throw
 * ClassCastException. initView must run after setContentView in onCreate, because the lazy view
 * lookups resolve on first use.
 */
package os.imlive.miyin.ui.live.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import os.imlive.miyin.R
import os.imlive.miyin.data.http.response.BaseResponse
import os.imlive.miyin.data.model.CommonInfo
import os.imlive.miyin.data.model.GuardUserMessage
import os.imlive.miyin.ui.PageRouter
import os.imlive.miyin.ui.me.info.activity.VipActivity
import os.imlive.miyin.vm.LiveViewModel

class TipGuidanceDialog : Dialog {
    /**
     * A type outside 1 to 9 matches no branch, so the layout keeps its default content and only
     * the close button gets a listener.
     */
    var type: Int? = -1
    var anchorId: Long? = 0L

    var mContext: Context? = null
    /**
     * Resolved only on the first tap for types 7 to 9. It is scoped to the host's ViewModelStore,
     * so it is the same LiveViewModel instance the host gets from that store.
     */
    private val liveViewModel by lazy { ViewModelProvider(mContext as ViewModelStoreOwner).get(LiveViewModel::class.java) }

    /**
     * The first parameter, it, is the dialog type that initView switches on.
     */
    constructor(it: Int, anchorId: Long, context: Context) : super(context, R.style.MyDialogStyle) {
        this.type = it
        this.anchorId = anchorId
        this.mContext = context
    }

    /**
     * Each lazy lookup caches its first result, so reading one before setContentView would cache
     * null for good. The safe calls below then turn every use into a no-op.
     */
    private val llBg by lazy { findViewById<LinearLayout>(R.id.ll_bg) }
    private val imvIcon by lazy { findViewById<ImageView>(R.id.imv_icon) }
    private val tvContent by lazy { findViewById<TextView>(R.id.tv_content) }
    private val tvBt by lazy { findViewById<TextView>(R.id.tv_bt) }
    private val imvClose by lazy { findViewById<ImageView>(R.id.imv_close) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_tip_guidance)
        val window = window
        // The attributes are edited and then assigned back to the window, which is what makes the
        // size, gravity and animation changes take effect.
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp?.gravity = Gravity.CENTER
        lp?.windowAnimations = R.style.animation_fade
        // Clearing the decor padding and making the background transparent lets the layout's own
        // background form the visible card edge.
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setBackgroundDrawableResource(R.color.transparent)
        window?.attributes = lp
        initView()
    }

    // Types 1-6: noble bubble, 7: true-love group, 8/9: guard levels
    private fun initView() {
        when (type) {
            1, 2, 3, 4, 5, 6 -> {
                llBg?.setBackgroundResource(R.mipmap.bg_tip_guidance_vip)
                imvIcon?.setImageResource(R.mipmap.icon_tip_guidance_vip)
                tvContent?.text = "尊贵的专属气泡框是贵族才有的特权哦"
                tvBt?.text = "购买贵族"
                tvBt?.setOnClickListener {
                    mContext?.let {
                        it.startActivity(Intent(it, VipActivity::class.java))
                    }
                    // Here the dialog closes at once. For types 7 to 9 it closes only after the
                    // server response arrives.
                    dismiss()
                }
            }
            7 -> {
                llBg?.setBackgroundResource(R.mipmap.bg_tip_guidance_love)
                imvIcon?.setImageResource(R.mipmap.icon_tip_guidance_love)
                tvContent?.text = "真爱团专属气泡框是真爱团才有的特权哦"
                tvBt?.text = "开通真爱团"
                tvBt?.setOnClickListener {
                    val trueLoveUrl = liveViewModel.getTrueLoveUrl()
                    // The observer is tied to the host's lifecycle and dismisses on every
                    // response, whether or not it succeeded.
                    trueLoveUrl.observe(mContext as LifecycleOwner,  Observer<BaseResponse<*>> {
                        if (it.succeed()) {
                            val data = it.data as CommonInfo
                            // TextUtils.isEmpty treats null as empty, so no jump happens without a
                            // usable URL.
                            if (!TextUtils.isEmpty(data.url)) PageRouter.jump(mContext as FragmentActivity,data.url)
                        }
                        dismiss()
                    })
                }
            }
            8 -> {
                llBg?.setBackgroundResource(R.mipmap.bg_tip_guidance_guard)
                imvIcon?.setImageResource(R.mipmap.icon_tip_guidance_guard_1)
                tvContent?.text = "纯爱守护专属气泡框是纯爱守护才有的特权哦"
                tvBt?.text = "守护主播"
                tvBt?.setOnClickListener {
                    // If anchorId is null, nothing is requested and the dialog stays open.
                    anchorId?.let {
                        liveViewModel.getGuardUserMessage(it).observe(mContext as LifecycleOwner, Observer<BaseResponse<*>> {
                            if (it.succeed()) {
                                // The nullable cast lets a missing body through, so h5Url may
                                // reach PageRouter as null.
                                val data = it.data as GuardUserMessage?
                                PageRouter.jump(mContext as FragmentActivity,data?.h5Url)
                            }
                            dismiss()
                        })
                    }
                }
            }
            // Identical to type 8 apart from the icon and the message.
            9 -> {
                llBg?.setBackgroundResource(R.mipmap.bg_tip_guidance_guard)
                imvIcon?.setImageResource(R.mipmap.icon_tip_guidance_guard_2)
                tvContent?.text = "至爱守护专属气泡框是至爱守护才有的特权哦"
                tvBt?.text = "守护主播"
                tvBt?.setOnClickListener {
                    anchorId?.let {
                        liveViewModel.getGuardUserMessage(it).observe(mContext as LifecycleOwner, Observer<BaseResponse<*>> {
                            if (it.succeed()) {
                                val data = it.data as GuardUserMessage?
                                PageRouter.jump(mContext as FragmentActivity,data?.h5Url)
                            }
                            dismiss()
                        })
                    }
                }
            }
        }
        // The close button is wired for every type, including unmatched ones.
        imvClose?.setOnClickListener{
            dismiss()
        }
    }
}
