/*
 * Data for one calendar day cell, with its expense and today flag.
 */
package app.calendar2

import jp.cyrinix.code.model.YMD

data class CalendarCell(
  val day: YMD,
  val incomeString: String?,
  val expense: Int?,
  val expenseString: String?,
  val today:Boolean
)
