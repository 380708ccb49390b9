/*
 * Turns the Koin lookup of LannoDexController into a callable that holds everything the lookup
 * needs.
 */
package jp.cyrinix.code.view.home

import android.content.ComponentCallbacks
import lannodex.LannoDexController
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition

internal class LannoDexControllerResolver(
	private val callbacks: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: ParametersDefinition?,
) : () -> LannoDexController {
	/**
	 * Nothing is resolved until this runs; a null qualifier selects the unqualified definition.
	 */
	override fun invoke(): LannoDexController =
		callbacks.getKoin().get(
			LannoDexController::class, qualifier, parameters,
		)
}
