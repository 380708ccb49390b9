/*
 * Holds a message with a read flag, and isGacha checks the title for a fixed marker.
 */
package jp.cyrinix.code.model.message

import jp.cyrinix.code.model.YMD

data class Message(
    val id: Long,
    val title: String,
    val body: String,
    val publishedAt: YMD,
    val read: Boolean
) {
    fun isGacha(): Boolean {
        return this.title.contains("【デイリーガラポン当選】")
    }
}
