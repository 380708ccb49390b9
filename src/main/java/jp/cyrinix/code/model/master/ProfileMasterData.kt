/*
 * Holds an id and name pair as a plain value type.
 */
package jp.cyrinix.code.model.master

data class ProfileMasterData(
    val id: Int,
    val name: String
)
