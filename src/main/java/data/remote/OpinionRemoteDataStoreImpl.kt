/*
 * Sends an opinion to the API wrapped in a NewOpinionRequest; nothing is returned on success, and
 * any thrown failure is rethrown after passing through mapException from ExceptionMapper.
 */
package data.remote

import remote.ApiService
import api.ExceptionMapper
import jp.cyrinix.code.api.request.opinion.NewOpinionRequest
import jp.cyrinix.code.api.request.opinion.OpinionRequestOpinion

class OpinionRemoteDataStoreImpl(
    private val service: ApiService,
) : OpinionService, ExceptionMapper {
    override suspend fun postOpinion(opinion: OpinionRequestOpinion) {
        try {
            service.createOpinion(NewOpinionRequest(opinion = opinion))
        } catch (t: Throwable) {
            throw t.mapException()
        }
    }
}
