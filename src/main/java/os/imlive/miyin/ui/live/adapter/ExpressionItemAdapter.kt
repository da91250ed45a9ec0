/*
 * Shows a list of ExpressionNew items as icon-and-name rows. onBindViewHolder loads the icon
 * through Fresco with animation autoplay and fills in the name. A tap forwards the item to the
 * listener, along with the current seat index from LiveVoiceLinkerManager and the room id from
 * LiveVoiceManager. The canClick flag, toggled from outside, decides between calling the listener
 * and showing a toast.
 */
package os.imlive.miyin.ui.live.adapter

import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import os.imlive.miyin.R
import os.imlive.miyin.data.http.param.ExpressionNew
import os.imlive.miyin.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.miyin.ui.live.manager.LiveVoiceManager
import os.imlive.miyin.vm.ExpressionViewModel
import app.image.ToastUtil

class ExpressionItemAdapter : RecyclerView.Adapter<ExpressionItemAdapter.ViewHolder> {
    /**
     * Both views are looked up on first access and cached for the life of the holder.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mSvIcon: SimpleDraweeView by lazy {
            view.findViewById<SimpleDraweeView>(R.id.sv_icon)
        }
        val mTvName: TextView by lazy {
            view.findViewById<TextView>(R.id.tv_name)
        }
    }

    /**
     * The context must implement ViewModelStoreOwner, or the cast throws ClassCastException. The
     * ViewModel is scoped to that owner.
     */
    constructor(context: Context, list: ArrayList<ExpressionNew>) : super() {
        this.mContext = context
        this.mList = list
        expressionViewModel = ViewModelProvider(mContext as ViewModelStoreOwner).get(ExpressionViewModel::class.java)
    }


    /**
     * True by default. While it is false, taps show a toast and do not reach the listener.
     */
    var canClick: Boolean = true
    lateinit var mContext: Context
    lateinit var mList: ArrayList<ExpressionNew>
    var expressionViewModel: ExpressionViewModel? = null
    fun canClick(canClick: Boolean) {
        this.canClick = canClick
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    var listener: OnClickListener? = null

    fun setOnClickListener(listener: OnClickListener) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only items with a non-empty dynamicImage get a controller set here, and the URI they
        // load comes from staticImage.
        if ((mList[position].dynamicImage.length > 0) && mList[position].dynamicImage != null) {
            val uri = Uri.parse(mList[position].staticImage)
            val controller = Fresco.newDraweeControllerBuilder().setUri(uri)
                .setAutoPlayAnimations(true).build()
            LiveVoiceLinkerManager.getInstance().getMySeatIndex()
            holder.mSvIcon.controller = controller
        }
        holder.mTvName.text = mList[position].name

        // The item is fixed at bind time, but the seat index and room id are read at the moment of
        // the tap.
        holder.itemView.setOnClickListener {
            if (canClick) {
                Log.d("canClick", "{$canClick}")
                listener?.onClickExpression(
                    mList[position],
                    LiveVoiceLinkerManager.getInstance().getMySeatIndex(),
                    LiveVoiceManager.getInstance().unRoomId
                )
            } else {
                ToastUtil.showToast("别发送太快啦~")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflating with attachToRoot set to false leaves attaching the row to RecyclerView.
        return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_expression, parent, false))
    }

    /**
     * Receives the tapped expression along with the seat index and room id read when it was
     * tapped.
     */
    interface OnClickListener {
        fun onClickExpression(expressionNew: ExpressionNew, seatIndex: Int, unRoomID: Long)
    }
}
