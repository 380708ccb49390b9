/*
 * Writes the API call logs held by ApiCallLogSource as pretty-printed JSON files in an apiCall
 * directory under the app's files directory. sync clears that directory and then writes one file
 * per log, named by its list position. deleteAll can also be called on its own to empty the
 * directory.
 */
package app.data.local

import android.content.Context
import api.ApiCallLogSource
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ApiCallLogStore(
    private val context: Context
) : Syncable {
    private val gson = GsonBuilder().setPrettyPrinting().create()

    // Replaces the files in the log directory with one JSON file per current API call log
    override suspend fun sync() {
        withContext(Dispatchers.IO) {
            val logDir = ensureLogDirectory()
            // Clearing first removes files left behind by an earlier, longer log list.
            deleteAll()
            ApiCallLogSource.getApiCallLogs().forEachIndexed { index, apiCallLog ->
                val logFile = String.format("%s/%03d.json", logDir, index)
                val fos = java.io.FileOutputStream(logFile)
                val ps = java.io.PrintStream(fos)
                ps.println(gson.toJson(apiCallLog))
                ps.close()
            }
        }
    }

    suspend fun deleteAll() {
        val logDir = ensureLogDirectory()
        // listFiles returns null if the path is not a readable directory, and then nothing is
        // deleted.
        java.io.File(logDir).listFiles()?.forEach { file ->
            file.delete()
        }
    }

    private fun ensureLogDirectory(): String {
        val logDir = String.format("%s/apiCall", context.filesDir.absolutePath)
        // mkdirs returns false when the directory already exists; its result is ignored.
        java.io.File(logDir).mkdirs()
        return logDir
    }
}
