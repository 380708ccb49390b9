package app.domain

import jp.cyrinix.code.model.YMD

/**
 * Day to preselect in the picker, and its latest allowed date.
 */
internal data class ZalsaNorV2ShowDatePickerDialogUseCaseResult(
    val selectedDay: YMD,
    val maxDate: Long,
)
