package api

/**
 * An error the server reports inside a completed response body (for example an enquete answer it
 * rejects); the message is the server's.
 */
class ApiException(message: String?) : Exception(message)
