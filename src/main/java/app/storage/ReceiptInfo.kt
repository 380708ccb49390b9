/*
 * Holds three flags and converts them to and from protocol-buffer bytes with protobuf's coded
 * streams. parseFrom starts from the all-false default's builder and overwrites a flag each time
 * its tag appears, so a repeated field keeps its last value. writeTo writes only the true flags,
 * so an all-false message writes no bytes and reads back as the default. The instance cannot
 * change; to alter a flag, call toBuilder, then a setter, then build.
 */
package app.storage

import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import java.io.InputStream
import java.io.OutputStream

/**
 * The receipt-info message of the "protoReceiptInfo.pb" DataStore file: three bool fields,
 * long_receipt_guide_displayed = 1, current_mode_is_long_receipt = 2,
 * latest_mode_is_long_receipt = 3, in protocol-buffer wire format.
 */
class ReceiptInfo private constructor(
    val longReceiptGuideDisplayed: Boolean,
    val currentModeIsLongReceipt: Boolean,
    val latestModeIsLongReceipt: Boolean,
) {
    fun toBuilder(): Builder =
        Builder(longReceiptGuideDisplayed, currentModeIsLongReceipt, latestModeIsLongReceipt)

    /**
     * A false flag is left out because that is the protocol-buffer default; flush is needed
     * because CodedOutputStream buffers, and without it the bytes can stay unwritten.
     */
    fun writeTo(output: OutputStream) {
        val coded = CodedOutputStream.newInstance(output)
        if (longReceiptGuideDisplayed) coded.writeBool(1, true)
        if (currentModeIsLongReceipt) coded.writeBool(2, true)
        if (latestModeIsLongReceipt) coded.writeBool(3, true)
        coded.flush()
    }

    /**
     * The internal constructor means code outside this module gets a builder only through
     * toBuilder.
     */
    class Builder internal constructor(
        private var longReceiptGuideDisplayed: Boolean,
        private var currentModeIsLongReceipt: Boolean,
        private var latestModeIsLongReceipt: Boolean,
    ) {
        fun setLongReceiptGuideDisplayed(value: Boolean) = apply { longReceiptGuideDisplayed = value }
        fun setCurrentModeIsLongReceipt(value: Boolean) = apply { currentModeIsLongReceipt = value }
        fun setLatestModeIsLongReceipt(value: Boolean) = apply { latestModeIsLongReceipt = value }
        fun build() = ReceiptInfo(longReceiptGuideDisplayed, currentModeIsLongReceipt, latestModeIsLongReceipt)
    }

    companion object {
        private val DEFAULT = ReceiptInfo(false, false, false)

        fun getDefaultInstance(): ReceiptInfo = DEFAULT

        /**
         * Reads the message, skipping fields it does not know.
         */
        fun parseFrom(input: InputStream): ReceiptInfo {
            val coded = CodedInputStream.newInstance(input)
            // Because it starts from the default, a field missing from the bytes stays false.
            val builder = DEFAULT.toBuilder()
            while (true) {
                // A tag is the field number shifted left three bits with the wire type in the low
                // bits, so field 1 as a varint is 8. readTag returns 0 at the end of the input.
                // Any other tag is skipped by its wire type.
                when (val tag = coded.readTag()) {
                    0 -> break
                    (1 shl 3) -> builder.setLongReceiptGuideDisplayed(coded.readBool())
                    (2 shl 3) -> builder.setCurrentModeIsLongReceipt(coded.readBool())
                    (3 shl 3) -> builder.setLatestModeIsLongReceipt(coded.readBool())
                    else -> coded.skipField(tag)
                }
            }
            return builder.build()
        }
    }
}
