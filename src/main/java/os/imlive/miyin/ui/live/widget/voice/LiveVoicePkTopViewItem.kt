/*
 * Renders one user entry in a voice room PK ranking. It inflates its layout, picks a role badge
 * from a styled attribute at construction, and refreshes the avatar, head frame, name and icon
 * whenever `user` is assigned. A click passes the current user's uid to the hosting room
 * activity's profile dialog.
 */
package os.imlive.miyin.ui.live.widget.voice

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.image.GlideLoader
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import os.imlive.miyin.R
import os.imlive.miyin.data.model.UserBase
import os.imlive.miyin.kt.load
import os.imlive.miyin.loader.ImageLoader
import os.imlive.miyin.ui.live.activity.LiveVoiceRoomActivity

/**
 * 语音直播间  pk 榜单的用户条目
 */
@SuppressLint("Recycle")
class LiveVoicePkTopViewItem @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Views are looked up lazily, after init has inflated the layout into this view.
     */
    private val headFrameImg by lazy { findViewById<SimpleDraweeView>(R.id.headFrameImg) }
    private val headImg by lazy { findViewById<ImageView>(R.id.headImg) }
    private val iconUrlImg by lazy { findViewById<ImageView>(R.id.iconUrlImg) }
    private val setNameTv by lazy { findViewById<TextView>(R.id.setNameTv) }

    private val ivType by lazy {
        findViewById<ImageView>(R.id.ivType)
    }

    private var userRole: Int = 0

    /**
     * Any assignment, including null, redraws the entry at once; null shows the empty-slot look
     * with the placeholder name.
     */
    var user: UserBase? = null
        set(value) {
            field = value
            setUserInfo(value)
        }

    init {
        // Inflation must come before the lazy lookups, which first run in setUserRole and
        // setUserInfo.
        View.inflate(context, R.layout.view_voice_linker_item_pk_top_user, this)
        val array = context.obtainStyledAttributes(attrs, R.styleable.LiveVoicePkTopViewItem)
        // Reads index 0 of the styled attribute array and defaults to 0 when the attribute is
        // absent.
        setUserRole(array.getInt(0, 0))
        array.recycle()
        setOnClickListener {
            user.let {
                if (it != null) {
                    // Opens the profile only when the context is a live voice room activity that
                    // is not destroyed; any other context ignores the click.
                    if (context is LiveVoiceRoomActivity && !(context as LiveVoiceRoomActivity).isDestroyed) {
                        (context as LiveVoiceRoomActivity).fragment.showProfileDialog(it.uid)
                    }
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    private fun setUserInfo(base: UserBase?) {
        // Skips all view updates once the hosting activity is destroyed, so image loads don't
        // start against it.
        if (context is Activity && (context as Activity).isDestroyed) {
            return
        }

        // A missing or empty headwear URL hides the frame with INVISIBLE, which keeps its layout
        // space.
        if (base?.headwearUrl.isNullOrEmpty()) {
            headFrameImg.visibility = View.INVISIBLE
        } else {
            headFrameImg.visibility = View.VISIBLE
            base?.headwearUrl?.let {
                headFrameImg.load(it)
            }
        }

        headImg.visibility = View.VISIBLE
        ImageLoader.loadCircle(context, base?.avatar, headImg, R.drawable.comm_head_round)
        setNameTv.text = base?.name ?: "虚位以待"

        // The badge prefers iconUrl, falls back to vipTag, and is removed with GONE when both are
        // empty.
        if (!base?.iconUrl.isNullOrEmpty()) {
            iconUrlImg.visibility = View.VISIBLE
            GlideLoader.loadWithPlaceholder(context, base?.iconUrl, iconUrlImg)
        } else if (!base?.vipTag.isNullOrEmpty()) {
            iconUrlImg.visibility = View.VISIBLE
            GlideLoader.loadWithPlaceholder(context, base?.vipTag, iconUrlImg)
        } else {
            iconUrlImg.visibility = View.GONE
        }
    }

    private fun setUserRole(userRole: Int) {
        this.userRole = userRole
        // For example, role 0 selects icon_fight_mvp, while roles 1 or 2 select icon_fight_charm.
        val resoure = if (userRole == 0) R.drawable.icon_fight_mvp else R.drawable.icon_fight_charm
        ivType?.let {
            GlideLoader.loadResourceId(context, resoure, it)
        }
    }
}
