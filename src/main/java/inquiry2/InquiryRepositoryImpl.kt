/*
 * Implements the inquiry submitter by forwarding each inquiry to the repository's send call;
 * anything that call throws reaches the caller unchanged.
 */
package inquiry2

import app.repository.InquiryRepository
import java.io.IOException
import jp.cyrinix.code.model.opinion.Inquiry

class InquiryRepositoryImpl(
    private val repository: InquiryRepository
) : InquirySubmitter {

    @Throws(IOException::class)
    override suspend fun submitInquiry(inquiry: Inquiry) {
        repository.sendInquiry(inquiry)
    }
}
