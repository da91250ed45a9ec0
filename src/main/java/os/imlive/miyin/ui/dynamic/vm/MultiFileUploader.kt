/*
 * Uploads one local file with an HTTP PUT to the upload URL in a FileUploadToken and, on a 2xx
 * response, reports the token's download URL. Each request is built from the token and file, then
 * either sent blocking through upload, which returns the URL or an empty string, or queued through
 * uploadAsync, which reports through OnFileUploadListener.
 */
package os.imlive.miyin.ui.dynamic.vm

import android.util.Log
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

import os.imlive.miyin.data.model.FileUploadToken
import os.imlive.miyin.util.LogUtil

import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.Call
import okhttp3.Callback
import okhttp3.logging.HttpLoggingInterceptor

object MultiFileUploader {

    const val CONNECT_TIMEOUT = 60
    const val READ_TIMEOUT = 120
    const val WRITE_TIMEOUT = 600

    /**
     * Each read builds a new client with the timeouts above, in seconds; bodies are logged only
     * when the ServiceFactory tag is loggable at DEBUG.
     */
    private val client: OkHttpClient
        get() {
            val builder = OkHttpClient.Builder().apply {
                connectTimeout(CONNECT_TIMEOUT.toLong(), TimeUnit.SECONDS)
                readTimeout(READ_TIMEOUT.toLong(), TimeUnit.SECONDS)
                writeTimeout(WRITE_TIMEOUT.toLong(), TimeUnit.SECONDS)
            }
            val interceptor = HttpLoggingInterceptor { message ->
                LogUtil.e("ServiceFactory", "$message")
            }
            interceptor.setLevel(if (Log.isLoggable("ServiceFactory", Log.DEBUG)) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE)
            builder.addInterceptor(interceptor)
            return builder.build()
        }

    private fun getRequest(token: FileUploadToken, file: File): Request {
        val fileBody = RequestBody.create(MediaType.parse(token.contentType), file)
        return Request.Builder().apply {
            url(token.uploadUrl)
            put(fileBody)
        }.build()
    }

    /**
     * Blocks on the call and returns the download URL on a 2xx status, or an empty string for a
     * null or missing file, a non-2xx status or any thrown exception.
     */
    suspend fun upload(token: FileUploadToken, file: File?): String =
        if (file?.exists() == true) {
            runCatching {
                val call = client.newCall(getRequest(token, file))
                if (call.execute().use { it.isSuccessful() }) {
                    token.downloadUrl
                } else {
                    ""
                }
            }.getOrNull() ?: ""
        } else ""

    /**
     * When the file is null or missing, nothing is sent and the listener is never called; msg
     * carries the download URL on success and the exception message on an I/O failure.
     */
    fun uploadAsync(token: FileUploadToken, file: File?, listener: OnFileUploadListener? = null) {
        if (file?.exists() == true) {
            //添加到请求队列
            val call = client.newCall(getRequest(token, file))
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    listener?.onResult(false, msg = e.message)
                }

                override fun onResponse(call: Call, response: Response) {
                    if (response.use { it.isSuccessful() }) {
                        listener?.onResult(true, token.downloadUrl)
                    } else {
                        listener?.onResult(false, msg = null)
                    }
                }
            })
        }
    }


    interface OnFileUploadListener {
        fun onResult(isSuccess: Boolean, msg: String?)
    }
}
