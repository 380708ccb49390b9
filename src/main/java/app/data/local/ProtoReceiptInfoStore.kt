/*
 * Saves and loads the three receipt-mode flags through a proto-backed DataStore, converting
 * between the stored message and ReceiptInfoData.
 */
package app.data.local

import android.content.Context
import app.storage.protoReceiptInfoDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * レシート情報保存ストア
 */
class ProtoReceiptInfoStore(
    private val context: Context
) : ReceiptInfoStore {
    /**
     * レシート情報を保存します。
     *
     * @param info レシート情報
     */
    override suspend fun saveInfo(info: ReceiptInfoData) {
        // updateData replaces the stored message atomically, and toBuilder keeps any fields that
        // are not set here.
        context.protoReceiptInfoDataStore.updateData {
            it.toBuilder()
                .setLongReceiptGuideDisplayed(info.longReceiptGuideDisplayed)
                .setCurrentModeIsLongReceipt(info.currentModeIsLongReceipt)
                .setLatestModeIsLongReceipt(info.latestModeIsLongReceipt)
                .build()
        }
    }

    /**
     * レシート情報を読み込みます。
     *
     * @return レシート情報
     */
    override suspend fun loadInfo(): ReceiptInfoData {
        // first() reads only the current stored value, so later writes are not observed by the
        // caller.
        return context.protoReceiptInfoDataStore.data
            .map {
                // The arguments are positional, so their order must match the constructor's
                // parameters.
                ReceiptInfoData(
                    it.longReceiptGuideDisplayed,
                    it.currentModeIsLongReceipt,
                    it.latestModeIsLongReceipt
                )
            }
            .first()
    }
}
