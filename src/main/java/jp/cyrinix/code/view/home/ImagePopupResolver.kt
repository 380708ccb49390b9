package jp.cyrinix.code.view.home

import android.content.ComponentCallbacks
import app.identifier.Qualifier
import app.listitem2.ImagePopup
import scope.resolveScope

internal class ImagePopupResolver(
	private val callbacks: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: (() -> Any?)?,
) : () -> ImagePopup {
	/**
	 * Each invoke asks the callbacks' scope again, with qualifier and parameters as given.
	 */
	override fun invoke(): ImagePopup =
		callbacks.resolveScope().get(
			ImagePopup::class, qualifier, parameters,
		)
}
