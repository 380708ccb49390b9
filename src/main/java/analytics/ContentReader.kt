package analytics

import android.net.Uri

/**
 * Reads the bytes behind a content or file URI; UriContentReader is the implementation.
 */
interface ContentReader {
    suspend fun readString(string: String): ByteArray

    suspend fun readUri(uri: Uri): ByteArray

    suspend fun readBytes(uri: Uri): ByteArray = readUri(uri)
}
