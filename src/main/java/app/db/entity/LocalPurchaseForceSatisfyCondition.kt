/*
 * Room entity for one phone-number condition, linked to a LocalPurchaseForceSatisfy row through
 * forceSatisfyId.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class LocalPurchaseForceSatisfyCondition(
        @PrimaryKey val id: Long,
        @ColumnInfo val forceSatisfyId: Long,
        val phoneNumber: String
)
