package res

import jp.cyrinix.code.R

/**
 * Images of the movement bottle's result screen.
 */
object Drawables {
    val resultShard = R.drawable.result_shard
    val resultCodeCoin = R.drawable.result_code_coin
    val tutorial = R.drawable.movement_tutorial
}
