/*
 * Room table of search keywords, each stored with an integer priority.
 */
package app.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class CommoditySearchHistory2(
        @PrimaryKey
        val id: Long,
        val keyword: String,
        val priority: Int
)
