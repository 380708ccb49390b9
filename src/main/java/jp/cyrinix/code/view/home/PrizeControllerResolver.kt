/*
 * Looks up PrizeController in Koin only when invoked, using the component's container plus the
 * qualifier and parameters supplied at construction.
 */
package jp.cyrinix.code.view.home

import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import prize.PrizeController
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition

internal class PrizeControllerResolver(
	private val callbacks: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: ParametersDefinition?,
) : () -> PrizeController {
	/**
	 * Koin fails here when no definition matches.
	 */
	override fun invoke(): PrizeController =
		callbacks.getKoin().get(
			PrizeController::class, qualifier, parameters,
		)
}
