/*
 * Shows a rotating banner of red-packet rooms that opens the room on the current page when tapped.
 * The view is visible only when the host has set needVisible and the last list had items. update
 * stores the list, refreshes the adapter and restarts a countdown, and when the countdown finishes
 * the list is fetched again from the activity-scoped RedPacketViewModel. A failed fetch restarts
 * the countdown, so polling continues until onStop cancels the job. The context is cast to
 * AppCompatActivity in several places, so the view must live in one.
 */
package os.imlive.miyin.ui.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.to.aboomy.pager2banner.Banner
import kotlin.math.max
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import os.imlive.miyin.R
import os.imlive.miyin.data.http.param.LiveRedPacketTurningList
import os.imlive.miyin.kt.countDownCoroutines
import os.imlive.miyin.kt.loadLocal
import os.imlive.miyin.kt.toast
import os.imlive.miyin.ui.live.EnterLiveUtils
import os.imlive.miyin.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.miyin.util.MobAgent
import os.imlive.miyin.vm.RedPacketViewModel
import app.image.GlideLoader

class LiveRedPacketEntranceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Scoped to the host activity, so other views in the same activity get the same view model.
     */
    val vm: RedPacketViewModel? by lazy {
        ViewModelProvider(context as AppCompatActivity).get(RedPacketViewModel::class.java)
    }
    val banner: Banner? by lazy {
        findViewById(R.id.pager)
    }

    val ivBgEntrance: SimpleDraweeView? by lazy {
        findViewById(R.id.ivBgEntrance)
    }

    lateinit var adapter: ImageAdapter
    /**
     * The current countdown; it is cancelled before each new one starts, so only one runs at a
     * time.
     */
    var job: Job? = null
    var data: List<LiveRedPacketTurningList>? = null
        private set
    /**
     * Setting true shows the view only if the last list had items; setting false hides it whatever
     * the data, e.g. true with an empty list keeps it GONE.
     */
    var needVisible = false
        set(value) {
            field = value
            if (needVisible) {
                if (dataVisible) {
                    visibility = View.VISIBLE
                }
            } else {
                visibility = View.GONE
            }
        }
    private var dataVisible = false

    val TAG="LiveRedPacketEntranceView"

    init {
        View.inflate(context, R.layout.view_live_red_packet_entrance, this)
        visibility = View.GONE
        adapter = ImageAdapter(context)
        banner?.setAdapter(adapter)
        // Swiping is disabled, so pages change only by auto-turning at BANNER_INTERVAL.
        banner?.viewPager2?.isUserInputEnabled = false
        banner?.setAutoTurningTime(BANNER_INTERVAL.toLong())
        this.clickNoRepeat {
            if (data?.isNullOrEmpty() == false && banner != null) {
                // The current page index is used into data, which update keeps as the same list
                // given to the adapter.
                val item = data!![banner!!.getCurrentPager()]
                MobAgent.pushHomeRedPacketEntrance(context)
                // The module string picks the route; any other value shows a toast and opens
                // nothing.
                when (item.module) {
                    "ULIVE" -> {
                        EnterLiveUtils.enterLiveUnion(context, item.unModuleId)
                    }
                    "ROOM" -> {
                        LiveVoiceRoomActivity.start(context as AppCompatActivity, item.unModuleId)
                    }
                    "LIVE" -> {
                        EnterLiveUtils.enterLivePlay(context as AppCompatActivity, context as AppCompatActivity, item.unModuleId)
                    }
                    else -> {
                        toast("暂不支持此房间，请升至最新版本")
                    }
                }
            }
        }
        ivBgEntrance?.loadLocal("asset:///icon_live_red_packet_entrance_bg.webp")
    }

    /**
     * Fetches at once and restarts the countdown.
     */
    fun onResume() {
        sendMsgInQueue(true)
    }

    fun onStop() {
        job?.cancel()
    }

    /**
     * For example, two items with needVisible true show the view; a null or empty list hides it
     * and clears dataVisible.
     */
    fun update(data: List<LiveRedPacketTurningList>?) {
        if (data.isNullOrEmpty() || !needVisible) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
        }
        dataVisible = !data.isNullOrEmpty()
        adapter.setList(data)
        this.data = data
        sendMsgInQueue()
    }

    // Reloads the list once a countdown of three units per item (at least ten) has finished
    private fun sendMsgInQueue(first: Boolean = false) {
        if (first) {
            updateRedPacketTurningList()
        }
        job?.cancel()
        // Two items give max(6, 10) = 10, five items give 15, and a null list gives 10.
        job = max(data?.size?.times(3) ?: 0, 10).countDownCoroutines(onFinish = {
            updateRedPacketTurningList()
        })
    }


    /**
     * A successful result goes through update, which restarts the countdown itself; a failure only
     * restarts it.
     */
    fun updateRedPacketTurningList() {
        vm?.redPacketTurningList?.observe(context as AppCompatActivity, Observer {
            if (it.isSucces) {
                update(it.getData())
            }
            else{
                sendMsgInQueue()
            }
        })
    }

    class ImageAdapter(val mContext: Context) : BaseQuickAdapter<LiveRedPacketTurningList, BaseViewHolder>(R.layout.simple_image) {
        override fun convert(helper: BaseViewHolder, item: LiveRedPacketTurningList) {
            // Each page loads the item's coverUrl into the img view of the simple_image layout.
            GlideLoader.loadImage(mContext, item.coverUrl, helper.getView<ImageView>(R.id.img))
        }
    }

    companion object {
        const val BANNER_INTERVAL = 3000
    }
}
