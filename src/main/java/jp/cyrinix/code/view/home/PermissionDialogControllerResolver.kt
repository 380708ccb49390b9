package jp.cyrinix.code.view.home

import android.content.ComponentCallbacks
import app.identifier.Qualifier
import app.common.result.PermissionDialogController
import scope.resolveScope

internal class PermissionDialogControllerResolver(
	private val callbacks: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: (() -> Any?)?,
) : () -> PermissionDialogController {
	/**
	 * Each invoke resolves through the scope of callbacks; qualifier and parameters reach it
	 * unchanged, nulls included.
	 */
	override fun invoke(): PermissionDialogController =
		callbacks.resolveScope().get(
			PermissionDialogController::class, qualifier, parameters,
		)
}
