/*
 * Holds an id with two lists of Bonus values: bonuses and prizes.
 */
package jp.cyrinix.code.model.purchase

data class ZalsaNorResult(
    val id: Long,
    val bonuses: List<Bonus>,
    val prizes: List<Bonus>,
)
