/*
 * A creation event whose type carries the starting value: CodeCoin, Shard, or Tutorial, which also
 * carries a rate.
 */
package app.state

sealed class ScreenEvent {

    data class OnCreate(val type: OnCreateType) : ScreenEvent() {
        sealed class OnCreateType {
            data class CodeCoin(val value: Int) : OnCreateType()
            data class Tutorial(val value: Int, val rate: Int) : OnCreateType()
            data class Shard(val value: Int) : OnCreateType()
        }
    }

}
