/*
 * Submits a point rejudge request through ApiService and discards its result. Failures are
 * converted by the injected ErrorMapper instead of an implemented mapper interface.
 */
package data.remote

import remote.ApiService
import api.ErrorMapper
import jp.cyrinix.code.api.request.rejudge.PointRejudgeRequest

class RejudgeRemoteDataStoreImpl(
    private val service: ApiService,
    private val helper: ErrorMapper
) : RejudgeApi {

    override suspend fun rejudgePoint(request: PointRejudgeRequest) {
        runCatching { service.createPointRejudgeRequest(request) }
            .getOrElse { throw helper.mapError(it) }
    }
}
