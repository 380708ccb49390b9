/*
 * Closed set of events; Lock and Animate each carry a coin value.
 */
package app.ui.compose

sealed class CoinEvent{
    data object Dismiss:CoinEvent()
    data class Lock(val coin:Int):CoinEvent()
    data class Animate(val coin:Int):CoinEvent()
}
