/*
 * Holds an immutable snapshot of the point screen: the point total, whether the offerwall item is
 * visible, and which dialog is open, if any.
 */
package app.torrovo

import jp.cyrinix.code.model.shard.Shard

data class HandlePointState(
    val currentPoint: Int = 0,
    val isOfferwallItemVisible: Boolean = false,
    val dialogType: DialogType? = null
) {

    /**
     * Dialogs form a closed set, and only `ShardConfirmHomeNavigation` carries data.
     */
    sealed class DialogType {

        data object ConfirmQuestNavigation: DialogType()

        data object SmsAuthentication: DialogType()

        data object GachaConfirmHomeNavigation: DialogType()

        data object GachaDayLimit: DialogType()

        data class ShardConfirmHomeNavigation(
            val shard: Shard
        ): DialogType()

        data object ShardDayLimit: DialogType()

        data object ShardCoinShortage: DialogType()

        data object EncourageRegistration: DialogType()
    }
}
