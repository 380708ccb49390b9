/*
 * Acts as a no-argument function that fetches Analytics from the Koin container of the given
 * component.
 */
package jp.cyrinix.code.view.home

import android.content.ComponentCallbacks
import analytics.Analytics
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition

internal class AnalyticsResolver(
	private val callbacks: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: ParametersDefinition?,
) : () -> Analytics {
	/**
	 * Each call repeats the lookup, so the qualifier and parameters chosen at construction apply
	 * every time.
	 */
	override fun invoke(): Analytics =
		callbacks.getKoin().get(
			Analytics::class, qualifier, parameters,
		)
}
