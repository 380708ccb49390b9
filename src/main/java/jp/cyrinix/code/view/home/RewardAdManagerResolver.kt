package jp.cyrinix.code.view.home

import android.content.ComponentCallbacks
import app.ads2.RewardAdManager
import app.identifier.Qualifier
import scope.resolveScope

internal class RewardAdManagerResolver(
	private val callbacks: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: (() -> Any?)?,
) : () -> RewardAdManager {
	/**
	 * Each call asks the scope of callbacks again; this class caches nothing.
	 */
	override fun invoke(): RewardAdManager =
		callbacks.resolveScope().get(
			RewardAdManager::class, qualifier, parameters,
		)
}
