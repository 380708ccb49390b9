/*
 * Supplies DataStore with the protobuf codec for ReviewTarget and an empty default message for a
 * store that has no data yet.
 */
package app.storage

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

object ReviewTargetSerializer : Serializer<ReviewTarget> {
    override val defaultValue: ReviewTarget = ReviewTarget.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): ReviewTarget =
        try {
            ReviewTarget.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Only protobuf parse errors become CorruptionException, which triggers the store's
            // replace handler; other I/O errors pass through unchanged.
            throw CorruptionException("Cannot read proto.", exception)
        }

    override suspend fun writeTo(reviewTarget: ReviewTarget, output: OutputStream) = reviewTarget.writeTo(output)
}
