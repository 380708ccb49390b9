package app.action3

import app.action.Action

// Events that home's QuestViewModel handles (each by an onEvent overload there) and that no
// other file names; written from those handlers.

data object AccountLinked : Action()
data object ChargeCancelled : Action()
data object ChargeFailed : Action()
data object ChargeResultClosed : Action()
data object ChargeResultShown : Action()
data object ChargeRetried : Action()
data object GachaRewardEnded : Action()
data object IncludedAppBarBinding : Action()
data object MaterialText : Action()
data object MessageRepository : Action()
data object NotificationsEnabled : Action()
data object OfflineModeEntered : Action()
data object PermissionGranted : Action()
data object PointRepository2 : Action()
data object ReviewPrompted : Action()
data object RewardClaimed : Action()
data object ShardChargeRequested : Action()
data object ShardDetailOpened : Action()
data object ShardGuideClosedAlias : Action()
data object ShardGuideClosedAliasTwo : Action()
data object ShardGuideOpenedAlias : Action()
data object ShardOpenRequested : Action()
data object ShippingInformationRemoteDataStore : Action()
data object SoundPreference : Action()
data object SubscriptionChanged : Action()
data object UnitValue : Action()

/** The name shown for the link (published as the display name). */
data class ErrorText(val deeplinkUrl: String) : Action()

/** Home's topics dialog shows when true (NewHomeOpenTopicsAction is this with true). */
open class PurchaseEnabledChanged(val value: Boolean) : Action()

/** The three counts of a charge's detail row. */
data class TextButton(val first: Int, val second: Int, val third: Int) : Action()

/** The coin count, when known. */
data class UserPointExchangeTeldeDorPointLogAdapter(val value: Int?) : Action()
