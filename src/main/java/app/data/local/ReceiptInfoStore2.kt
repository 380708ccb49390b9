package app.data.local

import android.content.Context
import app.storage.getProtoReceiptInfoDataStore2
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * レシート情報保存ストア
 */
class ReceiptInfoStore2(
    private val context: Context
) : OpinionRepository {
    /**
     * レシート情報を保存します。
     *
     * @param info レシート情報
     */
    override suspend fun saveInfo(info: ReceiptInfoData) {
        // The transform starts from the stored message, so fields not set below keep their saved
        // values. DataStore applies the update atomically and persists it before returning.
        context.getProtoReceiptInfoDataStore2.updateData {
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
        // first() reads only the current stored snapshot and returns, rather than following later
        // changes.
        return context.getProtoReceiptInfoDataStore2.data
            .map {
                ReceiptInfoData(
                    longReceiptGuideDisplayed = it.longReceiptGuideDisplayed,
                    currentModeIsLongReceipt = it.currentModeIsLongReceipt,
                    latestModeIsLongReceipt = it.latestModeIsLongReceipt
                )
            }
            .first()
    }
}
