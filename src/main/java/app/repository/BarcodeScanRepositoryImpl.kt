/*
 * Sends a scanned code to the barcode service and turns the raw response into the
 * BarcodeScanResult that callers of scanBarcode receive.
 */
package app.repository

import data.remote.BarcodeService
import jp.cyrinix.code.model.barcode.BarcodeScanResult
import jp.cyrinix.code.model.barcode.ExtCampaign

class BarcodeScanRepositoryImpl(
    private val remoteDataStore: BarcodeService,
) : BarcodeScanner {

    override suspend fun scanBarcode(code: String): BarcodeScanResult {
        val result = remoteDataStore.scanBarcode(code)
        // ok is false only when result equals "NG", ignoring case, so any other value counts as
        // success. The egg image is the first image with type id 4, or null if there is none.
        // hasQuest compares "Quest" case-sensitively.
        return BarcodeScanResult(
            ok = !result.result.equals("NG", true),
            message = result.message.orEmpty(),
            campaign = result.campaign_base?.let { campaign ->
                ExtCampaign(
                    eggImageUrl = campaign.images.find { img -> img.image_type_id == 4 }?.uri
                )
            },
            hasQuest = result.trigger_type.equals("Quest"),
            hasEndorsements = result.endorsements.isNotEmpty(),
        )
    }
}
