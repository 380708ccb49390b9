/*
 * Thrown when a WAON number fails the format check and carries the rejected number.
 */
package usecase.waonnumber

data class WaonNumberEditV2ValidationException(val number: String) : Exception()
