package api

/**
 * An API error that carries a message from the server to show as it is.
 */
class MessageError(val errorMessage: String) : Exception(errorMessage)
