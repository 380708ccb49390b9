package app.domain

import jp.cyrinix.code.model.YMD

/**
 * The day the purchase date picker opens on, and the latest day it allows (epoch millis).
 */
data class DatePickerResult(val selectedDay: YMD, val maxDate: Long)
