/*
 * Fetches pages of like entries from the like API and maps each entry into LikeListV3Data through
 * LikeListMapper.
 */
package app.repository

import app.mapper.LikeListMapper
import data.remote.LikeApi
import jp.cyrinix.code.model.pridemex.LikeListV3Data

class LikeListRepositoryImpl(
    private val likeRemoteDataStore: LikeApi,
) : LikeListRepository {

    override suspend fun fetchLikeList(page: Int, size: Int): List<LikeListV3Data> {
        // Uses the "liked" list type, and each entry is mapped with isIgnored false.
        return likeRemoteDataStore.getLikes("liked", page, size)
            .map {
                LikeListMapper.toLikeListData(
                    it,
                    isIgnored = false
                )
            }
    }

    override suspend fun fetchLikeListPage(page: Int, size: Int): List<LikeListV3Data> {
        // Uses the "send_liked" list type with the same paging, but each entry is mapped with
        // isIgnored true.
        return likeRemoteDataStore.getLikes("send_liked", page, size)
            .map {
                LikeListMapper.toLikeListData(
                    it,
                    isIgnored = true
                )
            }
    }
}
