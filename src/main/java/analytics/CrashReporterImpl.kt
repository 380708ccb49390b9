/*
 * Forwards exceptions and the user ID to Firebase Crashlytics.
 */
package analytics

import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashReporterImpl : CrashReporter {
    override fun recordException(e: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }

    override fun setUserId(userId: Long) {
        // A zero ID is sent as an empty string rather than as "0". Any other value is sent as its
        // decimal text.
        if (userId == 0L) {
            FirebaseCrashlytics.getInstance().setUserId("")
        } else {
            FirebaseCrashlytics.getInstance().setUserId(userId.toString())
        }
    }
}
