/*
 * Room query result pairing one force-satisfy row with every condition row whose forceSatisfyId
 * equals its id.
 */
package app.db.entity

import androidx.room.Embedded
import androidx.room.Relation

data class LocalPurchaseForceSatisfyWithConditions(
        @Embedded val forceSatisfy: LocalPurchaseForceSatisfy,
        @Relation(parentColumn = "id", entityColumn = "forceSatisfyId")
        val conditions: List<LocalPurchaseForceSatisfyCondition>
)
