package jp.cyrinix.code.view.home

import android.content.ComponentCallbacks
import app.identifier.Qualifier
import scope.resolveScope
import app.share.UrlOpener

internal class UrlOpenerResolver(
	private val callbacks: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: (() -> Any?)?,
) : () -> UrlOpener {
	/**
	 * Resolved on every call from the scope tied to callbacks; nothing cached.
	 */
	override fun invoke(): UrlOpener =
		callbacks.resolveScope().get(
			UrlOpener::class, qualifier, parameters,
		)
}
