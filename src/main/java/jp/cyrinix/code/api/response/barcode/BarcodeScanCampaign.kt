/*
 * Pairs a campaign id with its images, as carried by a barcode scan response.
 */
package jp.cyrinix.code.api.response.barcode

data class BarcodeScanCampaign(
    val id: Int,
    val images: List<CampaignImage>
)
