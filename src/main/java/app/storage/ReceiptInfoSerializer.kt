/*
 * Gives DataStore protobuf reading and writing for ReceiptInfo, with the empty default message
 * used when nothing is stored yet.
 */
package app.storage

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

object ReceiptInfoSerializer : Serializer<ReceiptInfo> {
    override val defaultValue: ReceiptInfo = ReceiptInfo.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): ReceiptInfo = try {
        ReceiptInfo.parseFrom(input)
    } catch (e: InvalidProtocolBufferException) {
        throw CorruptionException("Cannot read proto.", e)
    }

    override suspend fun writeTo(receiptInfo: ReceiptInfo, output: OutputStream) = receiptInfo.writeTo(output)
}
