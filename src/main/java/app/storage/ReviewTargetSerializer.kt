package app.storage

import androidx.datastore.core.Serializer
import java.io.InputStream
import java.io.OutputStream

object ReviewTargetSerializer : Serializer<ReviewTarget> {
    /**
     * The store returns this while its file does not exist yet.
     */
    override val defaultValue: ReviewTarget = ReviewTarget.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): ReviewTarget = ReviewTarget.parseFrom(input)

    override suspend fun writeTo(reviewTarget: ReviewTarget, output: OutputStream) = reviewTarget.writeTo(output)
}
