/*
 * Wraps the status value returned by the new-topics check.
 */
package jp.cyrinix.code.api.response.topics

data class TopicsCheckContents(
    val status: TopicsCheckStatus
)
