package os.imlive.miyin.kt

import com.facebook.fresco.animation.backend.AnimationBackend
import com.facebook.fresco.animation.backend.AnimationBackendDelegate

/**
 * Plays the wrapped animation loopCount times instead of the count stored in the file.
 */
class LoopCountBackend(backend: AnimationBackend?, private val loopCount: Int) :
    AnimationBackendDelegate<AnimationBackend>(backend) {
    override fun getLoopCount(): Int = loopCount
}
