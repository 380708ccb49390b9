package app.action3

import app.action.Action

// Events the home action creator dispatches to the home view models (each handled by an onEvent
// overload there).

/** Announcement popup: loading started */
data object LoadingStarted : Action()

/** Announcement popup: loading ended (sent on every exit) */
data object AnnouncementPopupFailed : Action()

/** Reward-ad dialog opened from a coin or point hub */
data object ShardPopupOpened : Action()

/** Gacha draw started */
data object GachaPlayStart : Action()

/** Gacha draw gave no prize rank */
data object GachaRankNone : Action()

/** Gacha draw refused by the server */
data object GachaRewardFailed : Action()

/** Gacha draw timed out */
data object GachaRewardEmpty : Action()

/** Gacha draw ended (sent on every exit) */
data object ErrorShown : Action()

/** Shard charge started */
data object ShardChargeStarted : Action()

/** Shard charge timed out */
data object TopicsFailed : Action()

/** Shard charge ended (sent on every exit) */
data object TopicsEnded : Action()

/** Movement bottle opened from a notification */
data object ShardGuideClosed : Action()

/** Notification permission prompt */
data object NotificationSettingsOpened : Action()

/** Notification explainer: next */
data object NotificationNextEvent : Action()

/** Shard guide closed or its detail opened */
data object ShardGuideOpened : Action()

/** Like effect: go to the liked list */
data object LikedListOpened : Action()

/** Notification permission chosen */
data object NotificationPermissionGranted : Action()

/** Announcement popup read started */
data object AnnouncementLoading : Action()

/** Announcement popup read ended (sent on every exit) */
data object QuestEffectCleared : Action()

/** Gacha dialog closed without an ad */
data object GachaDialogClosed : Action()

/** Shard result dialog gauge cleared to value */
data class ShardGaugeCleared(val value: Int) : Action()

/** Whether a purchase-record transfer is in progress */
data class TransferProgressChanged(val inProgress: Boolean) : Action()

/** Home: back with nothing else open (HomeViewModel.onBackPressed) */
data object HomeBackPressed : Action()

/** Home: the session timer was closed */
data object HomeSessionTimerClosed : Action()

/** Home's ad tab: a withdraw link */
data object HomeWithdrawAction : Action()

/** Home's ad tab: a past purchase list link */
data object HomePurchaseListAction : Action()

/** Home's ad tab: a chain-store quest list link */
data object HomeQuestRecommendChainListAction : Action()

// The movement bottle's home view model also hears these two.
/** Reward-ad dialog from a coin or point hub closed */
data object ShardPopupClosed : Action()

/** Gacha dialog opened */
data object GachaDialogOpened : Action()
