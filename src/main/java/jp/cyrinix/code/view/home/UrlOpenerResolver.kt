/*
 * Fetches UrlOpener from the Koin container reachable through the given component, deferred until
 * the function is invoked.
 */
package jp.cyrinix.code.view.home

import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import app.share.UrlOpener

internal class UrlOpenerResolver(
	private val callbacks: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: ParametersDefinition?,
) : () -> UrlOpener {
	/**
	 * The qualifier and parameters are passed through unchanged.
	 */
	override fun invoke(): UrlOpener =
		callbacks.getKoin().get(
			UrlOpener::class, qualifier, parameters,
		)
}
