/*
 * Defers fetching an ImagePopup from Koin until invoked, keeping the component, qualifier and
 * parameters needed for the lookup.
 */
package jp.cyrinix.code.view.home

import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import app.listitem2.ImagePopup
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition

internal class ImagePopupResolver(
	private val callbacks: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: ParametersDefinition?,
) : () -> ImagePopup {
	/**
	 * Koin raises an error here if no matching definition is registered.
	 */
	override fun invoke(): ImagePopup =
		callbacks.getKoin().get(
			ImagePopup::class, qualifier, parameters,
		)
}
