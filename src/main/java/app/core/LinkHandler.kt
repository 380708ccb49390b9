/*
 * Turns incoming intents and URIs into app models, answering through a callback with null for
 * missing input. Apple sign-in results go through the asynchronous AuthorizationClient task before
 * the returned URI is parsed, while deep links are parsed at once.
 */
package app.core

import android.content.Intent
import android.net.Uri
import app.mapper.AppleLoginParser
import app.mapper.DeepLinkParser
import auth.AuthorizationClient
import auth.AuthorizationResult
import jp.cyrinix.code.model.DeepLink
import jp.cyrinix.code.model.login.AppleLogin

class LinkHandler {
    fun fetchAppleLogin(intent: Intent?, onNext: (AppleLogin?) -> Unit) {
        if (intent == null) {
            onNext(null)
            return
        }
        val authorizationClient = AuthorizationClient.get()
        // onNext is called from the task's listeners: success passes the result through
        // resolveAppleLoginResult, and failure reports null and drops the error.
        val authorizationResultTask = authorizationClient.parse(intent)
        val onAuthCompleted = { authorizationResult: AuthorizationResult? ->
            resolveAppleLoginResult(onNext, authorizationResult)
        }

        authorizationResultTask
            .addOnSuccessListener(onAuthCompleted)

            .addOnFailureListener { it -> onNext(null) }
    }

    /**
     * Runs synchronously, so onNext has been called by the time this returns.
     */
    fun resolveDeepLink(uri: Uri?, onNext: (DeepLink?) -> Unit) {
        if (uri == null) {
            onNext(null)
            return
        }
        onNext(DeepLinkParser.parseDeepLink(uri))
    }

    companion object {
        /**
         * Null results and results without a URI both yield null; only a present URI reaches
         * AppleLoginParser.
         */
        private fun resolveAppleLoginResult(onNext: (AppleLogin?) -> Unit, authorizationResult: AuthorizationResult?) {
            if (authorizationResult == null) {
                onNext(null)
                return
            }
            val uri = authorizationResult.uri
            if (uri == null) {
                onNext(null)
                return
            }
            onNext(AppleLoginParser.parse(uri))
        }
    }
}
