package ui.viewmodel2

import analytics.ActionDispatcher
import analytics.Analytics
import analytics.CrashReporter
import androidx.lifecycle.ViewModel
import app.repository.BadgeCountRepository
import app.repository.PointLogRepository
import app.repository.RewardRepository
import app.repository.ShardRepository

/**
 * The interstitial ad screen's view model as the view-model module defines it. No built screen
 * reads a member of it yet, so it holds only what the module passes in.
 */
class InterstitialAdViewModel(
    private val actionDispatcher: ActionDispatcher,
    private val rewardRepository: RewardRepository,
    private val badgeCountRepository: BadgeCountRepository,
    private val pointLogRepository: PointLogRepository,
    private val shardRepository: ShardRepository,
    private val analytics: Analytics,
    private val crashReporter: CrashReporter,
) : ViewModel()
