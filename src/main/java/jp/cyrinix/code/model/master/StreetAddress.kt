/*
 * Holds an address split into zipCode, pref and cityAndStreet strings.
 */
package jp.cyrinix.code.model.master

data class StreetAddress(
    val zipCode: String,
    val pref: String,
    val cityAndStreet: String
)
