package analytics

/**
 * Crash and error reporting; CrashReporterImpl is the implementation. The short names callers use
 * are joined to recordException.
 */
interface CrashReporter {
    fun recordException(e: Throwable)

    fun setUserId(userId: Long)

    fun record(e: Throwable) = recordException(e)

    fun report(e: Throwable) = recordException(e)

    fun handle(e: Throwable) = recordException(e)
}
