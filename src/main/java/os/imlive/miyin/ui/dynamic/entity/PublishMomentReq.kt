/*
 * Bundles text, picture URLs, a video URL and its width, height and seconds.
 */
package os.imlive.miyin.ui.dynamic.entity

data class PublishMomentReq(
        val content: String,
        val picUrls: List<String>,
        val videoHeight: Int,
        val videoUrl: String,
        val videoWidth: Int,
        val videoSeconds: Int,
)
