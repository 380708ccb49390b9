/*
 * Wraps a Koin lookup of DelayedTaskScheduler in a function object, so code expecting a () ->
 * DelayedTaskScheduler can resolve it later.
 */
package jp.cyrinix.code.view.home

import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import app.widgets.DelayedTaskScheduler
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition

internal class DelayedTaskSchedulerResolver(
	private val callbacks: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: ParametersDefinition?,
) : () -> DelayedTaskScheduler {
	/**
	 * Resolves through the component's Koin instance with the stored qualifier and parameters at
	 * call time, not at construction.
	 */
	override fun invoke(): DelayedTaskScheduler =
		callbacks.getKoin().get(
			DelayedTaskScheduler::class, qualifier, parameters,
		)
}
