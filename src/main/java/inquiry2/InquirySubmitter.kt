package inquiry2

import jp.cyrinix.code.model.opinion.Inquiry

/**
 * Sends a contact-support inquiry.
 */
interface InquirySubmitter {
    suspend fun submitInquiry(inquiry: Inquiry)
}
