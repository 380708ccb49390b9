package app.apollo

/**
 * Turns an error of a GraphQL call into the exception the app shows for it.
 */
interface ErrorMapperInterface {
    fun mapError(e: Throwable): Throwable
}
