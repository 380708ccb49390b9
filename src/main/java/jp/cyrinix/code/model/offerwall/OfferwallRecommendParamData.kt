/*
 * Like OfferwallEntity, but carries guid instead of owp and isn't Parcelable.
 */
package jp.cyrinix.code.model.offerwall

data class OfferwallRecommendParamData(
    val domain: String,
    val guid: String,
    val suid: String,
    val spram1: String
)
