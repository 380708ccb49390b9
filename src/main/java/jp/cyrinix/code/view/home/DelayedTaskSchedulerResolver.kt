package jp.cyrinix.code.view.home

import android.content.ComponentCallbacks
import app.identifier.Qualifier
import app.widgets.DelayedTaskScheduler
import scope.resolveScope

internal class DelayedTaskSchedulerResolver(
	private val callbacks: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: (() -> Any?)?,
) : () -> DelayedTaskScheduler {
	/**
	 * Resolves through the callbacks' scope each time it is invoked; qualifier and parameters pass
	 * unchanged.
	 */
	override fun invoke(): DelayedTaskScheduler =
		callbacks.resolveScope().get(
			DelayedTaskScheduler::class, qualifier, parameters,
		)
}
