/*
 * Applies the block to a fresh HttpResponseBuilder, then returns build()'s result.
 */
package app.http

fun buildResponse(block: HttpResponseBuilder.() -> Unit) = HttpResponseBuilder().apply(block).build()
