package jp.cyrinix.code.view.enquete

import android.app.Activity

/** Reads a required string extra from the activity's intent. */
class YoutubeIdExtractor(
    private val activity: Activity,
    private val key: String
) : () -> String {
    /**
     * Throws IllegalArgumentException when the extra is missing or null, and ClassCastException
     * when it isn't a String.
     */
    override fun invoke(): String {
        return requireNotNull(activity.intent.extras?.get(key) as String?)
    }
}
