package inquiry

/**
 * progress is true only while a submit call is running.
 */
data class InquiryState(
    val date: Ni.f? = null,
    val progress: Boolean = false
)
