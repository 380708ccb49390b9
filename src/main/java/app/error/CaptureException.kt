package app.error

/** A still capture that could not be turned into a stored image. */
class CaptureException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
