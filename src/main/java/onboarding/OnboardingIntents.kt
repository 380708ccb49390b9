/*
 * Builds the Intent that opens OnboardingActivityAlias from a given context, passing the call
 * parameter as the serializable argument to IntentBuilder.createIntent.
 */
package onboarding

import android.content.Context
import android.content.Intent
import jp.cyrinix.code.view.onboarding.OnboardingActivityAlias
import jp.cyrinix.code.view.onboarding.OnboardingCallParam
import app.theme.IntentBuilder

fun createOnboardingIntent(
    context: Context,
    callParam: OnboardingCallParam,
): Intent =
    IntentBuilder.createIntent(
        context = context,
        cls = OnboardingActivityAlias::class.java,
        serializable = callParam,
    )
