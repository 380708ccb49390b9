/*
 * Wraps an error text. Any non-null instance in ApiErrorState makes hasError true.
 */
package app.viewmodel.error

data class ApiErrorMessage(val message: String)
