/*
 * Carries the new-topics check result string together with its status contents.
 */
package jp.cyrinix.code.api.response.topics

data class NewTopicsCheckResponse(
    val result: String,
    val contents: TopicsCheckContents
)
