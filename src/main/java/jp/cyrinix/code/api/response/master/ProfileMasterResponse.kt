/*
 * Wraps one set of profile option lists together with a result string.
 */
package jp.cyrinix.code.api.response.master

data class ProfileMasterResponse(
    val result: String,
    val contents: ProfileMasterResponseContents
)
