package jp.cyrinix.code.api.response.summary

/**
 * サマリー詳細APIのResponse.
 *
 * @property contents サマリー詳細の中身.
 */
data class SummaryDetailsResponse(
    val contents: SummaryDetailsContents
)
