/*
 * Binds one ReviewTarget DataStore to reviewTarget.pb on any Context, falling back to the default
 * message when the file is corrupt.
 */
package app.storage

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStore

val Context.protoReviewTargetDataStore : DataStore<ReviewTarget> by dataStore(
    fileName = "reviewTarget.pb",
    serializer = ReviewTargetSerializer,
    corruptionHandler = ReplaceFileCorruptionHandler(::defaultOnCorruption)
)

/**
 * Ignores the cause and returns an empty ReviewTarget, which then replaces the file.
 */
private fun defaultOnCorruption(it: CorruptionException) : ReviewTarget {
    return ReviewTarget.getDefaultInstance()
}
