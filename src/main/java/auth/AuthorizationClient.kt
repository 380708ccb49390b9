package auth

import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * Reads the result of a browser sign-in from the intent its redirect opened the app with.
 */
class AuthorizationClient private constructor() {
    /**
     * Completes with the redirect URI the intent carries (null when it carries none).
     */
    fun parse(intent: Intent): Task<AuthorizationResult> = Tasks.forResult(AuthorizationResult(intent.data))

    companion object {
        private val instance = AuthorizationClient()

        fun get(): AuthorizationClient = instance
    }
}
