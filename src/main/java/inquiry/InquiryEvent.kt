/*
 * Events that InquiryViewModel publishes after validating or submitting an inquiry.
 */
package inquiry

sealed class InquiryEvent {
    object Valid : InquiryEvent()
    object MissingDate : InquiryEvent()
    object EmptyMessage : InquiryEvent()
    object Submitted : InquiryEvent()
}
