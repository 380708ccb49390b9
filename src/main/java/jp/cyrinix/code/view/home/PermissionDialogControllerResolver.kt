/*
 * Packages a deferred Koin lookup of PermissionDialogController as a () ->
 * PermissionDialogController, so resolution happens only when the function is called.
 */
package jp.cyrinix.code.view.home

import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import app.common.result.PermissionDialogController
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition

internal class PermissionDialogControllerResolver(
	private val callbacks: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: ParametersDefinition?,
) : () -> PermissionDialogController {
	/**
	 * Uses the component's Koin container with the stored qualifier and the optional parameters.
	 */
	override fun invoke(): PermissionDialogController =
		callbacks.getKoin().get(
			PermissionDialogController::class, qualifier, parameters,
		)
}
