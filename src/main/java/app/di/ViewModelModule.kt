/*
 * Registers two Android ViewModels with Koin, each built by a creator that resolves its
 * dependencies by explicit class. The viewModel DSL hands instances to the Android ViewModel
 * store, so a screen keeps one instance across configuration changes.
 */
package app.di

import app.repository.BadgeCountRepository
import app.repository.PointLogRepository
import app.repository.RewardRepository
import app.repository.ShardRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

val viewModelModule = module { defineViewModelModule() }

private fun Module.defineViewModelModule() {
    viewModel<ui.viewmodel2.InterstitialAdViewModel> { createViewModel(this, it) }
    viewModel<app.reward.viewmodel.RewardViewModel> { createSecondaryViewModel(this, it) }
}

/**
 * Named arguments bind each dependency by parameter name, so reordering the constructor does not
 * break this call. This resolves PointLogRepository, not the PointLogRepository2 used by the app
 * module's creators.
 */
private fun createViewModel(s: Scope, p: ParametersHolder): ui.viewmodel2.InterstitialAdViewModel =
    ui.viewmodel2.InterstitialAdViewModel(
        actionDispatcher = s.get(analytics.ActionDispatcher::class),
        rewardRepository = s.get(RewardRepository::class),
        badgeCountRepository = s.get(BadgeCountRepository::class),
        pointLogRepository = s.get(PointLogRepository::class),
        shardRepository = s.get(ShardRepository::class),
        analytics = s.get(analytics.Analytics::class),
        crashReporter = s.get(analytics.CrashReporter::class),
    )

/**
 * RewardViewModel needs only an ActionReceiver from the ui.viewmodel2 package.
 */
private fun createSecondaryViewModel(s: Scope, p: ParametersHolder): app.reward.viewmodel.RewardViewModel =
    app.reward.viewmodel.RewardViewModel(
        actionReceiver = s.get(ui.viewmodel2.ActionReceiver::class),
    )
