/*
 * Request body for tutorial status progress, carrying one free-form kind string.
 */
package jp.cyrinix.code.api.request.tutorial_status

data class TutorialStatusProgressRequest(
    val kind: String
)
