/*
 * Provides NotificationChannelHelper through a function object whose invocation queries the Koin
 * container attached to the given component.
 */
package jp.cyrinix.code.view.home

import android.content.ComponentCallbacks
import app.ui.tutorial.NotificationChannelHelper
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition

internal class NotificationChannelHelperResolver(
	private val callbacks: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: ParametersDefinition?,
) : () -> NotificationChannelHelper {
	/**
	 * When the parameters definition is present, Koin evaluates it to build the injected arguments
	 * for the definition.
	 */
	override fun invoke(): NotificationChannelHelper =
		callbacks.getKoin().get(
			NotificationChannelHelper::class, qualifier, parameters,
		)
}
