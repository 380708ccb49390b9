package app.action2

import app.action.Action
import jp.cyrinix.code.model.YMD

/**
 * カメラを起動する
 */
data class CameraBelmeNexCaptureAction(
    val shouldUseCameraX: Boolean,
    val isRetryFromConfirmation: Boolean,
    val initialDay: YMD?,
    val showDescriptionAnimation: Boolean
) : Action()
