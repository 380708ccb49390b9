/*
 * Resolves ShowFrom from the component's Koin container when invoked, with the qualifier and
 * parameters given at construction.
 */
package jp.cyrinix.code.view.home

import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import app.shard.ShowFrom

internal class ShowFromResolver(
	private val callbacks: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: ParametersDefinition?,
) : () -> ShowFrom {
	/**
	 * Koin reports an error if nothing matches.
	 */
	override fun invoke(): ShowFrom =
		callbacks.getKoin().get(
			ShowFrom::class, qualifier, parameters,
		)
}
