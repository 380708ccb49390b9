/*
 * Pairs a raw result string with the tutorial status dates, which sit under contents.
 */
package jp.cyrinix.code.api.response.tutorial_status

data class TutorialStatusShowResponse(
    val result: String,
    val contents: TutorialStatusResponse
)
