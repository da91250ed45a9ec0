/*
 * Backs the knock-request dialog's list: each row shows a user's avatar, optional headwear, name,
 * labels and seconds left, with reject and agree buttons that send the decision through the room
 * view model. startCountDown runs one coroutine on the activity's lifecycle scope that counts
 * every entry down, drops expired ones and refreshes the rest with a payload, which the
 * three-argument onBindViewHolder turns into a text-only update. Head clicks, answered requests
 * and expirations all reach the host through onChangeListener. The context must be an
 * AppCompatActivity, since it is cast to ViewModelStoreOwner, LifecycleOwner and
 * AppCompatActivity.
 */
package os.imlive.miyin.ui.live.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.Job

import app.image.GlideLoader
import app.image.ToastUtil

import os.imlive.framework.view.RoundImageView
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.miyin.R
import os.imlive.miyin.data.http.response.BaseResponse
import os.imlive.miyin.data.model.KnockUserBase
import os.imlive.miyin.data.model.LabelInfo
import os.imlive.miyin.kt.countDownCoroutines
import os.imlive.miyin.ui.live.dialog.KnockDialog
import os.imlive.miyin.ui.live.manager.LiveVoiceManager
import os.imlive.miyin.ui.me.info.adapter.LabelInfoAdapter
import os.imlive.miyin.vm.RoomViewModel

/**
 * 敲门申请弹窗列表
 */
class KnockListAdapter(dialog: KnockDialog, context:  Context, list: ArrayList<KnockUserBase>) : RecyclerView.Adapter<KnockListAdapter.ViewHolder>() {

    lateinit var context: Context
    lateinit var list: ArrayList<KnockUserBase>
    lateinit var dialog: KnockDialog
    /**
     * Kept so a new startCountDown call cancels the previous countdown instead of running two at
     * once.
     */
    var countDownJob: Job? = null
    private val roomViewModel: RoomViewModel
    var listener: onChangeListener? = null

    init {
        // Taken from the context's own store, so the model is shared with the hosting activity
        // rather than owned by this adapter.
        roomViewModel = ViewModelProvider(context as ViewModelStoreOwner).get(
            RoomViewModel::class.java
        )
        this.context = context
        this.list = list
        this.dialog = dialog
    }

    fun setOnChangeListener(listener: onChangeListener) {
        this.listener = listener
    }

    /**
     * Full bind: fills every view and rewires click listeners that capture this row's base.
     */
    private fun bindView(holder: ViewHolder, base: KnockUserBase) {
        holder.mTvCountDown.text = base.remainTime.toString()
        val uid = base.uid
        GlideLoader.loadAvatar(context, base.head, holder.mImvHead)
        holder.mImvHead.setOnClickListener {
            listener?.clickHead(uid)
        }
        if (!TextUtils.isEmpty(base.headwearUrl)) {
            holder.mImvHeadwear.visibility = View.VISIBLE
            GlideLoader.loadWithPlaceholder(context, base.headwearUrl, holder.mImvHeadwear)
        } else {
            // INVISIBLE rather than GONE keeps the headwear's space, so the avatar does not shift
            // between rows.
            holder.mImvHeadwear.visibility = View.INVISIBLE
        }
        holder.mTvName.text = base.name

        //标签
        val labelInfoAdapter = LabelInfoAdapter(context)
        // The rich label goes first, then the VIP one. With neither label, the adapter is cleared
        // so a recycled row does not keep another user's labels.
        val labels = ArrayList<LabelInfo>()
        if (null != base.richLabel)
            labels.add(base.richLabel)
        if (null != base.vipLabel)
            labels.add(base.vipLabel)
        if (labels.size != 0) {
            labelInfoAdapter.addData(labels)
            val manager = LinearLayoutManager(context)
            manager.orientation = LinearLayoutManager.HORIZONTAL
            holder.mRvLabel.layoutManager = manager
            holder.mRvLabel.adapter = labelInfoAdapter
        } else {
            holder.mRvLabel.adapter = null
        }

        //拒绝申请
        holder.mBtPass.setOnClickListener {
            // Code 2 rejects and 1 agrees. The position is read when the response arrives, not at
            // the click, and each click adds another observer tied to the context's lifecycle.
            roomViewModel.handleKnockApply(base.uid, 2, LiveVoiceManager.instance.unRoomId).observe(context as LifecycleOwner) { response: BaseResponse<Boolean> ->
                if (response.succeed()) {
                    listener?.onChange(holder.adapterPosition)
                } else {
                    ToastUtil.show(response.msg)
                }
            }
        }
        //同意申请
        holder.mBtAgree.setOnClickListener {
            roomViewModel.handleKnockApply(base.uid, 1, LiveVoiceManager.instance.unRoomId).observe(context as LifecycleOwner) { response: BaseResponse<Boolean> ->
                if (response.succeed()) {
                    listener?.onChange(holder.adapterPosition)
                } else {
                    ToastUtil.show(response.msg)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /** 开始倒计时
     */
    fun startCountDown() {
        if (list.isEmpty()) return
        if (null != countDownJob) countDownJob!!.cancel()
        // The longest remaining time sets the countdown length: with entries at 5 and 12 it starts
        // from 12, so it outlasts every row.
        val max =
            list.maxOf { it.remainTime }
        countDownJob = max.countDownCoroutines(
            (context as AppCompatActivity).lifecycleScope,
            onTick = { _, _ ->
                val iterator = list.iterator()
                var flag = false //是否有列表数据改变
                var index = 0
                while (iterator.hasNext()) {
                    val base = iterator.next()
                    // Each tick takes one off every entry; a null remainTime throws here.
                    base.remainTime = base.remainTime!! - 1
                    if (base.remainTime!! <= 0) {
                        // Removing through the iterator keeps the loop valid while the list
                        // shrinks. The host gets -1 because an expiry has no single position.
                        iterator.remove()
                        listener?.onChange(-1)
                        flag = true
                    } else {
                        // Passing base as the payload routes to the payload overload, which
                        // redraws only the countdown text.
                        notifyItemChanged(index, base)
                    }
                    index++
                }
                if (flag) notifyDataSetChanged()
            },
            onFinish = {

            })
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mTvCountDown: TextView by lazy { view.findViewById(R.id.tv_count_down) }
        val mRlHead: RelativeLayout by lazy { view.findViewById(R.id.rl_head) }
        val mImvHeadwear: ImageView by lazy { view.findViewById(R.id.imv_headwear) }
        val mImvHead: RoundImageView by lazy { view.findViewById(R.id.imv_head) }
        val mTvName: TextView by lazy { view.findViewById(R.id.tv_name) }
        val mRvLabel: RecyclerView by lazy { view.findViewById(R.id.rv_label) }
        val mLlBt: LinearLayout by lazy { view.findViewById(R.id.ll_bt) }
        val mBtPass: HTextView by lazy { view.findViewById(R.id.bt_pass) }
        val mBtAgree: HTextView by lazy { view.findViewById(R.id.bt_agree) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_knock_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindView(holder, list[position])
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isNotEmpty()) {
            // Only the first payload is used; it is the entry sent by the countdown, so images and
            // listeners stay as bound.
            val base = payloads[0] as KnockUserBase
            holder.mTvCountDown.text = base.remainTime.toString()
        } else {
            onBindViewHolder(holder, position)
        }
    }

    /**
     * onChange gets the adapter position after a reject or agree, and -1 when the countdown
     * removed an expired entry.
     */
    interface onChangeListener {
        /** 头像点击
         */
        fun clickHead(uid: Long)

        /** 列表变化(拒绝、同意或倒计时结束移除)
         */
        fun onChange(position: Int)
    }
}
