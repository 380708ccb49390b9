/*
 * Pairs the latest privacy policy and terms documents that the agreement check returns.
 */
package jp.cyrinix.code.api.response.term

data class CheckAgreementLatestContent(
    val privacyPolicy: CheckAgreementTermContent,
    val term: CheckAgreementTermContent
)
