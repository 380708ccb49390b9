/*
 * Encodes and decodes one int as protocol-buffer bytes using the hand-written varint helpers
 * below. writeTo collects the tag and the varint in a buffer and writes them in one call.
 * parseFrom reads tags until the stream ends, keeps field 1 and skips other fields by their wire
 * type.
 */
package app.storage

import java.io.ByteArrayOutputStream
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

/**
 * The startup message of the old "startup.pb" DataStore file: one int32 field, startup_data = 1,
 * in protocol-buffer wire format.
 */
class Startup private constructor(val startupData: Int) {

    fun writeTo(output: OutputStream) {
        // Zero writes nothing, so the default reads back from empty input.
        if (startupData == 0) return
        val bytes = ByteArrayOutputStream()
        // TAG_STARTUP_DATA is 8, which is below 128, so it fits in one byte with no varint
        // encoding.
        bytes.write(TAG_STARTUP_DATA)
        // A negative Int widens to a negative Long and takes ten varint bytes.
        writeVarint(bytes, startupData.toLong())
        output.write(bytes.toByteArray())
    }

    companion object {
        private const val TAG_STARTUP_DATA = (1 shl 3) or 0
        private val DEFAULT = Startup(0)

        fun getDefaultInstance(): Startup = DEFAULT

        /**
         * Reads the message, skipping fields it does not know.
         */
        fun parseFrom(input: InputStream): Startup {
            var startupData = 0
            while (true) {
                // Running out of input before a tag is the normal end of the message.
                val tag = readVarintOrEnd(input) ?: break
                // Wire types 0, 1, 2 and 5 are skipped by their lengths. Groups and unknown types
                // throw.
                when {
                    // toInt keeps the low 32 bits, which undoes the sign extension that
                    // writeVarint applied.
                    tag == TAG_STARTUP_DATA.toLong() -> startupData = readVarint(input).toInt()
                    (tag and 7L) == 0L -> readVarint(input)
                    (tag and 7L) == 1L -> skip(input, 8)
                    (tag and 7L) == 2L -> skip(input, readVarint(input))
                    (tag and 7L) == 5L -> skip(input, 4)
                    else -> throw InvalidProtocolBufferException("Unsupported wire type in startup message")
                }
            }
            return Startup(startupData)
        }

        private fun writeVarint(output: OutputStream, value: Long) {
            var v = value
            // Writes seven bits per byte, lowest group first, and sets the high bit while more
            // bytes follow. For example, 300 writes 0xAC and then 0x02.
            while (v and 0x7FL.inv() != 0L) {
                output.write(((v and 0x7F) or 0x80).toInt())
                v = v ushr 7
            }
            output.write(v.toInt())
        }

        private fun readVarintOrEnd(input: InputStream): Long? {
            val first = input.read()
            if (first < 0) return null
            return readVarintFrom(first, input)
        }

        private fun readVarint(input: InputStream): Long {
            val first = input.read()
            if (first < 0) throw InvalidProtocolBufferException("Truncated startup message")
            return readVarintFrom(first, input)
        }

        private fun readVarintFrom(first: Int, input: InputStream): Long {
            var result = (first and 0x7F).toLong()
            var b = first
            var shift = 7
            while (b and 0x80 != 0) {
                b = input.read()
                // The shift limit rejects any varint longer than ten bytes. End of input in the
                // middle of a varint also throws.
                if (b < 0 || shift > 63) throw InvalidProtocolBufferException("Malformed varint in startup message")
                result = result or ((b and 0x7F).toLong() shl shift)
                shift += 7
            }
            return result
        }

        private fun skip(input: InputStream, count: Long) {
            var left = count
            while (left > 0) {
                // skip can move past fewer bytes than asked, so the loop repeats. A return of zero
                // or less counts as truncated input.
                val skipped = input.skip(left)
                if (skipped <= 0) throw InvalidProtocolBufferException("Truncated startup message")
                left -= skipped
            }
        }
    }
}
