package api

import data.remote.CodeApiCall

/**
 * The API calls LoggingInterceptor recorded in debug mode, oldest first, kept in memory.
 */
object ApiCallLogSource {
    private val calls = mutableListOf<CodeApiCall>()

    @Synchronized
    fun record(call: CodeApiCall) {
        calls.add(call)
    }

    @Synchronized
    fun getApiCallLogs(): List<CodeApiCall> = calls.toList()
}
