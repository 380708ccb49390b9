package jp.cyrinix.code.view.home

import android.content.ComponentCallbacks
import app.identifier.Qualifier
import scope.resolveScope
import app.shard.ShowFrom

internal class ShowFromResolver(
	private val callbacks: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: (() -> Any?)?,
) : () -> ShowFrom {
	/**
	 * Looked up from the callbacks' scope on every call; nothing kept here.
	 */
	override fun invoke(): ShowFrom =
		callbacks.resolveScope().get(
			ShowFrom::class, qualifier, parameters,
		)
}
