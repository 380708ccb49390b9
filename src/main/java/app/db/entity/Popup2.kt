/*
 * Room table row for one popup: title, body, optional image URL and deeplink, keyed by a local id
 * separate from serverId.
 */
package app.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Popup2(
    @PrimaryKey val id: Long,
    val serverId: Long,
    val title: String,
    val body: String,
    val imageUrl: String?,
    val deeplinkUrl: String,
) {
    /**
     * The log text uses the label LocalPopup, not Popup2.
     */
    override fun toString(): String =
        "LocalPopup(id=$id, serverId=$serverId, title=$title, body=$body, imageUrl=$imageUrl" +
            ", deeplinkUrl=$deeplinkUrl)"
}
