/*
 * Encodes a string into its content type's charset once, at construction, and serves those same
 * bytes and their count as the body.
 */
package app.http.content

import charsets.ByteEncoder
import http.ContentType
import http.ContentTypes
import http.HttpStatusCode

class TextContent(
    val text: String,
    override val contentType: ContentType,
    val status: HttpStatusCode? = null) : OutgoingContent.ByteArrayContent() {

    // Falls back to UTF-8 when the content type names no charset
    private val bytes: ByteArray = (ContentTypes.charset(contentType) ?: Charsets.UTF_8).let { charset ->
        if (charset == Charsets.UTF_8) {
            // UTF-8 skips the charset encoder and uses Kotlin's own string encoding.
            text.encodeToByteArray()
        } else {
            val encoder = charset.newEncoder()
            ByteEncoder.encode(encoder, text, 0, text.length)
        }
    }

    /**
     * Counts encoded bytes rather than characters, so "é" in UTF-8 gives 2.
     */
    override val contentLength: Long
        get() = bytes.size.toLong()

    override fun bytes(): ByteArray = bytes

    /**
     * Shows at most the first 30 characters of the text.
     */
    override fun toString(): String {
        return "TextContent[$contentType] \"${text.take(30)}\""
    }
}
