/*
 * Shows the outcome of grabbing a red packet in a centered, fade-animated dialog. The constructors
 * store the packet identifiers and fetch a RedPacketViewModel scoped to the hosting context.
 * onCreate inflates the layout and sets the background by type. The caller then passes the result
 * to setDate, which fills in the prize or failure state. setDate also loads the winner list, whose
 * click hands the same identifiers to RedPacketResultDetailDialog, and wires the thank button to
 * thankBoss.
 */
package os.imlive.miyin.ui.live.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.image.GlideLoader
import com.facebook.drawee.view.SimpleDraweeView
import os.imlive.miyin.R
import os.imlive.miyin.data.http.param.RedPacketResultInfo
import os.imlive.miyin.data.model.manager.UserManager
import os.imlive.miyin.kt.loadLocal
import os.imlive.miyin.kt.loadRes
import os.imlive.miyin.kt.toast
import os.imlive.miyin.util.MobAgent
import os.imlive.miyin.vm.RedPacketViewModel

class RedPacketResultDialog : Dialog {
    /**
     * Each view is looked up once and cached, even when the lookup returns null. setDate must
     * therefore run after onCreate has set the content view, or these views stay null for the life
     * of the dialog.
     */
    private val llContent: LinearLayout? by lazy { findViewById<LinearLayout>(R.id.ll_content) }
    private val imvGift: ImageView? by lazy { findViewById<ImageView>(R.id.imv_gift) }
    private val llSuccess: LinearLayout? by lazy { findViewById<LinearLayout>(R.id.ll_success) }
    private val tvSuccess: TextView? by lazy { findViewById<TextView>(R.id.tv_success) }
    private val llDefeat: LinearLayout? by lazy { findViewById<LinearLayout>(R.id.ll_defeat) }
    private val llWinner: LinearLayout? by lazy { findViewById<LinearLayout>(R.id.ll_winner) }
    private val imvClose: ImageView? by lazy { findViewById<ImageView>(R.id.imv_close) }
    private val imvThank: ImageView? by lazy { findViewById<ImageView>(R.id.imv_thank) }
    private val svHalo: SimpleDraweeView? by lazy { findViewById<SimpleDraweeView>(R.id.sv_halo) }

    private var mContext: Context? = null

    private var module: String = ""
    private var type = 0 //  0-热气 1-星球
    private var redPackId: Long = 0 //红包id
    private var unModuleId:Long =0
    /**
     * The constructor's value is replaced by result?.hasThank in setDate, so only that value
     * decides the thanked state.
     */
    private var isThank: Boolean? = null
    private lateinit var redPacketViewModel: RedPacketViewModel

    constructor(type: Int, module: String, redPackId: Long, unModuleId:Long, context: Context, isThank: Boolean) : super(
        context,
        R.style.MyDialogStyle
    ) {
        mContext = context
        this.type = type
        this.module = module
        this.redPackId = redPackId
        this.unModuleId =unModuleId
        this.isThank = isThank
        // The context must be an activity or other ViewModelStoreOwner, or this cast throws. The
        // dialog shares the owner's RedPacketViewModel instance.
        redPacketViewModel = ViewModelProvider(mContext as ViewModelStoreOwner).get(RedPacketViewModel::class.java)
    }

    constructor(
        type: Int,
        module: String,
        redPackId: Long,
        unModuleId:Long,
        context: Context
    ) : super(
        context,
        R.style.MyDialogStyle
    ) {
        mContext = context
        this.type = type
        this.module = module
        this.redPackId = redPackId
        this.unModuleId =unModuleId
        redPacketViewModel = ViewModelProvider(context as ViewModelStoreOwner).get(RedPacketViewModel::class.java)
    }

    /**
     * A type other than 0 or 1 keeps the layout's default background.
     */
    private fun initViews() {
        imvClose?.setOnClickListener {
            dismiss()
        }
        when (type) {
            0 -> llContent?.setBackgroundResource(R.mipmap.bg_red_packet_result_hot)
            1 -> llContent?.setBackgroundResource(R.mipmap.bg_red_packet_result_star)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_red_packet_result)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        val window = window
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.CENTER;
        // 设置弹出动画
        params?.windowAnimations = R.style.animation_fade
        // 设置对话框背景为透明
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setBackgroundDrawableResource(R.color.transparent)
        // The attributes object is assigned back to the window so that the size, gravity and
        // animation changes take effect.
        window?.attributes = params
        initViews()
    }

