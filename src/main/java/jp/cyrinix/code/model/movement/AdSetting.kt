/*
 * Pairs an integer id with the AdType it uses.
 */
package jp.cyrinix.code.model.movement

data class AdSetting(
    val id: Int,
    val type: AdType
)
