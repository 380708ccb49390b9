package jp.cyrinix.code.view.home

import android.content.ComponentCallbacks
import app.identifier.Qualifier
import scope.resolveScope
import app.shard.ShardDetailOverlay

internal class ShardDetailOverlayResolver(
	private val callbacks: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: (() -> Any?)?,
) : () -> ShardDetailOverlay {
	/**
	 * Resolved on every invoke from the callbacks' scope, passing qualifier and parameters through
	 * unchanged.
	 */
	override fun invoke(): ShardDetailOverlay =
		callbacks.resolveScope().get(
			ShardDetailOverlay::class, qualifier, parameters,
		)
}
