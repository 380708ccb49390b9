package jp.cyrinix.code.view.home

import android.content.ComponentCallbacks
import app.ui.tutorial.NotificationChannelHelper
import app.identifier.Qualifier
import scope.resolveScope

internal class NotificationChannelHelperResolver(
	private val callbacks: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: (() -> Any?)?,
) : () -> NotificationChannelHelper {
	/**
	 * Looked up afresh on each call; a null qualifier or parameters is passed on as null.
	 */
	override fun invoke(): NotificationChannelHelper =
		callbacks.resolveScope().get(
			NotificationChannelHelper::class, qualifier, parameters,
		)
}
