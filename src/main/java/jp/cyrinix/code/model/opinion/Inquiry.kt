package jp.cyrinix.code.model.opinion

import org.threeten.bp.LocalDate as CalendarDate

/**
 * Carries the same device and version fields as NewOpinion, plus topic, matter and a CalendarDate.
 */
data class Inquiry(
    val osVersion: String,
    val deviceInformation: DeviceInformation,
    val appVersion: String,
    val topic: String,
    val date: CalendarDate,
    val matter: String,
    val message: String
)
