package jp.cyrinix.code.api

/**
 * A request the server refused as invalid (HTTP 422), with the server's message.
 */
class ApiValidationException(
    override val message: String,
) : Exception(message)
