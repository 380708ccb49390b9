package app.belmenex

import jp.cyrinix.code.model.YMD

/**
 * Carries the fields of CameraBelmeNexCaptureAction as one event; initialDay may be null.
 */
data class BelmeNexCaptureInfo(
    val shouldUseCameraX: Boolean,
    val isRetryFromConfirmation: Boolean,
    val initialDay: YMD?,
    val showDescriptionAnimation: Boolean
)
