package jp.cyrinix.code.model.opinion

import org.threeten.bp.LocalDate

/**
 * Carries the same device and version fields as NewOpinion, plus topic, matter and a LocalDate.
 */
data class Inquiry(
    val osVersion: String,
    val deviceInformation: DeviceInformation,
    val appVersion: String,
    val topic: String,
    val date: LocalDate,
    val matter: String,
    val message: String
)
