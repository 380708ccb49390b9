package offerwall

import app.repository.OfferwallRepository
import jp.cyrinix.code.model.offerwall.OfferwallRecommendParamData
import java.net.URLEncoder

class OfferwallRecommendOnCreateUseCaseImpl(
    private val offerwallRepository: OfferwallRepository
) : OfferwallRecommendOnCreateUseCase {

    override suspend fun execute(sad: String): OfferwallRecommendOnCreateUseCaseResult {
        val param: OfferwallRecommendParamData = offerwallRepository.fetchRecommendParams()
        val baseUrl = "https://${param.domain}/recommend/offer-introduction/${param.guid}"
        val map = mutableMapOf(
            "media_user_id" to param.suid,
            "spram1" to param.spram1,
            "after_receive_text" to "条件クリアで高額ポイント獲得！"
        )
        if (sad.isNotEmpty()) {
            map["sad"] = sad
        }
        val query = buildQueryString(map)
        return OfferwallRecommendOnCreateUseCaseResult("$baseUrl?$query")
    }

    // Only the values are URL-encoded; the keys are fixed
    fun buildQueryString(params: Map<String, String>): String {
        // The map from mutableMapOf keeps insertion order, so parameters appear in the order they
        // were added, with sad last. URLEncoder uses form encoding, so a space becomes +.
        return params.map { (k, v) -> "$k=${URLEncoder.encode(v, "UTF-8")}" }.joinToString("&")
    }
}
