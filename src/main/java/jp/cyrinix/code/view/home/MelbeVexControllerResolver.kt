/*
 * Resolves MelbeVexController from Koin lazily: construction only stores the component, qualifier
 * and parameters.
 */
package jp.cyrinix.code.view.home

import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import melbevex.MelbeVexController
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition

internal class MelbeVexControllerResolver(
	private val callbacks: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: ParametersDefinition?,
) : () -> MelbeVexController {
	/**
	 * Whether repeated calls return one shared instance depends on how the type is defined in the
	 * Koin module.
	 */
	override fun invoke(): MelbeVexController =
		callbacks.getKoin().get(
			MelbeVexController::class, qualifier, parameters,
		)
}