    /**
     * The success and failure sections are only made visible here, never hidden. The layout is
     * expected to start with both of them hidden.
     */
    fun setDate(userName: String, userId: Long, result: RedPacketResultInfo?) {

        val gift = result?.prize
        //判断是否抢中
        if (gift != null) {
            loadLocal(svHalo, "asset:///icon_red_packet_result_halo.webp")
            llSuccess?.visibility = View.VISIBLE
            GlideLoader.loadWithPlaceholder(mContext, gift.iconUrl, imvGift)
            if (type == 1) {
                imvThank?.visibility = View.VISIBLE
            } else {
                imvThank?.visibility = View.GONE
            }
            // For a prize named Rose with num 3, the text ends in "Rose x3".
            tvSuccess?.text = "已抢到 ${gift.name} x${gift.num}"
        } else {
            loadRes(svHalo, R.mipmap.icon_red_packet_result_halo)
            llDefeat?.visibility = View.VISIBLE
        }
        // The LiveData is observed with the context as LifecycleOwner, so the context must also
        // implement that interface. The winner entry stays hidden when the request fails or
        // returns an empty list.
        redPacketViewModel.getPrizeUserLists(module, redPackId,unModuleId)
            .observe(mContext as LifecycleOwner) { task ->
                if (task.succeed()) {
                    val list = task.data
                    if (!list.isNullOrEmpty()) {
                        llWinner?.visibility = View.VISIBLE
                        llWinner?.setOnClickListener {
                            mContext?.let {
                                val detailDialog = RedPacketResultDetailDialog(it, type, list)
                                val bundle = Bundle()
                                bundle.putInt("type", type)
                                bundle.putString("module", module)
                                bundle.putLong("unModuleId", unModuleId)
                                bundle.putLong("redPackId", redPackId)
                                // This is true once the button has been disabled, either by an
                                // earlier thank or by a successful one in this dialog. If the view
                                // is missing, null == false gives false.
                                bundle.putBoolean("isThank", imvThank?.isEnabled == false)
                                bundle.putString("userName", userName)
                                bundle.putLong("userId", userId)
                                detailDialog.setBundle(bundle)
                                // The result is passed on only when it exists. Its hasThank may
                                // already have been set to true by the thank handler below.
                                if (result != null) {
                                    detailDialog.setResultDate(result)
                                }
                                // This dialog closes before the detail dialog opens, so only one
                                // of them is on screen at a time.
                                dismiss()
                                detailDialog.show()
                            }
                        }
                    } else {
                        llWinner?.visibility = View.GONE
                    }
                } else {
                    llWinner?.visibility = View.GONE
                }
            }
        isThank = result?.hasThank
        // The thank button is hidden when userId is the current user's uid.
        if (userId == UserManager.getInstance().myUid) {
            imvThank?.visibility = View.GONE
        }
        if (isThank == true) {
            imvThank?.setImageResource(R.mipmap.icon_red_packet_thanked)
            imvThank?.isEnabled = false
        }
        // Each click subscribes a new observer. Disabling the button after a success stops further
        // requests.
        imvThank?.setOnClickListener {
            redPacketViewModel.thankBoss(redPackId)
                .observe(mContext as LifecycleOwner) { response ->
                    if (response.succeed()) {
                        imvThank?.setImageResource(R.mipmap.icon_red_packet_thanked)
                        imvThank?.isEnabled = false
                        // The shared result object is updated so that a detail dialog opened
                        // afterwards sees hasThank as true.
                        result?.apply {
                            hasThank = true
                        }
                        MobAgent.pushThankBossFloating(mContext)
                    }
                    // The server message is shown as a toast whether or not the request succeeded.
                    toast(response.msg)
                }
        }
    }
}
