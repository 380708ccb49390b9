/*
 * Wraps two topics calls on ApiService and rethrows any failure through mapException.
 */
package data.remote

import remote.ApiService
import jp.cyrinix.code.api.response.topics.TopicsCheckStatus

import api.ExceptionMapper

class TopicsRemoteDataStoreImpl(private val service: ApiService) : AccountApi, ExceptionMapper {

    override fun mapException(cause: Throwable): Throwable {
        return super.mapException(cause)
    }

    override suspend fun deleteAccount() {
        runCatching { service.touchTopics() }.getOrElse { throw mapException(it) }
    }

    override suspend fun isLinked(): Boolean {
        // True only when the topics check reports NOT_SEEN_YET; every other status yields false.
        return runCatching { service.checkNewTopics().contents.status == TopicsCheckStatus.NOT_SEEN_YET }
            .getOrElse { throw mapException(it) }
    }
}
