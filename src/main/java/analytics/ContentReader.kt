package analytics

import android.net.Uri

/**
 * Reads the bytes behind a content or file URI.
 */
interface ContentReader {
    fun readBytes(uri: Uri): ByteArray
}
