/*
 * Daily expense panel state: visibility, day, loading flag, calendar items and a scroll-to-top
 * request.
 */
package app.calendar2

import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.calendar.CalendarItem

data class CalendarV2DailyExpensesState(
  val show: Boolean = false,

  /**
   * 表示内容
   */
  val day:YMD? =null,
  val progress:Boolean = true,
  val items:List<CalendarItem> = emptyList(),
  val scrollToTop:Boolean=false
)
