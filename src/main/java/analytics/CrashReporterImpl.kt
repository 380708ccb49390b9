package analytics

import app.analytics.CrashlyticsHolder

class CrashReporterImpl : CrashReporter {
    override fun recordException(e: Throwable) {
        CrashlyticsHolder.get().recordException(e)
    }

    override fun setUserId(userId: Long) {
        // Zero means no user, so the Crashlytics user is cleared with an empty id rather than
        // reported as "0".
        if (userId == 0L) {
            CrashlyticsHolder.get().setUserId("")
        } else {
            CrashlyticsHolder.get().setUserId(userId.toString())
        }
    }
}
