/*
 * Sends a user's opinion to the remote service after mapping it to the API request type.
 */
package app.repository

import app.mapper.OpinionRequestMapper
import data.remote.OpinionService
import jp.cyrinix.code.api.request.opinion.OpinionRequestOpinion
import jp.cyrinix.code.model.opinion.NewOpinion

internal class OpinionRepositoryImpl(
  private val remoteDataStore: OpinionService
) : OpinionSubmitter {
  override suspend fun submitOpinion(opinion: NewOpinion) {
    // The mapper turns the domain model into the request body.
    val request: OpinionRequestOpinion = OpinionRequestMapper.toRequest(opinion)
    remoteDataStore.postOpinion(request)
  }
}
