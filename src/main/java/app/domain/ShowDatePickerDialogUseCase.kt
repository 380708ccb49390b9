/*
 * Declares a suspending load giving a DatePickerResult for an optional date.
 */
package app.domain

import jp.cyrinix.code.model.YMD

interface ShowDatePickerDialogUseCase {
    suspend fun loadByDate(forceLoad: Boolean, ymd: YMD?): DatePickerResult
}
