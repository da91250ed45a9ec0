package os.imlive.miyin.ui.live.widget.voice

/** A seat's voice animation: the image to play over the seat and how long (ms) it stays. */
data class RoomDynamicAnimation(
    var url: String? = null,
    var duration: Long = 0L
)
