/*
 * Lists the three results this screen can receive, each carrying a value.
 */
package jp.cyrinix.code.view.movementbottleresult

sealed class ResultType {
    data class Shard(val value: Int, val isInterstitialAd: Boolean) : ResultType()

    data class CodeCoin(val value: Int, val isInterstitialAd: Boolean) : ResultType()

    data class Tutorial(val value: Int, val rate: Int) : ResultType()
}
