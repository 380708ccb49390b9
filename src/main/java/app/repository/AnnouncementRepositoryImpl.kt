/*
 * Bridges the remote announcement API and the local follow store. refreshAnnouncements pulls the
 * remote list, maps it and saves it locally. Every observe method reads only from the local store,
 * so the flows show what the last refresh saved.
 */
package app.repository

import app.data.local.FollowStore
import app.mapper.AnnouncementMapper
import data.remote.AnnouncementApi
import jp.cyrinix.code.model.announcement.Announcement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AnnouncementRepositoryImpl(
    private val remoteDataStore: AnnouncementApi,
    private val localDataStore: FollowStore,
) : AnnouncementRepository {
    override suspend fun refreshAnnouncements() {
        val remoteAnnouncements = remoteDataStore.getAnnouncements()
        val localAnnouncements = AnnouncementMapper.toLocalAnnouncements(remoteAnnouncements)
        localDataStore.saveFollowers(localAnnouncements)
    }

    override suspend fun markAnnouncementRead(id: Long) {
        // The remote dismiss runs first, so if it throws, the local removal is skipped and the
        // announcement stays listed.
        remoteDataStore.dismissAnnouncement(id)
        localDataStore.removeFollower(id)
    }

    override fun observeUnreadCount(): Flow<Int> = localDataStore.observeFollowerCount()

    override fun observeAnnouncements(): Flow<List<Announcement>> =
        localDataStore.observeFollowers().map(AnnouncementMapper::toAnnouncements)

    override fun observeHasNew(): Flow<Boolean> = localDataStore.observeFollowing()
}
