/*
 * Thrown when a WAON number passes the format check but falls in the reserved range.
 */
package usecase.waonnumber

data class WaonNumberEditV2JmbWaonNumberException(val number: String) : Exception()
