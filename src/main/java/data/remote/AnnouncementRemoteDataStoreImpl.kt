/*
 * Wraps three ApiService announcement calls behind AnnouncementApi: listing announcements, marking
 * one as read, and fetching an optional popup. Each method unwraps the response's contents where
 * it returns data, and any Throwable raised is passed to mapException, whose result is thrown in
 * its place.
 */
package data.remote

import remote.ApiService
import api.ExceptionMapper
import jp.cyrinix.code.api.response.announcement.AnnouncementResponseItem
import jp.cyrinix.code.api.response.announcement.PopupResponseContent

class AnnouncementRemoteDataStoreImpl(
    private val service: ApiService
) : AnnouncementApi, ExceptionMapper {

    override suspend fun getAnnouncements(): List<AnnouncementResponseItem> {
        return try {
            service.getAnnouncements().contents
        } catch (e: Throwable) {
            throw mapException(e)
        }
    }

    override suspend fun dismissAnnouncement(id: Long) {
        try {
            // The response is ignored, so callers see only completion or a mapped exception.
            service.markAnnouncementRead(id)
        } catch (e: Throwable) {
            throw mapException(e)
        }
    }

    override suspend fun getPopup(): PopupResponseContent? {
        return try {
            service.getPopupAnnouncement().contents
        } catch (e: Throwable) {
            throw mapException(e)
        }
    }
}
