// Stand-in for PrivacySentry (com.yl.lib.sentry.hook.PrivacyResultCallBack): told where the privacy-call record was written.
package com.yl.lib.sentry.hook

fun interface PrivacyResultCallBack {
    fun onResultCallBack(filePath: String)
}
