/*
 * Inquiry screen state: the chosen date, and whether a submission is running.
 */
package inquiry

import org.threeten.bp.LocalDate

data class InquiryState(
    val date: LocalDate? = null,
    val progress: Boolean = false
)
