/*
 * Builds and starts okdownload tasks from a URL, choosing a file name and folder and reporting
 * progress through a listener. The lambda overload of download works out the target name and
 * folder, wraps its lambdas in a DownloadListener3 and passes them to the four-argument overload.
 * The two-argument overload also uses that overload, with the default name and folder. The
 * four-argument overload rejects a URL without an http or https prefix and rejects an empty
 * folder, then builds a single-connection task that either reports an existing file as completed
 * or is enqueued. getUrlName supplies default file names from the URL's md5() plus its extension.
 */
package os.imlive.miyin.kt

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.liulishuo.okdownload.DownloadListener
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause.COMPLETED
import com.liulishuo.okdownload.core.listener.DownloadListener3
import java.io.File
import os.imlive.miyin.loader.ResourceLoader
import os.imlive.miyin.util.LogUtil

/**
 * 检查URL是否合法 为空或者不为URL则不做处理
 */
fun String.checkUrlIllegal() = isEmpty() || !startsWith("http://") && !startsWith("https://")

/**
 * 下载
 */
fun Context.download(
    url: String,
    fileFullPath: String = "",
    saveName: String = "",
    savePath: String = "",
    onStart: ((task: DownloadTask) -> Unit) = {
        LogUtil.e("Download", "Method: started >>> id = ${it.getId()} |||")
    },
    onCancel: ((task: DownloadTask) -> Unit) = {
        LogUtil.e("Download", "Method: canceled >>> id = ${it.getId()} |||")
    },
    onWarn: ((task: DownloadTask) -> Unit) = {
        LogUtil.e("Download", "Method: warn >>> id = ${it.getId()} |||")
    },
    onRetry: ((task: DownloadTask, cause: com.liulishuo.okdownload.core.cause.ResumeFailedCause) -> Unit) = { task, cause ->
        LogUtil.e("Download", "Method: retry >>> id = ${task.getId()}, cause = $cause|||")
    },
    onConnect: ((task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) -> Unit) = { task, blockCount, currentOffset, totalLength ->
        LogUtil.e("Download", "Method: connected >>> id = ${task.getId()}, blockCount = $blockCount, currentOffset = $currentOffset, totalLength = $totalLength |||")
    },
    onError: ((task: DownloadTask, exception: Exception) -> Unit) = { task, exception ->
        LogUtil.e("Download", "Method: error >>> id = ${task.getId()}, exception = $exception |||")
    },
    onProgress: ((task: DownloadTask, currentOffset: Long, totalLength: Long) -> Unit) = { task, currentOffset, totalLength ->
        LogUtil.e("Download", "Method: progress >>> id = ${task.getId()}, currentOffset = $currentOffset, totalLength = $totalLength |||")
    },
    onComplete: ((task: DownloadTask) -> Unit) = {},
): DownloadTask? {
    // Defaults are an md5()-based name from the URL and the loader's download folder; only the
    // branches below replace them.
    var urlName = url.getUrlName()
    var downloadPath: String = ResourceLoader.getDownloadPath()
    // 完整路径优先，其次是单独指定的文件名和路径
    if (fileFullPath.isNotEmpty() && fileFullPath.contains(File.separatorChar)) {
        fileFullPath.splitLast(File.separatorChar).run {
            // Element 0 of the split becomes the folder and element 1 the file name; an empty
            // split result keeps the defaults.
            if (isNotEmpty()) {
                urlName = this[1]
                downloadPath = this[0]
            }
        }
    } else if (saveName.isNotEmpty() && savePath.isNotEmpty()) {
        urlName = saveName
        downloadPath = savePath
    }
    // Each DownloadListener3 callback forwards its arguments to the lambda of the same role; by
    // default every lambda except onComplete only logs.
    return download(
        url,
        urlName,
        downloadPath,
        object : DownloadListener3() {
            override fun started(task: DownloadTask) {
                onStart?.invoke(task)
            }
            override fun connected(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {
                onConnect?.invoke(task, blockCount, currentOffset, totalLength)
            }
            override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
                onProgress?.invoke(task, currentOffset, totalLength)
            }
            override fun canceled(task: DownloadTask) {
                onCancel?.invoke(task)
            }
            override fun completed(task: DownloadTask) {
                onComplete?.invoke(task)
            }
            override fun warn(task: DownloadTask) {
                onWarn?.invoke(task)
            }
            override fun retry(task: DownloadTask, cause: com.liulishuo.okdownload.core.cause.ResumeFailedCause) {
                onRetry?.invoke(task, cause)
            }
            override fun error(task: DownloadTask, exception: Exception) {
                onError?.invoke(task, exception)
            }
        }
    )
}

