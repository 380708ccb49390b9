package jp.cyrinix.code.view.home

import android.content.ComponentCallbacks
import app.identifier.Qualifier
import scope.resolveScope
import app.shard.ShardResultView

internal class ShardResultViewResolver(
	private val callbacks: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: (() -> Any?)?,
) : () -> ShardResultView {
	/**
	 * Every call repeats the scope lookup; this class keeps no view between calls.
	 */
	override fun invoke(): ShardResultView =
		callbacks.resolveScope().get(
			ShardResultView::class, qualifier, parameters,
		)
}
