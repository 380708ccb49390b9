package jp.cyrinix.code.model.profile

/**
 * プロフィール登録データ
 */
data class ProfileInputData (
    val sexId : Int,
    val bornAt : String,
    val address1Id : Int,
    val address2 : String,
    val zipCode : String
)
