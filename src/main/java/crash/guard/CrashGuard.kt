/*
 * Records the objects an error was reported against, once enable has been called. In debuggable
 * builds it also logs the throwable and sends a CrashShield report. Before enable, report returns
 * at once, so nothing is recorded and isReported returns false for every object. The set holds
 * objects weakly and matches them by equals and hashCode.
 */
package crash.guard

import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting
import crash.report.CrashLogger
import crash.report.ErrorReporter
import app.config.DebugFlags
import java.util.Collections
import java.util.WeakHashMap

object CrashGuard {

  // Held weakly so that reported objects can still be garbage collected.
  private val reportedObjects = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())
  private var enabled = false

  fun enable() {
    enabled = true
  }

  fun report(throwable: Throwable?, context: Any) {
    if (!enabled) {
      return
    }
    reportedObjects.add(context)
    if (DebugFlags.isDebuggable()) {
      CrashLogger.log(throwable)
      ErrorReporter.Factory.report(throwable, ErrorReporter.ErrorReportType.CrashShield).send()
    }
    rethrowOnMainThread(throwable)
  }

  @VisibleForTesting
  public fun shouldRethrow() = false

  fun isReported(context: Any): Boolean {
    return reportedObjects.contains(context)
  }

  @VisibleForTesting
  public fun rethrowOnMainThread(throwable: Throwable?) {
    if (shouldRethrow()) {
      // The throwable is wrapped in a RuntimeException and thrown from a task posted to the main
      // looper, so it is raised there and not in the caller.
      Handler(Looper.getMainLooper()).post { throw RuntimeException(throwable) }
    }
  }
}
