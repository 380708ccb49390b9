/*
 * Combines the latest terms documents with the agreement check result.
 */
package jp.cyrinix.code.api.response.term

data class CheckAgreementResponse(
    val latest: CheckAgreementLatestContent,
    val result: CheckAgreementResult
) {
    /**
     * True only when result equals OK; every other value counts as not agreed.
     */
    val agreed: Boolean
        get() = result == CheckAgreementResult.OK
}
