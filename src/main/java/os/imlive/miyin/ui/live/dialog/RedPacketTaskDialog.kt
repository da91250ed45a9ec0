/*
 * Lists the tasks a user must finish to join a red packet, each with its done state, and lets the
 * user submit. newInstance packs the type, task list, taskSkip flag and packet id into the
 * arguments. onCreateDialog reads the type, tasks and packet id back and fills a one-column list.
 * It wires the join button to RedPacketViewModel.redPacketDoTask. A successful answer closes the
 * dialog, and a failed one shows the server message as a toast.
 */
package os.imlive.miyin.ui.live.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.image.ToastUtil
import os.imlive.miyin.R
import os.imlive.miyin.data.http.param.RedpackTaskVo
import os.imlive.miyin.ui.widget.dialog.BaseDialog
import os.imlive.miyin.util.DensityUtil
import os.imlive.miyin.vm.RedPacketViewModel

/**
 * The tasks that join a red packet (type 0 cash, 1 star): each task with whether it is done.
 * "Join" runs the tasks on the server (/redPacket/doTask) for this packet.
 */
class RedPacketTaskDialog : BaseDialog() {

    companion object {
        @JvmStatic
        fun newInstance(type: Int, task: ArrayList<RedpackTaskVo>?, taskSkip: Boolean, redPackId: Long) =
            RedPacketTaskDialog().apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                    // A null task list is stored as it is; onCreateDialog turns a missing list
                    // into an empty one.
                    putParcelableArrayList("task", task)
                    putBoolean("taskSkip", taskSkip)
                    putLong("redPackId", redPackId)
                }
            }
    }

    /**
     * viewModels() scopes this to the dialog, so it is dropped with the dialog rather than shared
     * with the activity.
     */
    private val redPacketViewModel: RedPacketViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val type = arguments?.getInt("type") ?: 0
        val tasks: ArrayList<RedpackTaskVo> = arguments?.getParcelableArrayList("task") ?: arrayListOf()
        // Missing arguments give packet id 0, and that id is still what the join request sends.
        val redPackId = arguments?.getLong("redPackId") ?: 0L

        val rootView = View.inflate(requireActivity(), R.layout.dialog_red_packet_task, null)
        rootView.findViewById<TextView>(R.id.tv_title)!!.setText(
            if (type == 1) R.string.star_packet_task_title else R.string.red_packet_task_title
        )
        val adapter = object : BaseQuickAdapter<RedpackTaskVo, BaseViewHolder>(R.layout.item_red_packet_task) {
            override fun convert(holder: BaseViewHolder, item: RedpackTaskVo) {
                holder.setText(R.id.tv_name, item.name)
                // The finish flag picks between the done and not-done labels.
                holder.setText(R.id.tv_state, if (item.finish) R.string.red_packet_task_done else R.string.red_packet_task_undone)
            }
        }
        val rvTask = rootView.findViewById<RecyclerView>(R.id.rv_task)!!
        rvTask.layoutManager = LinearLayoutManager(requireContext())
        rvTask.adapter = adapter
        adapter.setList(tasks)

        val tvJoin = rootView.findViewById<TextView>(R.id.tv_join)!!
        tvJoin.setOnClickListener {
            // Each tap makes a new request and observes it with the dialog as lifecycle owner, so
            // the observer goes away when the dialog is destroyed.
            redPacketViewModel.redPacketDoTask(redPackId).observe(this) {
                if (it.succeed()) {
                    dismiss()
                } else {
                    // On failure the dialog stays open, so the user can tap join again.
                    ToastUtil.showToast(it.msg)
                }
            }
        }
        rootView.findViewById<View>(R.id.iv_close)!!.setOnClickListener { dismiss() }

        val dialog = Dialog(requireActivity(), R.style.Dialog)
        dialog.setContentView(rootView)
        dialog.window?.setLayout(DensityUtil.getScreenWidth() - DensityUtil.dp2px2(60), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setGravity(Gravity.CENTER)
        return dialog
    }
}
