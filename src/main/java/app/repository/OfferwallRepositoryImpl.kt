/*
 * Builds offerwall and recommendation settings by fetching the summary from the remote service and
 * pairing its suid and spram1 with a host and key chosen by environment. The session's isVerified
 * flag picks production over staging. For recommendations, the summary's isInReview flag is
 * checked first. Each call fetches the summary again.
 */
package app.repository

import app.data.local.Session
import data.remote.SummaryService
import jp.cyrinix.code.model.offerwall.OfferwallEntity
import jp.cyrinix.code.model.offerwall.OfferwallRecommendParamData

internal class OfferwallRepositoryImpl(
    private val remoteDataStore: SummaryService,
    private val apiConnectionLocalDataStore: Session,
) : OfferwallRepository {

    override suspend fun fetchOfferwall(): OfferwallEntity {
        return remoteDataStore.fetchSummary().let { summary ->
            val key: String
            val baseUrl: String

            // Unverified sessions get the staging host and staging key.
            if (apiConnectionLocalDataStore.isVerified) {
                baseUrl = "ow.skyflag.jp"
                key = "OFFERWALL_KEY_PRODUCTION_PLACEHOLDER"
            } else {
                baseUrl = "ow.stg.skyflag.jp"
                key = "OFFERWALL_KEY_STAGING_PLACEHOLDER"
            }

            OfferwallEntity(summary.suid, summary.spram1, key, baseUrl)
        }
    }

    override suspend fun fetchRecommendParams(): OfferwallRecommendParamData {
        return remoteDataStore.fetchSummary().let { summary ->
            val isReviewed = summary.isInReview
            val isVerified = apiConnectionLocalDataStore.isVerified
            // Review state wins over verification, so a summary in review gets the review app id
            // on the production host even when the session is unverified.
            val (baseUrl: String, appId: String) = if (isReviewed) {
                "sl.skyflag.jp" to "RECOMMEND_APP_ID_REVIEW_PLACEHOLDER"
            } else if (isVerified) {
                "sl.skyflag.jp" to "RECOMMEND_APP_ID_PRODUCTION_PLACEHOLDER"
            } else {
                "sl.stg.skyflag.jp" to "RECOMMEND_APP_ID_STAGING_PLACEHOLDER"
            }

            OfferwallRecommendParamData(
                domain = baseUrl,
                guid = appId,
                suid = summary.suid,
                spram1 = summary.spram1,
            )
        }
    }
}
