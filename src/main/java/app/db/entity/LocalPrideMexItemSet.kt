/*
 * Room query result that pairs one LocalPrideMexItem with the PrideMexReviewSet whose commodityId
 * matches its own, loaded through @Relation rather than stored as a table.
 */
package app.db.entity

import androidx.room.Embedded
import androidx.room.Relation

data class LocalPrideMexItemSet(
        @Embedded
        val prideMexItem: LocalPrideMexItem,
        @Relation(parentColumn = "commodityId", entityColumn = "commodityId")
        val prideMexReviewSet: PrideMexReviewSet
)
