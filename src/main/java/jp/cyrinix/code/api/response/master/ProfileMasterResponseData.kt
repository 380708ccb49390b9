/*
 * One profile option, an integer id paired with a name string.
 */
package jp.cyrinix.code.api.response.master

data class ProfileMasterResponseData(
    val id: Int,
    val name: String
)
