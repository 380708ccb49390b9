/*
 * Carries the single string returned by the load use case.
 */
package seltano.terms

data class TeltaRoLoadUseCaseResult(
    val termsOfService: String
)
