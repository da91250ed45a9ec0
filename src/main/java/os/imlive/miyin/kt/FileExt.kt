/*
 * Two File helpers. cp copies and lets any failure propagate. rename checks the source, deletes or
 * refuses an existing destination, then calls renameTo. Its own NoSuchFileException and
 * FileAlreadyExistsException are IOExceptions, so they end as false plus a log line.
 */
package os.imlive.miyin.kt

import java.io.File
import java.io.IOException
import os.imlive.miyin.util.LogUtil

fun File.cp(dst: File, overwrite: Boolean = true) {
    // runCatching followed by getOrThrow rethrows the same exception, so cp behaves exactly like
    // copyTo.
    runCatching {
        this.copyTo(dst, overwrite)
    }.getOrThrow()
}

fun File.rename(dst: File, overwrite: Boolean = true): Boolean {
    try {
        if (!this.exists()) {
            throw NoSuchFileException(this, reason = "Source file doesn't exist")
        }
        if (dst.exists()) {
            if (overwrite) {
                if (!dst.delete()) {
                    throw FileAlreadyExistsException(
                        dst,
                        reason = "Destination file already exist but delete failed"
                    )
                }
            } else {
                throw FileAlreadyExistsException(dst, reason = "Destination file already exist")
            }
        }
        val result = this.renameTo(dst)
        if (result) {
            println("Renaming succeeded")
        }
        return result
    } catch (e: IOException) {
        e.printStackTrace()
        LogUtil.e(e.toString())
        return false
    }
}
