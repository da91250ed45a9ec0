/*
 * Binds each PropsListInfo into a square cell of the given pixel width, showing the prop image,
 * name, remaining time and a wear tag. On each bind, selectPosition picks the highlighted cell,
 * and every cell shows the current user's avatar.
 */
package os.imlive.miyin.ui.me.info.adapter

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView

import de.hdodenhof.circleimageview.CircleImageView

import app.image.GlideLoader

import os.imlive.miyin.FloatingApplication
import os.imlive.miyin.R
import os.imlive.miyin.data.model.PropsListInfo
import os.imlive.miyin.data.model.manager.UserManager
import os.imlive.miyin.kt.load
import os.imlive.miyin.util.DateUtil

class PropsInfoAdapter(private val width: Int) : BaseQuickAdapter<PropsListInfo, BaseViewHolder>(R.layout.item_my_props) {

    /**
     * -1 matches no index, so nothing is highlighted at first; since it is only read in convert,
     * changing it redraws nothing until cells are rebound.
     */
    var selectPosition = -1

    override fun convert(holder: BaseViewHolder, info: PropsListInfo) {
        var ivImage = holder.getView<SimpleDraweeView>(R.id.iv_head)
        val tvWear = holder.getView<AppCompatTextView>(R.id.tv_wear)
        val ivAvatar = holder.getView<CircleImageView>(R.id.civ_head_photo)
        ivImage.load(info.url)
        val baseLayout = holder.getView<RelativeLayout>(R.id.rly_view)
        // indexOf finds the first item equal to info, and that index decides the highlight.
        if (selectPosition == data.indexOf(info)) {
            baseLayout.setBackgroundResource(R.drawable.bg_f9f9fa_ff5ba3_14)
        } else {
            baseLayout.setBackgroundResource(R.drawable.bg_f9f9fa_14)
        }

        // The cast requires the cell's parent to be a LinearLayout; the cell is then sized width
        // by width.
        var params = baseLayout.layoutParams as LinearLayout.LayoutParams
        params.height = ( width)
        params.width = ( width)
        baseLayout.layoutParams = params
        // Only status 1 shows the wear tag; every other value hides it.
        if (info.status == 1) {
            tvWear.visibility = View.VISIBLE
        } else {
            tvWear.visibility = View.GONE
        }

        // With no current user, no avatar is loaded.
        UserManager.getInstance().user?.let {
            GlideLoader.loadCircleAvatar(FloatingApplication.getInstance(),it.avatar,ivAvatar)
        }

        val s = DateUtil.getTime(info.effective)
        holder.setText(R.id.tv_name, info.wearName)
        // An empty result from DateUtil.getTime is replaced with a fixed expired label.
        holder.setText(R.id.tv_time, if (TextUtils.isEmpty(s)) "已过期" else s)
    }

}
