/*
 * Holds the single sptvid value emitted by the load use case.
 */
package app.talnolix

data class ObriRoLoadUseCaseResult(
    val sptvid: String
)
