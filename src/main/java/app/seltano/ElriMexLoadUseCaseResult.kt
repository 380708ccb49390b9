package app.seltano

/**
 * Carries the single string produced by ElriMexLoadUseCaseImpl.
 */
internal data class ElriMexLoadUseCaseResult(
    val termsOfService: String
)
