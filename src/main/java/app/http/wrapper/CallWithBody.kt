package app.http.wrapper

import app.http.call.HttpCall
import io.ktor.utils.io.ByteReadChannel

/**
 * Returns a wrapper on [this] call whose response delivers [content].
 */
infix fun HttpCall.withBody(content: ByteReadChannel): HttpCall = ReplacedCall(client, content, this)