/**
 * 下载
 */
fun Context.download(
    url: String,
    listener: DownloadListener
) = download(
    url,
    url.getUrlName(),
    ResourceLoader.getDownloadPath(),
    listener
)

/**
 * 下载
 * @param url 下载地址
 * @param saveName 下载文件名称
 * @param savePath 下载文件路径
 */
fun Context.download(
    url: String,
    saveName: String,
    savePath: String?,
    listener: DownloadListener
): DownloadTask? {
    if (url.checkUrlIllegal()) return null
    // A null or empty folder also returns null with no callback.
    if (savePath.isNullOrEmpty()) return null
    val task = DownloadTask.Builder(
        url,
        File(savePath)
    ).apply {
        // An empty saveName falls back to the URL-derived name.
        setFilename(saveName.ifEmpty { url.getUrlName() })
        // Progress callbacks come at least 30 ms apart, an already completed task is passed over,
        // and the download uses one connection.
        setMinIntervalMillisCallbackProcess(30)
        setPassIfAlreadyCompleted(true)
        setConnectionCount(1)
    }.build()
    task.run {
        // If getFile() is non-null and exists, taskEnd gets COMPLETED with a null cause and enqueue is never
        // called, so no lifecycle observer is added.
        val file = getFile()
        when {
            file != null && file.exists() -> listener.taskEnd(this, COMPLETED, null)
            else -> {
                enqueue(listener)
                (this@download as? ComponentActivity)?.lifecycle?.addObserver(object: DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        task?.cancel()
                    }
                })
            }
        }
    }
    // Callers get the task even when it was not enqueued because the file already existed, so they
    // can still query or cancel it.
    return task
}

/**
 * 获取下载链接的文件名称
 */
fun String.getUrlName(): String =
    runCatching { substringAfterLast('/').substringAfterLast('.', "") }.getOrElse { "" }.let {
        var fileName = md5()
        if (it.isNotEmpty())
            fileName = "$fileName.$it"
        fileName
    }

/**
 * 下载
 */
fun testDownload(context: Context) {
    val downUrl = ""
    // Repeats the lambda overload's choice of name and folder, then downloads with a
    // DownloadListener3 that only logs.
    var urlName = downUrl.getUrlName()
    var downloadPath: String = ResourceLoader.getDownloadPath()
    val fileFullPath = ""
    val saveName = ""
    val savePath = ""
    if (fileFullPath.isNotEmpty() && fileFullPath.contains(File.separatorChar)) {
        fileFullPath.splitLast(File.separatorChar).run {
            if (isNotEmpty()) {
                urlName = this[1]
                downloadPath = this[0]
            }
        }
    } else if (saveName.isNotEmpty() && savePath.isNotEmpty()) {
        urlName = saveName
        downloadPath = savePath
    }
    // The four-argument overload's URL and folder checks decide whether anything is downloaded.
    context.download(
        downUrl,
        urlName,
        downloadPath,
        object : DownloadListener3() {
            override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
                LogUtil.e("Download", "Method: progress >>> id = ${task.getId()}, currentOffset = $currentOffset, totalLength = $totalLength |||")
            }
            override fun connected(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {
                LogUtil.e("Download", "Method: connected >>> id = ${task.getId()}, blockCount = $blockCount, currentOffset = $currentOffset, totalLength = $totalLength |||")
            }
            override fun retry(task: DownloadTask, cause: com.liulishuo.okdownload.core.cause.ResumeFailedCause) {
                LogUtil.e("Download", "Method: retry >>> id = ${task.getId()}, cause = $cause|||")
            }
            override fun canceled(task: DownloadTask) {
                LogUtil.e("Download", "Method: canceled >>> id = ${task.getId()} |||")
            }
            override fun warn(task: DownloadTask) {
                LogUtil.e("Download", "Method: warn >>> id = ${task.getId()} |||")
            }
            override fun error(task: DownloadTask, exception: Exception) {
                LogUtil.e("Download", "Method: error >>> id = ${task.getId()}, exception = $exception |||")
            }
            override fun completed(task: DownloadTask) {
            }
            override fun started(task: DownloadTask) {
            }
        }
    )
}
