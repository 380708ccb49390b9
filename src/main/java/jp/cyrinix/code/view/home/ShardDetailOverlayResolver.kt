/*
 * Defers resolution of ShardDetailOverlay from Koin to the moment this function object is invoked.
 */
package jp.cyrinix.code.view.home

import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import app.shard.ShardDetailOverlay

internal class ShardDetailOverlayResolver(
	private val callbacks: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: ParametersDefinition?,
) : () -> ShardDetailOverlay {
	/**
	 * Reads getKoin from the component at call time, then requests the type with the stored
	 * qualifier and parameters.
	 */
	override fun invoke(): ShardDetailOverlay =
		callbacks.getKoin().get(
			ShardDetailOverlay::class, qualifier, parameters,
		)
}
