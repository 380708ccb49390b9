/*
 * Tests for and deletes named files in the datastore folder of the app's internal files directory.
 * The Android implementation rebuilds that path on each call and returns quietly when the folder
 * is absent.
 */
package app.storage

import android.content.Context
import java.io.File

/**
 * Checks for and deletes files of the DataStore folder; calling it checks that a file exists.
 */
interface ProtoFileRemover {
    fun exists(fileName: String): Boolean

    fun remove(fileName: String)

    operator fun invoke(fileName: String): Boolean = exists(fileName)
}

class AppDataStoreFiles(val context: Context) : ProtoFileRemover {
    override fun exists(fileName: String): Boolean {
        val directory = File(context.filesDir, "datastore")
        if (!directory.exists() || !directory.isDirectory) {
            return false
        }
        val file = File(directory, fileName)
        return file.exists() && file.isFile
    }

    override fun remove(fileName: String) {
        val directory = File(context.filesDir, "datastore")
        if (!directory.exists() || !directory.isDirectory) {
            return
        }

        val file = File(directory, fileName)
        // A directory with the given name counts as absent and is never deleted.
        if (file.exists() && file.isFile) {
            file.delete()
        }
    }
}
