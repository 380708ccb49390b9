/*
 * Keeps two integers in preferences: a latest like count and a confirmed count. clearNotifications
 * pulls the remote count into the like key and lowers the confirmed count to it if needed.
 * syncNotifications copies the stored like count into the confirmed key. markNotificationsRead
 * zeroes both keys. observeNotificationsEnabled emits true only while the like count is positive
 * and ahead of the confirmed count. Every read in this class defaults a missing key to 0.
 */
package app.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import app.data.local.PreferenceStore
import data.remote.CountApi

class ReviewStatusRepositoryImpl(
    private val preferenceLocalDataStore: PreferenceStore,
    private val reviewStatusRemoteDataStore: CountApi
) : NotificationRepository {

    override suspend fun markNotificationsRead() {
        // With both keys at zero, observeNotificationsEnabled emits false because 0 fails the >= 1
        // check.
        setLikeCount(0)
        setEffectConfirmed(0)
    }

    override suspend fun syncNotifications() {
        // This reads the locally stored like count, not the remote one, so it only catches up to
        // the value clearNotifications last saved.
        val latestReviewLike = fetchLikeCount(0)

        // 最新値にキャッチアップし、リアクション済み扱いにする
        setEffectConfirmed(latestReviewLike)
    }

    override suspend fun clearNotifications() {
        val latestReviewLike = reviewStatusRemoteDataStore.fetchCount()

        // 最新値に更新
        setLikeCount(latestReviewLike)

        // 確認済みの値が最新値を超えていれば最新値に合わせる
        if (fetchEffectConfirmedCount(0) > latestReviewLike) {
            // For example, with confirmed 5 and a remote count of 3, both keys become 3, and
            // enabled stays false until the count rises above 3.
            setEffectConfirmed(latestReviewLike)
        }
    }

    override fun observeUnreadNotificationCount(): Flow<Int> {
        return observeLikeCountFor(0)
    }

    override fun observeNotificationsEnabled(): Flow<Boolean> {
        // For example, like 4 and confirmed 2 gives true, while like 4 and confirmed 4 gives
        // false.
        return combine(
            observeLikeCountFor(0),
            observeEffectConfirmedCount(0)
        ) { likeCount, effectConfirmed ->
            likeCount >= 1 && likeCount > effectConfirmed
        }
    }

    /**
     * The default is returned only when KEY_LIKE has never been written.
     */
    suspend fun fetchLikeCount(defaultValue: Int): Int {
        return preferenceLocalDataStore.getInt(KEY_LIKE, defaultValue)
    }

    suspend fun setLikeCount(like: Int) {
        preferenceLocalDataStore.putInt(KEY_LIKE, like)
    }

    fun observeLikeCountFor(defaultValue: Int): Flow<Int> {
        return preferenceLocalDataStore.observeInt(KEY_LIKE, defaultValue)
    }

    suspend fun fetchEffectConfirmedCount(defaultValue: Int): Int {
        return preferenceLocalDataStore.getInt(KEY_EFFECT_CONFIRMED, defaultValue)
    }

    suspend fun setEffectConfirmed(like: Int) {
        preferenceLocalDataStore.putInt(KEY_EFFECT_CONFIRMED, like)
    }

    fun observeEffectConfirmedCount(defaultValue: Int): Flow<Int> {
        return preferenceLocalDataStore.observeInt(KEY_EFFECT_CONFIRMED, defaultValue)
    }

    companion object {
        private const val KEY_LIKE = "reviewLike"
        private const val KEY_EFFECT_CONFIRMED = "reviewLikeEffectConfirmed"
    }
}
