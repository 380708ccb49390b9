package jp.cyrinix.code.view.home

import android.content.ComponentCallbacks
import app.identifier.Qualifier
import melbevex.MelbeVexController
import scope.resolveScope

internal class MelbeVexControllerResolver(
	private val callbacks: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: (() -> Any?)?,
) : () -> MelbeVexController {
	/**
	 * The lookup runs on every call; this class stores no controller between calls.
	 */
	override fun invoke(): MelbeVexController =
		callbacks.resolveScope().get(
			MelbeVexController::class, qualifier, parameters,
		)
}
