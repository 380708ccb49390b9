/*
 * Reads and updates tutorial progress through ApiService for TutorialStatusApi, passing any thrown
 * failure to mapException and throwing its result.
 */
package data.remote

import remote.ApiService
import api.ExceptionMapper
import jp.cyrinix.code.api.request.tutorial_status.TutorialStatusProgressRequest
import jp.cyrinix.code.api.response.tutorial_status.TutorialStatusResponse

class TutorialStatusRemoteDataStoreImpl(
    private val service: ApiService
) : TutorialStatusApi, ExceptionMapper {

    override suspend fun getTutorialStatus(): TutorialStatusResponse {
        return try {
            service.getTutorialStatus().contents
        } catch (e: Throwable) {
            throw mapException(e)
        }
    }

    override suspend fun updateTutorialStatus(status: String) {
        try {
            // The status string is sent unchanged inside a TutorialStatusProgressRequest, and the
            // call's response is discarded.
            service.updateTutorialProgress(TutorialStatusProgressRequest(status))
        } catch (e: Throwable) {
            throw mapException(e)
        }
    }
}
