/*
 * Builds unique JPEG file paths in the app's internal files directory, then reads, writes and
 * deletes files at those paths, and deletes groups of files by name prefix. getUsername,
 * getPassword and getAccessToken each return a fresh path with the prefix purchase_, review_ or
 * receipt_. saveToken writes bytes to such a path, and loadToken and removeToken read or delete
 * the file at it. hasCredentials, clearCredentials and refreshToken remove every matching
 * purchase_, review_ or receipt_ .jpg file. All file work runs on Dispatchers.IO.
 */
package app.data.local

import analytics.UuidGenerator
import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageFileLocalDataStoreImpl(
    private val context: Context,
    private val uuidGenerator: UuidGenerator,
) : CredentialStore{
    /**
     * A new id is generated on every call, so two calls never return the same path; callers must
     * keep the returned path to read or delete that file later.
     */
    override fun getUsername(): String {
        return "${context.filesDir.absolutePath}/purchase_${uuidGenerator.generate()}.jpg"
    }

    override fun getPassword(): String {
        return "${context.filesDir.absolutePath}/review_${uuidGenerator.generate()}.jpg"
    }

    override fun getAccessToken(): String {
        return "${context.filesDir.absolutePath}/receipt_${uuidGenerator.generate()}.jpg"
    }

    /**
     * Reads the whole file into memory; if no file exists at the path, FileInputStream throws
     * instead of returning null.
     */
    override suspend fun loadToken(key: String): ByteArray? = withContext(Dispatchers.IO) {
        val fileInputStream = FileInputStream(key)
        val bytes = fileInputStream.readBytes()
        fileInputStream.close()
        bytes
    }


    override suspend fun removeToken(key: String) {
        withContext(Dispatchers.IO) {
            File(key).delete()
        }
    }

    override suspend fun refreshToken() {
        withContext(Dispatchers.IO) {
            // listFiles returns null when the directory cannot be listed, and then nothing is
            // deleted.
            context.filesDir?.listFiles()?.forEach {
                // Both the prefix and the suffix must match: receipt_a.jpg is deleted, but
                // receipt_a.png and a_receipt_.jpg are kept.
                if (it.name.startsWith("receipt_")  && it.name.endsWith(".jpg"))
                    it.delete()
            }
        }
    }

    override suspend fun hasCredentials() {
        withContext(Dispatchers.IO) {
            context.filesDir?.listFiles()?.forEach {
                if (it.name.startsWith("purchase_")  && it.name.endsWith(".jpg"))
                    it.delete()
            }
        }
    }

    override suspend fun clearCredentials() {
        withContext(Dispatchers.IO) {
            context.filesDir?.listFiles()?.forEach {
                if (it.name.startsWith("review_")  && it.name.endsWith(".jpg"))
                    it.delete()
            }
        }
    }

    override suspend fun saveToken(path: String, bytes: ByteArray) {
        // Set when writing fails on the IO dispatcher; reported after switching back
        var failed = false
        withContext(Dispatchers.IO) {
            try {
                val fileOutputStream = FileOutputStream(path)
                // use closes the stream even when write throws.
                fileOutputStream.use { it.write(bytes) }
            } catch (e: IOException) {
                failed = true
            }
        }
        // Only IOException becomes SaveImageFailedException; other exceptions propagate unchanged.
        if (failed) {
            throw SaveImageFailedException()
        }
    }



}
