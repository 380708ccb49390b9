/*
 * Fetches the offerwall settings from the repository and turns them into the URL of the offerwall
 * page.
 */
package offerwall3

import app.repository.OfferwallRepository
import java.net.URLEncoder

class OfferwallOnCreateUseCaseImpl(
    private val offerwallRepository: OfferwallRepository
) : OfferwallOnCreateUseCase {

    override suspend fun execute(): OfferwallOnCreateUseCaseResult {
        val offerwall = offerwallRepository.fetchOfferwall()
        // Each query value is form-encoded in UTF-8, so a value such as "a b&c" becomes "a+b%26c";
        // the domain goes into the URL unchanged.
        val encodedOwp = URLEncoder.encode(offerwall.owp, "UTF-8")
        val encodedSuid = URLEncoder.encode(offerwall.suid, "UTF-8")
        val encodedSpram1 = URLEncoder.encode(offerwall.spram1, "UTF-8")
        val url =
            "https://${offerwall.domain}/ad/p/ow/index?_owp=$encodedOwp&suid=$encodedSuid&spram1=$encodedSpram1"
        return OfferwallOnCreateUseCaseResult(
            url = url
        )
    }
}
