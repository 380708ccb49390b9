package app.storage

import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import java.io.InputStream
import java.io.OutputStream

/**
 * The review-target message of the "reviewTarget.pb" DataStore file: two int64 fields,
 * target_id = 1 and target_name = 2, in protocol-buffer wire format.
 */
class ReviewTarget private constructor(
    val targetId: Long,
    val targetName: Long,
) {
    fun writeTo(output: OutputStream) {
        val coded = CodedOutputStream.newInstance(output)
        if (targetId != 0L) coded.writeInt64(1, targetId)
        if (targetName != 0L) coded.writeInt64(2, targetName)
        coded.flush()
    }

    companion object {
        private val DEFAULT = ReviewTarget(0L, 0L)

        fun getDefaultInstance(): ReviewTarget = DEFAULT

        /**
         * Reads the message, skipping fields it does not know.
         */
        fun parseFrom(input: InputStream): ReviewTarget {
            val coded = CodedInputStream.newInstance(input)
            var targetId = 0L
            var targetName = 0L
            while (true) {
                when (val tag = coded.readTag()) {
                    0 -> break
                    (1 shl 3) -> targetId = coded.readInt64()
                    (2 shl 3) -> targetName = coded.readInt64()
                    else -> coded.skipField(tag)
                }
            }
            return ReviewTarget(targetId, targetName)
        }
    }
}
