/*
 * Subclasses DownloadListener3 with empty bodies for the callbacks listed here, so a subclass
 * overrides only the ones it needs. The class is open for that reason, and none of these defaults
 * passes progress, errors or completion on anywhere.
 */
package os.imlive.miyin.kt

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener3

/**
 * A download listener that ignores every event; callers override what they need (mostly
 * completed).
 */
open class OnDownloadListener : DownloadListener3() {
    override fun started(task: DownloadTask) {}
    override fun completed(task: DownloadTask) {}
    override fun canceled(task: DownloadTask) {}
    override fun error(task: DownloadTask, e: Exception) {}
    override fun warn(task: DownloadTask) {}
    override fun retry(task: DownloadTask, cause: ResumeFailedCause) {}
    override fun connected(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {}
    override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {}
}
