/*
 * Writes log lines to Logcat and, per level, appends them to dated files under logDir. Every
 * public call first checks enabled, which is fixed to false, so as shown nothing is logged and
 * initialize leaves logDir empty. Each file write opens the file in append mode, prints one
 * time-stamped line and closes it. Write errors are only printed as stack traces and are never
 * thrown to the caller.
 */
package app.util2

import android.content.Context
import android.os.Environment
import android.util.Log
import java.io.BufferedWriter
import java.io.FileWriter
import java.io.PrintWriter
import java.text.SimpleDateFormat
import java.util.Locale

// ログ関係
class LogUtil {
    companion object {
        private val enabled : Boolean = false

        private val infoToFile : Boolean = false
        fun isInfoToFile() = infoToFile

        private val debugToFile : Boolean = false
        fun isDebugToFile() = debugToFile

        private val traceToFile : Boolean = false
        fun isTraceToFile() = traceToFile

        /**
         * Copies traceToFile when it is initialized, so warnings and throwables reach a file
         * exactly when trace output does.
         */
        private val warnToFile : Boolean = traceToFile
        fun isWarnToFile() = warnToFile

        /**
         * Set by initialize to the app's external Documents directory. While it is empty, log
         * paths start at the file system root.
         */
        var logDir: String = ""

        fun getLogFilePath(prefix: String): String {
            // 今の日時から
            val dtf = SimpleDateFormat("yyyyMMdd", Locale.JAPANESE)
            val dateString = dtf.format(System.currentTimeMillis())
            // A non-empty prefix gets an underscore, so prefix "b" gives logDir +
            // "/b_yyyyMMdd.log" with today's date, and an empty prefix gives logDir +
            // "/yyyyMMdd.log".
            val prefix2 = if (prefix !="") prefix + "_" else prefix

            return logDir + "/" + prefix2 + dateString + ".log"
        }

        fun logInfoToFile(tag: String, text: String) {
            if (enabled) {
                Log.i(tag, text)
                // Info lines carry the date as well as the time and go to the "b" file, while all
                // other levels share the unprefixed file.
                writeToFile("yyyyMMdd HH:mm:ss ", "b", isInfoToFile(), text)
            }
        }

        fun logDebug(tag: String, text: String) {
            if (enabled) {
                Log.d(tag, text)
                writeToFile("HH:mm:ss ", "", isDebugToFile(), text)
            }
        }

        fun logTrace(tag: String, text: String) {
            if (enabled) {
                Log.i(tag, text)
                writeToFile("HH:mm:ss ", "", isTraceToFile(), text)
            }
        }

        fun initialize(context: Context) {
            if (enabled) {
                Log.d("LogUtil", "LogUtil.initialize")
                val external = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
                if (external != null) {
                    logDir = external.absolutePath
                    Log.d("LogUtil", "path: [" + logDir + "]")
                } else {
                    Log.d("LogUtil", "external == null")
                }
            }
        }

        private fun writeToFile(formatDate: String, category: String, isWriteFile: Boolean, message: String) {
            // Checked before any date formatting or file access, so a level whose file flag is off
            // does no disk work.
            if (!isWriteFile) return
            try {
                // 今の時刻を行頭に付ける
                val dtf = SimpleDateFormat(formatDate, Locale.JAPANESE)
                val dateString = dtf.format(System.currentTimeMillis())

                val writer = PrintWriter(BufferedWriter(FileWriter(getLogFilePath(category), true)))
                writer.println(dateString + message)
                writer.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun logThrowable(throwable: Throwable) {
            if (enabled) {
                throwable.printStackTrace()
                // The full stack trace text is written as one entry, so it spans several lines
                // after a single time stamp.
                writeToFile("HH:mm:ss ", "", isWarnToFile(), Log.getStackTraceString(throwable))
            }
        }

        fun logWarn(tag: String, text: String) {
            if (enabled) {
                Log.w(tag, text)
                writeToFile("HH:mm:ss ", "", isWarnToFile(), text)
            }
        }

        fun logWarnThrowable(tag: String, throwable: Throwable) {
            if (enabled) {
                Log.w(tag, throwable)
                writeToFile("HH:mm:ss ", "", isWarnToFile(), Log.getStackTraceString(throwable))
            }
        }
    }
}
