/*
 * Reads all the content behind a URI string or Uri into memory through the ContentResolver on the
 * IO dispatcher. It throws ReceiptException when nothing could be read.
 */
package analytics

import android.content.Context
import android.net.Uri
import app.data.local.ReceiptException
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UriContentReader(val context: Context) : ContentReader {
    override suspend fun readString(string: String): ByteArray {
        val uri = Uri.parse(string)
        return readUri(uri)
    }

    override suspend fun readUri(uri: Uri): ByteArray {
        var bytes: ByteArray? = null
        withContext(Dispatchers.IO) {
            try {
                val stream = context.contentResolver.openInputStream(uri)
                bytes = stream?.use { it.readBytes() }
            } catch (e: IOException) {
                // 読み込みに失敗した場合は bytes が null のまま
            }
        }
        // A null stream from openInputStream and an IOException both leave bytes null and end
        // here. Any other exception propagates to the caller.
        return bytes ?: throw ReceiptException()
    }

}
