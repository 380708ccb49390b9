/*
 * Pairs an ApiResponse with the Throwable that caused its failure.
 */
package app.http

class FailedResponse(

    val response: ApiResponse,
    val cause: Throwable
)
