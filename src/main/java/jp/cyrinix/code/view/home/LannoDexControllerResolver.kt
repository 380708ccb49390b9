package jp.cyrinix.code.view.home

import android.content.ComponentCallbacks
import lannodex.LannoDexController
import app.identifier.Qualifier
import scope.resolveScope

internal class LannoDexControllerResolver(
	private val callbacks: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: (() -> Any?)?,
) : () -> LannoDexController {
	/**
	 * Every invoke repeats the scope lookup, so this class never holds a controller itself.
	 */
	override fun invoke(): LannoDexController =
		callbacks.resolveScope().get(
			LannoDexController::class, qualifier, parameters,
		)
}
