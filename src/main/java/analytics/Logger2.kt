/*
 * Writes debug logs only when AppConfig.loggingEnabled is set, prefixing each message or exception
 * with the class and method found by walking the current thread's stack. debug formats its message
 * with String.format and logs any throwable from formatting or logging instead. logException
 * writes the exception and then one error line per stack frame.
 */
package analytics

import android.util.Log
import app.config.AppConfig

class Logger2 {
    companion object {
        @JvmStatic
        fun debug(message: String, vararg args: Any?) {
            if (!AppConfig.loggingEnabled) {
                return
            }
            try {
                Log.d("CODE", instance.formatCaller(instance.findCallerElement()) + String.format(message, *args))
            } catch (t: Throwable) {
                logException(t)
            }
        }

        @JvmStatic
        fun logException(exception: Throwable) {
            if (!AppConfig.loggingEnabled) {
                return
            }
            Log.e("CODE", instance.formatCaller(instance.findCallerElement()) + exception)
            for (line in exception.stackTrace) {
                Log.e("CODE", line.toString())
            }
        }

        @JvmField
        val instance = Logger2()
    }

    /**
     * 呼び出し位置検出
     */
    fun findCallerElement(): StackTraceElement? {
        val stackTrace = Thread.currentThread().stackTrace
        var found = false
        for(line in stackTrace) {
            // Returns the first frame that follows a frame whose class name contains "DebugUtil".
            // When no frame matches, the result is null and the prefix shows placeholders.
            if(line.className.contains("DebugUtil")) {
                found = true
                continue
            }
            if(found) {
                return line
            }
        }
        return null
    }

    /**
     * 呼び出し位置フォーマッタ
     */
    fun formatCaller(element: StackTraceElement?): String {
        val className = element?.className ?: "[Class:?]"
        val methodName = element?.methodName ?: "[Method:?]"
        return "${className}#${methodName}: "
    }
}
