/*
 * Reads and writes the Startup protobuf message for DataStore, using its default instance until
 * something is stored.
 */
package app.storage

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

object StartupSerializer : Serializer<Startup> {
    override val defaultValue: Startup = Startup.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): Startup =
        try {
            Startup.parseFrom(input)
        } catch (e: InvalidProtocolBufferException) {
            // Wrapping parse errors as CorruptionException routes them to the store's corruption
            // handler instead of failing reads.
            throw CorruptionException("Cannot read startup data.", e)
        }

    override suspend fun writeTo(startup: Startup, output: OutputStream) = startup.writeTo(output)
}
