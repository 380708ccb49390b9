package jp.cyrinix.code.view.home

import android.content.ComponentCallbacks
import app.identifier.Qualifier
import prize.PrizeController
import scope.resolveScope

internal class PrizeControllerResolver(
	private val callbacks: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: (() -> Any?)?,
) : () -> PrizeController {
	/**
	 * Every invoke goes back to the callbacks' scope; no instance is kept here.
	 */
	override fun invoke(): PrizeController =
		callbacks.resolveScope().get(
			PrizeController::class, qualifier, parameters,
		)
}
