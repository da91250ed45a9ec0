/*
 * Button that opens the user list dialog and labels itself with either the linker list title or a
 * waiting count. It is hidden in free linker mode or for the audience role and shown otherwise,
 * both read from LiveVoiceManager. updateUI resets the label to the list title, while
 * updateLinkerWaitNum switches to the count icon and text when anyone is waiting.
 */
package os.imlive.miyin.ui.live.widget.voice

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.TextView
import os.imlive.miyin.R
import os.imlive.miyin.ui.live.manager.LiveVoiceManager

class LiveVoiceLinkerButtonView : ConstraintLayout {
    private val icImg by lazy { findViewById<View>(R.id.icImg) }
    private val icNumImg by lazy { findViewById<View>(R.id.icNumImg) }
    private val infoTv by lazy { findViewById<TextView>(R.id.infoTv) }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        inflate(context, R.layout.view_voice_linker_button_view, this)
        updateUI()
        // The dialog gets mode 1 for admins and 0 for everyone else, checked at click time rather
        // than at construction.
        setOnClickListener(OnClickListener {
             context.showUserListDialog(
                if (LiveVoiceManager.getInstance().isAdmin()) 1 else 0
            )
        })
    }

    private fun showLinkerListUI() {
        icImg.visibility = View.VISIBLE
        icNumImg.visibility = View.INVISIBLE
        infoTv.setTextColor(Color.parseColor("#ffffff"))
        infoTv.text = "连麦列表"
    }

    /**
     * Only swaps the icons and sets the colour; the caller sets the text.
     */
    private fun showLinkerSoreNumUI() {
        icImg.visibility = View.INVISIBLE
        icNumImg.visibility = View.VISIBLE
        infoTv.setTextColor(Color.parseColor("#ffffff"))
    }

    /**
     * For example, num 3 with a non-audience role outside free mode shows the count icon and a
     * label built from 3, while num 0 or below falls back to the list title. While hidden, the
     * label is left unchanged.
     */
    fun updateLinkerWaitNum(num: Int) {
        if (LiveVoiceManager.getInstance().isLinkerFreeMode()) {
            visibility = View.GONE
            return
        }
        if (LiveVoiceManager.getInstance().isAudienceRole()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            if (num <= 0) {
                showLinkerListUI()
            } else {
                showLinkerSoreNumUI()
                infoTv.text = "${num}人等待"
            }
        }
    }

    fun updateUI(){
        if (LiveVoiceManager.getInstance().isLinkerFreeMode()) {
            visibility = View.GONE
        } else if (LiveVoiceManager.getInstance().isAudienceRole()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
        }

        // Runs even when the button is hidden, so it reappears with the list title rather than an
        // old count.
        showLinkerListUI()
    }
}
