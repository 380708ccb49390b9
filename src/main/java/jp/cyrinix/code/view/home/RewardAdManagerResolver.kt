/*
 * Supplies RewardAdManager from the Koin container of the wrapped component each time the function
 * is called.
 */
package jp.cyrinix.code.view.home

import android.content.ComponentCallbacks
import app.ads2.RewardAdManager
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition

internal class RewardAdManagerResolver(
	private val callbacks: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: ParametersDefinition?,
) : () -> RewardAdManager {
	/**
	 * The stored qualifier picks among named definitions, and null means the default one.
	 */
	override fun invoke(): RewardAdManager =
		callbacks.getKoin().get(
			RewardAdManager::class, qualifier, parameters,
		)
}
