/*
 * Immutable record of an id, image URL, summary and coin amount.
 */
package jp.cyrinix.code.model.mypage

data class RennoRaLuckyEggData(
    val id: Long,
    val imageUrl:String,
    val summary:String,
    val coin:Int
)
