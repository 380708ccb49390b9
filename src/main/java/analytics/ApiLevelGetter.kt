package analytics

import kotlinx.coroutines.flow.Flow

/** The Android API level the app runs on. */
interface ApiLevelGetter {
    fun asFlow(): Flow<Int>

    fun get(): Int
}
