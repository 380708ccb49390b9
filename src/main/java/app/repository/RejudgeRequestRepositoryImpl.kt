/*
 * Turns rejudge request data into one API request and sends it in a single remote call.
 */
package app.repository

import data.remote.RejudgeApi
import java.io.IOException
import jp.cyrinix.code.api.request.rejudge.PointRejudgeRequest
import jp.cyrinix.code.api.request.rejudge.PointRejudgeRequestItemOrPlayerData
import jp.cyrinix.code.model.rejudge.PointRejudgeRequestData

class RejudgeRequestRepositoryImpl(
    private val remoteDataStore: RejudgeApi
) : PointRejudgeRepository {
    @Throws(IOException::class)
    override suspend fun submitRejudgeRequests(rejudgeRequests: List<PointRejudgeRequestData>) {
        // Each item keeps its check result id and claim, and its kind enum is sent as its
        // paramString. An empty list still sends a request with no check results.
        val request = PointRejudgeRequest(
            checkResults = rejudgeRequests.map {
                PointRejudgeRequestItemOrPlayerData(
                    id = it.checkResultId,
                    claim = it.claim,
                    kind = it.kindEnum.paramString
                )
            }
        )

        remoteDataStore.rejudgePoint(request)
    }
}
