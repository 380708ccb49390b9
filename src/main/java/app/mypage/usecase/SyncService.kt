/*
 * execute doesn't suspend itself; the counts come through the returned Flow.
 */
package app.mypage.usecase

import kotlinx.coroutines.flow.Flow

interface SyncService {
    fun execute(): Flow<MyPageCounts>
}
