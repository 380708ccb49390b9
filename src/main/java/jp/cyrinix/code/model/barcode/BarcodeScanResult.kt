/*
 * Immutable scan outcome with a success flag, message, nullable campaign and two boolean flags.
 */
package jp.cyrinix.code.model.barcode

data class BarcodeScanResult(
    val ok: Boolean,
    val message: String,
    val campaign: ExtCampaign?,
    val hasQuest: Boolean,
    val hasEndorsements: Boolean,
)
