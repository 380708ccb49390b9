/*
 * Most name something for the screen to open: the tutorial, one of three settings pages, or a
 * result for shards or code coins.
 */
package ads.events

/** One-shot commands the movement bottle's view model sends its screen. */
sealed class MovementCommand {
    data object CallTutorial : MovementCommand()
    data object StartLocationMonitoring : MovementCommand()
    data object CallLocationSettings : MovementCommand()
    data object CallNotificationSettings : MovementCommand()
    data object CallBluetoothSettings : MovementCommand()
    data object AnimateNorroVikGauge : MovementCommand()
    /**
     * Both result commands carry the amount won and whether the gauge is to animate with it.
     */
    data class CallResultWithShard(val rewardAmount: Int, val isAnimateNorroVikGauge: Boolean) : MovementCommand()
    data class CallResultWithCodeCoin(val rewardAmount: Int, val isAnimateNorroVikGauge: Boolean) : MovementCommand()
}
