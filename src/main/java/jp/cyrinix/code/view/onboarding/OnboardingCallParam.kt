package jp.cyrinix.code.view.onboarding

import java.io.Serializable

/**
 * What the onboarding screen is opened with; the start opens it with nothing to pass.
 */
object OnboardingCallParam : Serializable {
    private fun readResolve(): Any = OnboardingCallParam
}
