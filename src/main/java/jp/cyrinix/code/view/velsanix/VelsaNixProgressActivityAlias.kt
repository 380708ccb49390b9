/*
 * Builds an intent aimed at the alias class that carries three boolean extras, which the receiving
 * screen reads by these exact keys.
 */
package jp.cyrinix.code.view.velsanix

import android.content.Context
import android.content.Intent

/**
 * Being abstract with a private constructor, the class cannot be instantiated, so only its class
 * object is used.
 */
abstract class VelsaNixProgressActivityAlias private constructor() {

    companion object {
        fun createIntent(
            context: Context,
            shouldLoadStatus: Boolean,
            isBackToHome: Boolean,
            isRedo: Boolean
        ): Intent {
            return Intent(context, VelsaNixProgressActivityAlias::class.java).apply {
                putExtra("shouldLoadStatus", shouldLoadStatus)
                putExtra("isBackToHome", isBackToHome)
                putExtra("isRedo", isRedo)
            }
        }
    }
}
