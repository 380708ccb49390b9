/*
 * Room query result that gathers a SolvoLin row with its shop channel, receipt images and item
 * sets, each loaded through its own relation.
 */
package app.db.entity

import androidx.room.Embedded
import androidx.room.Relation

data class PrideMexSet(
    @Embedded val prideMex: SolvoLin,
    @Relation(parentColumn = "shopChannelId", entityColumn = "serverId") val shopChannel: ShopChannel2,
    @Relation(parentColumn = "id", entityColumn = "prideMexId") val receiptImages: List<PrideMexReceiptImage>,
    @Relation(parentColumn = "id", entityColumn = "prideMexId") val items: List<LocalPrideMexItemSet>,
) {
    override fun toString(): String =
        "LocalPrideMexSet(prideMex=$prideMex, shopChannel=$shopChannel" +
            ", receiptImages=$receiptImages, items=$items)"
}
