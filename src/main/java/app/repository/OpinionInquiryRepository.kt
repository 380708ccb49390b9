/*
 * Sends a user inquiry by mapping it to an opinion request with OpinionMapper and posting it to
 * the remote service.
 */
package app.repository

import app.mapper.OpinionMapper
import data.remote.OpinionService
import java.io.IOException
import jp.cyrinix.code.model.opinion.Inquiry

class OpinionInquiryRepository(
  private val remoteDataStore: OpinionService
) : InquiryRepository {

  @Throws(IOException::class)
  override suspend fun sendInquiry(inquiry: Inquiry) {
    val opinion = OpinionMapper.toOpinionRequest(inquiry)
    remoteDataStore.postOpinion(opinion)
  }
}
