package jp.cyrinix.code.view.home

import android.content.ComponentCallbacks
import app.ui.tutorial.TutorialAnimator
import app.identifier.Qualifier
import scope.resolveScope

internal class TutorialAnimatorResolver(
	private val callbacks: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: (() -> Any?)?,
) : () -> TutorialAnimator {
	/**
	 * Nothing is cached; each call looks the animator up in the callbacks' scope.
	 */
	override fun invoke(): TutorialAnimator =
		callbacks.resolveScope().get(
			TutorialAnimator::class, qualifier, parameters,
		)
}
