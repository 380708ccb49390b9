package jp.cyrinix.code.view.home

import android.content.ComponentCallbacks
import analytics.Analytics
import app.identifier.Qualifier
import scope.resolveScope

internal class AnalyticsResolver(
	private val callbacks: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: (() -> Any?)?,
) : () -> Analytics {
	/**
	 * Each call asks the callbacks' scope again; this class holds no instance.
	 */
	override fun invoke(): Analytics =
		callbacks.resolveScope().get(
			Analytics::class, qualifier, parameters,
		)
}
