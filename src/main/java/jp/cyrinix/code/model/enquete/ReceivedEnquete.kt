/*
 * Holds received survey data and missing profile data, either of which may be null.
 */
package jp.cyrinix.code.model.enquete

data class ReceivedEnquete(
    val enqueteData: jp.cyrinix.code.model.Enquete.EnqueteData?,
    var missingProfileData: jp.cyrinix.code.model.Enquete.MissingProfileData?
)
