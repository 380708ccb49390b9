/*
 * States of the busy-wait countdown: a dot count while waiting, or End.
 */
package app.coin.loader

sealed class ServerBusyV2State {
    data class Wait(
        val threeDotLeaderCount: Int,
    ) : ServerBusyV2State()
    data object End : ServerBusyV2State()
}
