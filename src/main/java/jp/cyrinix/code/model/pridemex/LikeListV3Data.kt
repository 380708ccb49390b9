/*
 * Describes one liked commodity entry with its comment, good count, score and read mode.
 */
package jp.cyrinix.code.model.pridemex

data class LikeListV3Data(
    val serverId: Long,
    val commodityId: Long,
    val commodityName: String,
    val comment: String,
    val goodCount: Int,
    val score: Double,
    val readMode: LikeListV3ReadMode
) {
    /**
     * Recomputed on every access; true only when readMode is UNREAD.
     */
    val unread: Boolean
        get() = readMode == LikeListV3ReadMode.UNREAD
}
