// Stand-in for PrivacySentry (com.yl.lib.sentry.hook.PrivacySentryBuilder): the settings of the privacy-call recorder.
package com.yl.lib.sentry.hook

class PrivacySentryBuilder {
    var resultFileName: String = "privacy_result"
        private set
    var enableFileResult: Boolean = true
        private set
    var watchTime: Long = 0
        private set
    var resultCallBack: PrivacyResultCallBack? = null
        private set
    private var visitorModel = false

    fun configResultFileName(name: String): PrivacySentryBuilder = apply { resultFileName = name }

    fun enableFileResult(enable: Boolean): PrivacySentryBuilder = apply { enableFileResult = enable }

    /** How long (ms) calls are recorded before the record is written. */
    fun configWatchTime(ms: Long): PrivacySentryBuilder = apply { watchTime = ms }

    fun configResultCallBack(callBack: PrivacyResultCallBack): PrivacySentryBuilder = apply { resultCallBack = callBack }

    fun configVisitorModel(visitorModel: Boolean): PrivacySentryBuilder = apply { this.visitorModel = visitorModel }

    /** In visitor mode the app answers privacy calls with defaults instead of calling the system. */
    fun isVisitorModel(): Boolean = visitorModel
}
