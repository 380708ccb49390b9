/*
 * Pairs a daily limit with a list of AdSetting entries, each carrying its AdType.
 */
package jp.cyrinix.code.model.movement

data class MovementAdSettings(
    val dailyLimit: Int,
    val settings: List<AdSetting>
)
