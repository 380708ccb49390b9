/*
 * Holds one check result: a non-null id plus claim and kind strings.
 */
package jp.cyrinix.code.api.request.rejudge

data class PointRejudgeRequestItemOrPlayerData(
    val id: Long,
    val claim: String,
    val kind: String
)
