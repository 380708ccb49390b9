package res

import jp.cyrinix.code.R

/**
 * Images of the movement bottle's result screen.
 */
object Drawables {
    val resultShard = R.drawable.p10h_result_shard
    val resultCodeCoin = R.drawable.p10h_result_code_coin
    val tutorial = R.drawable.p10h_movement_tutorial
}
