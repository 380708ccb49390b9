/*
 * Reads the startup data once from a proto DataStore and wraps it in StartupCounter, sending any
 * failure through the injected ErrorMapper.
 */
package app.data.local

import android.content.Context
import app.storage.protoStartupDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * 起動情報保存ストア
 */
class StartupStore(
    private val context: Context,
    private val errorHelper: ErrorMapper
) : SourceLoader {
    /**
     * 起動情報を読み込みます。
     *
     * @return 起動情報
     */
    override suspend fun fetchSourceResult(): StartupCounter {
        return try {
            context.protoStartupDataStore.data
                .map {
                    StartupCounter(it.startupData)
                }
                .first()
        } catch (e: Throwable) {
            // Every throwable, cancellation included, goes to the mapper, and whatever the mapper
            // returns is thrown.
            throw errorHelper.mapError(e)
        }
    }
}
