package os.imlive.miyin.ui.dynamic.vm

import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

import os.imlive.miyin.data.model.FileUploadToken
import os.imlive.miyin.util.LogUtil

import q.b0
import q.d0
import q.g0
import q.h0
import q.i0
import q.j_2
import q.k_2
import q.n0.a

object MultiFileUploader {

    /**
     * All three timeouts are in seconds.
     */
    const val CONNECT_TIMEOUT = 60
    const val READ_TIMEOUT = 120
    const val WRITE_TIMEOUT = 600

    /**
     * This getter has no backing field, so every access builds a new client with these timeouts
     * and the logging interceptor.
     */
    private val client: d0
        get() {
            val builder = d0.b().apply {
                e(CONNECT_TIMEOUT.toLong(), TimeUnit.SECONDS)
                n(READ_TIMEOUT.toLong(), TimeUnit.SECONDS)
                q(WRITE_TIMEOUT.toLong(), TimeUnit.SECONDS)
            }
            val interceptor = a { message ->
                LogUtil.e("ServiceFactory", "$message")
            }
            interceptor.c(a.a_2.BODY)
            builder.a(interceptor)
            return builder.c()
        }

    private fun getRequest(token: FileUploadToken, file: File): g0 {
        val fileBody = h0.create(b0.d(token.contentType), file)
        return g0.a().apply {
            n(token.uploadUrl)
            k(fileBody)
        }.b()
    }

    /**
     * Returns token.downloadUrl on success, and "" when file is null or missing, the check fails,
     * or anything throws.
     */
    suspend fun upload(token: FileUploadToken, file: File?): String =
        if (file?.exists() == true) {
            runCatching {
                val call = client.a(getRequest(token, file))
                if (call.execute().k()) {
                    token.downloadUrl
                } else {
                    ""
                }
            }.getOrNull() ?: ""
        } else ""

    /**
     * When file is null or missing, nothing is sent and listener is never called.
     */
    fun uploadAsync(token: FileUploadToken, file: File?, listener: OnFileUploadListener? = null) {
        if (file?.exists() == true) {
            //添加到请求队列
            val call = client.a(getRequest(token, file))
            call.b(object : k_2 {
                override fun onFailure(call: j_2, e: IOException) {
                    listener?.onResult(false, msg = e.message)
                }

                // On success msg carries token.downloadUrl; on failure it holds the exception
                // message or null.
                override fun onResponse(call: j_2, response: i0) {
                    if (response.k()) {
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
