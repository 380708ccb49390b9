/*
 * Holds one result string as an immutable data class.
 */
package jp.cyrinix.code.model.barcode

data class DWDResult(val result: String)
