package analytics

import kotlinx.coroutines.flow.Flow

/** The Android API level the app runs on. */
interface ApiLevelGetter {
    fun asFlow(): Flow<Int>

    /** Home's all-matters list's name for [asFlow]. */
    fun observeApiLevel(): Flow<Int> = asFlow()

    fun get(): Int
}
