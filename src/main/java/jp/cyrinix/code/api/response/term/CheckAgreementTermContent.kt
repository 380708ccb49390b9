/*
 * Describes one terms document, keeping all its dates as plain strings.
 */
package jp.cyrinix.code.api.response.term

data class CheckAgreementTermContent(
    val body: String,
    val createdAt: String,
    val id: Int,
    val path: String,
    val startOn: String,
    val suffixContents: List<String>,
    val updatedAt: String
)
