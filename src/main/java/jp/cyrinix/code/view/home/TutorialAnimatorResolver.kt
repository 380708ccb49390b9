/*
 * Wraps the Koin lookup of TutorialAnimator as a no-argument function, so callers get the animator
 * only when they ask for it.
 */
package jp.cyrinix.code.view.home

import android.content.ComponentCallbacks
import app.ui.tutorial.TutorialAnimator
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition

internal class TutorialAnimatorResolver(
	private val callbacks: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: ParametersDefinition?,
) : () -> TutorialAnimator {
	/**
	 * Uses the stored qualifier and parameters on each lookup.
	 */
	override fun invoke(): TutorialAnimator =
		callbacks.getKoin().get(
			TutorialAnimator::class, qualifier, parameters,
		)
}
