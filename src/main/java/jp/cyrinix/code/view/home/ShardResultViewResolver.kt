/*
 * Makes the Koin lookup of ShardResultView callable later by storing the component, qualifier and
 * parameters it needs.
 */
package jp.cyrinix.code.view.home

import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import app.shard.ShardResultView

internal class ShardResultViewResolver(
	private val callbacks: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: ParametersDefinition?,
) : () -> ShardResultView {
	/**
	 * Every call repeats the lookup; whether the instance is shared follows the Koin definition,
	 * not this class.
	 */
	override fun invoke(): ShardResultView =
		callbacks.getKoin().get(
			ShardResultView::class, qualifier, parameters,
		)
}
