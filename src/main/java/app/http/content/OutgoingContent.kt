/*
 * Represents an outgoing body as one of four kinds: a whole byte array, a channel the consumer
 * reads, a suspending writer into a channel, or no body. Content type, length and headers default
 * to null, null and empty until a subclass overrides them.
 */
package app.http.content

import http.ContentType
import http.Headers
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel

sealed class OutgoingContent {

    open val contentType: ContentType?
        get() = null

    open val contentLength: Long?
        get() = null

    open val headers: Headers
        get() = Headers.Empty

    abstract class ByteArrayContent : OutgoingContent() {
        abstract fun bytes(): ByteArray
    }

    abstract class ReadChannelContent : OutgoingContent() {
        abstract fun channel(): ByteReadChannel
    }

    abstract class WriteChannelContent : OutgoingContent() {
        abstract suspend fun writeTo(channel: ByteWriteChannel)
    }

    abstract class NoContent : OutgoingContent()
}
