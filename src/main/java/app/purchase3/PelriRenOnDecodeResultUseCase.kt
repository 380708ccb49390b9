/*
 * Turns one scanned or URL-supplied string into a DecodeResult, updating repositories and
 * analytics along the way. URL input is only checked for an ngrok tunnel address. Other input is
 * logged, then either sent to the scanner alone when it is not a barcode, or both looked up as a
 * barcode and scanned. The barcode lookup chooses between one commodity, a new-commodity
 * registration and a choice list, while the scan result supplies the campaign, quest and
 * full-screen-ad values.
 */
package app.purchase3

import analytics.AdjustTracker
import analytics.Analytics
import app.commodity2.CommodityItemMapper
import app.repository.BarcodeRepository
import app.repository.BarcodeScanner
import app.repository.CampaignRepository
import app.repository.CommodityHistoryRepository
import app.repository.QuestRepository
import jp.cyrinix.code.model.Barcode
import jp.cyrinix.code.model.barcode.ExtMatterEffect

class PelriRenOnDecodeResultUseCase(
    private val barcodeRepository: BarcodeRepository,
    private val barcodeScanRepository: BarcodeScanner,
    private val historyRepository: CommodityHistoryRepository,
    private val fa: Analytics,
    private val adjust: AdjustTracker,
    private val questRepository: QuestRepository,
    private val campaignRepository: CampaignRepository,
) : OnPurchaseUseCase {

    override suspend fun onPurchase(
        barcode: String,
        isFromUrl: Boolean,
    ): DecodeResult {
        // URL input returns here, before the scan tracking below, so neither analytics call fires
        // for it.
        if (isFromUrl) {
            // HTTPS URL pointing at an ngrok tunnel
            if (barcode.startsWith("https://") && (barcode.contains(".ngrok.io") || barcode.endsWith(".ngrok-free.app"))) {
                return DecodeResult.NgrokUrl(barcode)
            }

            // Any other URL, including a plain http ngrok address, is reported as a failed scan.
            return DecodeResult.ScanNG(barcode)
        }

        fa.trackEvent("review", "scan", barcode)
        adjust.trackScan()

        // Strings that Barcode.isBarcode rejects go only to the scanner, so no commodity lookup or
        // history entry happens for them.
        if (!Barcode.isBarcode(barcode)) {
            val scanResult = barcodeScanRepository.scanBarcode(barcode)

            if (!scanResult.ok) {
                // A failed scan with a message surfaces that text, and one with an empty message
                // falls back to ScanNG.
                if (scanResult.message.isNotEmpty()) {
                    return DecodeResult.ScanMessage(scanResult.message)
                }

                return DecodeResult.ScanNG(barcode)
            }

            val extEffect = ExtMatterEffect(
                extCampaign = scanResult.campaign,
                hasQuest = scanResult.hasQuest,
            )

            // Here a quest wins over a campaign, and quests are fetched without being marked watched.
            // updateMatters checks the campaign first.
            if (extEffect.hasQuest) {
                questRepository.clearQuests()
            } else if (extEffect.extCampaign != null) {
                campaignRepository.refreshCampaigns()
            }

            return DecodeResult.ExtMatter(extEffect)
        }

        val showResult = barcodeRepository.showBarcode(barcode, false)
        // Default effect kept when the scan below fails: no campaign and no quest.
        var extMatterEffect = ExtMatterEffect(
            extCampaign = null,
            hasQuest = false,
        )

        // hasEndorsements from this result sets shouldShowFullScreenAd on the one-commodity and
        // list outcomes, whether or not the scan succeeded.
        val scanResult = barcodeScanRepository.scanBarcode(barcode)

        // Only a successful scan changes the effect and triggers a campaign or quest update. After
        // a failed scan, the lookup result still decides the outcome.
        if (scanResult.ok) {
            extMatterEffect = ExtMatterEffect(
                extCampaign = scanResult.campaign,
                hasQuest = scanResult.hasQuest,
            )

            updateMatters(extMatterEffect)
        }

        val master = showResult.master
        // A master entry takes precedence, and the commodity list is then not consulted.
        if (master == null) {
            if (showResult.commodities.isEmpty()) {
                fa.logEvent("register_commodity", "via_scan")

                return DecodeResult.ScanNewCommodity(barcode, extMatterEffect)
            }

            // Example: commodities [A internal, B user-original] leave one internal item, so A is
            // returned and B is dropped. Two internal items, or none when every entry is
            // user-original, fall through to the choice list.
            val internalCommodities = showResult.commodities.filter { !it.isUserOriginal }

            if (internalCommodities.size == 1) {
                val first = internalCommodities.first()
                historyRepository.addCommodityHistory(first)

                return DecodeResult.ScanOneCommodity(
                    id = first.id,
                    extMatterEffect = extMatterEffect,
                    barcode = barcode,
                    shouldShowFullScreenAd = scanResult.hasEndorsements,
                )
            }

            // The stored commodities are replaced with the full list for this barcode,
            // user-original items included.
            barcodeRepository.clearCommodities()
            barcodeRepository.saveCommodities(barcode, showResult.commodities, emptyList())
        } else {
            historyRepository.addCommodityHistory(master)

            return DecodeResult.ScanOneCommodity(
                id = master.id,
                extMatterEffect = extMatterEffect,
                barcode = barcode,
                shouldShowFullScreenAd = scanResult.hasEndorsements,
            )
        }

        fa.logEvent("choose_commodity", "open")

        val commodityListItems =
            showResult.commodities.mapIndexed { index, commodity ->
                CommodityItemMapper.createListItem(index + 1, commodity)
            }

        return DecodeResult.ScanMultipleCommodities(
            barcode = barcode,
            commodityListItems = commodityListItems,
            extMatterEffect = extMatterEffect,
            shouldShowFullScreenAd = scanResult.hasEndorsements,
        )
    }

    /**
     * The campaign is checked before the quest. Quests are marked watched, then fetched again.
     */
    private suspend fun updateMatters(extMatterEffect: ExtMatterEffect) {
        // Called only after a successful scan on the barcode path. A result with both a campaign
        // and a quest therefore updates campaigns only.
        if (extMatterEffect.extCampaign != null) {
            campaignRepository.refreshCampaigns()
        } else if (extMatterEffect.hasQuest) {
            questRepository.refreshQuests()
            questRepository.clearQuests()
        }
    }
}
