/*
 * Opinion message with OS version, app version and device details attached.
 */
package jp.cyrinix.code.model.opinion

data class NewOpinion(
    val osVersion: String,
    val deviceInformation: DeviceInformation,
    val appVersion: String,
    val message: String
)
