/*
 * Converts stored Announcement2 rows into the domain Announcement model, and converts server
 * response items into Announcement2 rows ready to be stored.
 */
package app.mapper

import app.db.entity.Announcement2
import jp.cyrinix.code.api.response.announcement.AnnouncementResponseItem
import jp.cyrinix.code.model.announcement.Announcement
import jp.cyrinix.code.model.fromDate

object AnnouncementMapper {
    fun toAnnouncements(localAnnouncements: List<Announcement2>) =
        localAnnouncements.map {
            Announcement(
                id = it.serverId,
                title = it.title,
                body = it.body,
                publishedAt = fromDate(it.publishedAt),
                read = it.read
            )
        }

    /**
     * Each row gets id 0 and a 1-based sequence taken from its list position, so the first
     * response item gets 1. read is true exactly when read_at is non-null.
     */
    fun toLocalAnnouncements(announcementResponseItems: List<AnnouncementResponseItem>) =
        announcementResponseItems.mapIndexed { order, item ->
            Announcement2(
                id = 0,
                serverId = item.id,
                title = item.title,
                body = item.body,
                publishedAt = item.published_at,
                read = item.read_at != null,
                sequence = order + 1,
            )
        }
}
