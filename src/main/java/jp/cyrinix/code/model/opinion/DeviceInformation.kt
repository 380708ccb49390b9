/*
 * Device brand, manufacturer and model, embedded by NewOpinion and Inquiry.
 */
package jp.cyrinix.code.model.opinion

data class DeviceInformation(
    val brand: String,
    val manufacturer: String,
    val model: String
)
