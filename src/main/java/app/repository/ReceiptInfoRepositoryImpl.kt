/*
 * Adapts the ReceiptRepository interface onto three stores: a SyncRepository for receipt records
 * and sync control, a ReceiptInfoStore holding one info record, and a PreferenceStore for a
 * counter and a pending flag. ReceiptMapper converts between domain and local types in both
 * directions. Every write to the info record loads it, replaces fields through
 * ReceiptInfoData.copy and saves the whole record back. Only saveReceiptDraft and
 * cancelReceiptSync switch to ioDispatcher.
 */
package app.repository

import analytics.CurrentTimeGetter
import app.data.local.ReceiptInfoData
import app.data.local.ReceiptInfoStore
import app.data.local.SyncRepository
import app.mapper.ReceiptMapper
import app.preference.PreferenceStore
import jp.cyrinix.code.model.purchase.ReceiptInfo
import jp.cyrinix.code.model.purchase.ReceiptInfoSummary
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.Date

class ReceiptInfoRepositoryImpl2(
    private val localDataStore: SyncRepository,
    private val protoReceiptInfoLocalDataStore: ReceiptInfoStore,
    private val pref: PreferenceStore,
    private val currentTimeGetter: CurrentTimeGetter,
    private val ioDispatcher: CoroutineDispatcher
) : ReceiptRepository {
    override suspend fun fetchReceiptDetails() {
        localDataStore.resetSync()
    }

    override suspend fun updateReceiptSummary(summary: ReceiptInfoSummary) {
        // The summary is stamped with the time from the injected currentTimeGetter rather than the
        // system clock, so a test can fix the stored date.
        localDataStore.getSyncMeta(
            ReceiptMapper.toLocalReceiptSummary(
                summary,
                Date(currentTimeGetter.currentTimeMillis())
            )
        )
    }

    override suspend fun saveReceipt(info: ReceiptInfo) {
        // The receipt is split into four local parts (header, details, payments, point), which are
        // handed to the store in a single call.
        localDataStore.applySyncResult(
            ReceiptMapper.toLocalReceiptInfo(info),
            ReceiptMapper.toLocalReceiptInfoDetails(info.details),
            ReceiptMapper.toLocalReceiptInfoPayments(info.payments),
            ReceiptMapper.toLocalReceiptInfoPoint(info.point)
        )
    }

    override suspend fun syncReceipts() {
        localDataStore.startSync()
    }

    override suspend fun reloadReceipts() {
        localDataStore.flushSync()
    }

    override suspend fun refreshReceipts() {
        localDataStore.stopSync()
    }

    override suspend fun getReceiptSummaries(limit: Int): List<ReceiptInfoSummary> {
        // The limit is passed through unchanged, and the mapping keeps the order the store
        // returns.
        return localDataStore.listSyncWidgets(limit).map { ReceiptMapper.toReceiptInfoSummary(it) }
    }

    // A value still kept in the preferences is copied into the proto store before it is returned.
    override suspend fun checkReceiptAvailable(): Boolean {
        // When the preference yields null, the answer comes straight from the info record and
        // nothing is written.
        val displayed = pref.consumeLongGartaNiaGuideDisplayed()
            ?: return protoReceiptInfoLocalDataStore.loadInfo().longReceiptGuideDisplayed
        // The copy puts the value in the first boolean position, the same field setReceiptFlag
        // writes, and sets the other two booleans to false.
        protoReceiptInfoLocalDataStore.saveInfo(
            ReceiptInfoData.copy(protoReceiptInfoLocalDataStore.loadInfo(), displayed, false, false, 6, null)
        )
        return displayed
    }

    override suspend fun setReceiptVisible(isVisible: Boolean) {
        localDataStore.setWifiOnly(isVisible)
    }

    override suspend fun setReceiptFlag(isFlagged: Boolean) {
        protoReceiptInfoLocalDataStore.saveInfo(
            ReceiptInfoData.copy(protoReceiptInfoLocalDataStore.loadInfo(), isFlagged, false, false, 6, null)
        )
    }

    override suspend fun getLatestReceipt(): ReceiptInfo? {
        val setting = localDataStore.getSyncState()
        // Returns null when there is no sync state; otherwise three more lookups keyed by that
        // entity fill in the receipt.
        return setting?.let { entity ->
            ReceiptMapper.toReceiptInfo(
                entity,
                localDataStore.getSyncOptions(entity),
                localDataStore.getSyncFlags(entity),
                localDataStore.getSyncCursor(entity)
            )
        }
    }

    /**
     * Comparing with true gives false for any value that is not true, including null if the field
     * allows it.
     */
    override suspend fun isReceiptEmpty(): Boolean = protoReceiptInfoLocalDataStore.loadInfo().latestModeIsLongReceipt == true

    override suspend fun setReceiptEnabled(isEnabled: Boolean) {
        // Here the second boolean position carries the argument, and the first and third are
        // false.
        protoReceiptInfoLocalDataStore.saveInfo(
            ReceiptInfoData.copy(protoReceiptInfoLocalDataStore.loadInfo(), false, isEnabled, false, 5, null)
        )
    }

    override suspend fun setReceiptArchived(isArchived: Boolean) {
        // Here the argument goes in the third boolean position.
        protoReceiptInfoLocalDataStore.saveInfo(
            ReceiptInfoData.copy(protoReceiptInfoLocalDataStore.loadInfo(), false, false, isArchived, 3, null)
        )
    }

    override suspend fun hasPendingReceipt(): Boolean = protoReceiptInfoLocalDataStore.loadInfo().currentModeIsLongReceipt == true

    override suspend fun isReceiptDeletable(): Boolean = localDataStore.hasSyncError()

    override suspend fun isReceiptUploaded(): Boolean = localDataStore.isSyncing()

    override suspend fun updateReceiptStatus(id: Long, isEnabled: Boolean) {
        localDataStore.setSyncEnabled(id, isEnabled)
    }

    /**
     * This is not a suspend function, so it reads the preference on the caller's thread.
     */
    override fun getReceiptCount(): Int = pref.getNotReceiptCount()

    override suspend fun saveReceiptDraft() {
        withContext(ioDispatcher) {
            pref.incrementNotReceiptCount()
        }
    }

    override suspend fun clearReceiptCache() {
        // Sync data is cleared before the counter is reset, and neither step switches dispatcher.
        localDataStore.clearSync()
        pref.resetNotReceiptCount()
    }

    override suspend fun cancelReceiptSync() {
        withContext(ioDispatcher) {
            pref.resetNotReceiptCount()
        }
    }
}
