// Stand-in for PrivacySentry (com.yl.lib.sentry.hook.util.PrivacyProxyUtil): records one privacy-sensitive call (to the log).
package com.yl.lib.sentry.hook.util

import android.util.Log

class PrivacyProxyUtil {
    object Util {
        fun doFilePrinter(funName: String, methodDocumentDesc: String) {
            Log.i("PrivacySentry", "$funName: $methodDocumentDesc")
        }
    }
}
