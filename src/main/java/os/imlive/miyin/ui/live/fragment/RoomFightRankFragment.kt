/*
 * Reads a RoomFightEndIM from the arguments and lists its sendRankMembers in a vertical
 * RecyclerView, with an empty-state text when there are none. Tapping a row opens that member's
 * profile. The views are looked up lazily through view, so they must first be read only after
 * onCreateView has returned.
 */
package os.imlive.miyin.ui.live.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import os.imlive.miyin.R
import os.imlive.miyin.data.im.payload.live.RoomFightEndIM
import os.imlive.miyin.ui.live.adapter.RoomFightRankAdapter
import os.imlive.miyin.ui.me.info.activity.UserInfoActivity

/**
 * 房间pk送礼排名页面: the second page of RoomFightResultDialog, listing the event's sendRankMembers
 * in the same rows as RoomFightFightFragment.
 */
class RoomFightRankFragment : Fragment() {

    /**
     * lazy keeps its first result, so a read before the view exists would cache null for good.
     */
    private val rv by lazy { view?.findViewById<RecyclerView>(R.id.rv) }
    private val emptyView by lazy { view?.findViewById<TextView>(R.id.emptyView) }

    /**
     * Key must match the one written in newInstance.
     */
    private val roomFightEndIM by lazy { arguments?.getParcelable<RoomFightEndIM>("roomFightEndIM") }

    companion object {
        /**
         * im may be null; the page then shows the empty state.
         */
        fun newInstance(im: RoomFightEndIM?): RoomFightRankFragment {
            val args = Bundle()
            args.putParcelable("roomFightEndIM", im)
            val fragment = RoomFightRankFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_room_fight_rank, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewData()
    }

    private fun initViewData() {
        // A missing event or a missing member list both give an empty list, which shows emptyView.
        val members = roomFightEndIM?.sendRankMembers ?: mutableListOf()
        rv?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        val adapter = RoomFightRankAdapter(R.layout.item_room_fight_fight)
        rv?.adapter = adapter
        // A tap opens the profile for the uid of that row.
        adapter.setOnItemClickListener { _, _, position ->
            val activity = activity ?: return@setOnItemClickListener
            activity.startActivity(Intent(activity, UserInfoActivity::class.java).putExtra("uid", adapter.getItem(position).uid))
        }
        adapter.setList(members)
        // The empty state follows the same list given to the adapter.
        emptyView?.visibility = if (members.isEmpty()) View.VISIBLE else View.GONE
    }
}
