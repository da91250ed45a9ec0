// Stand-in for PrivacySentry (com.yl.lib.sentry.hook.PrivacySentry): holds the recorder's settings and whether the
// privacy agreement has been shown; calls are logged (no record file is written here).
package com.yl.lib.sentry.hook

import android.app.Application

class PrivacySentry {
    object Privacy {
        private var builder: PrivacySentryBuilder? = null
        private var application: Application? = null

        /** True once the app reports that the privacy agreement was shown. */
        var privacyShown = false
            private set

        @JvmStatic
        fun init(app: Application, builder: PrivacySentryBuilder?) {
            application = app
            this.builder = builder
        }

        fun getBuilder(): PrivacySentryBuilder? = builder

        fun updatePrivacyShow() {
            privacyShown = true
        }
    }
}
