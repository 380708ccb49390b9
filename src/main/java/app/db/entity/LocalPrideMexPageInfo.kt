package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class PrideMexPageInfo(
        @PrimaryKey
        val id: Long,
        @ColumnInfo
        val tab: Int,
        val offset: Int
) {
  /**
   * An empty companion lets extensions be called on LocalPrideMexPageInfo.
   */
  companion object
}
