/*
 * Rows of calendar cells, with lookup, an expense total and a search by day.
 */
package app.calendar2

import jp.cyrinix.code.model.YMD

data class CalendarRowList(val rows:List<CalendarRow>){
  /**
   * Out-of-range indexes give null rather than throwing.
   */
  fun getCell(row:Int,cell:Int)= if (row < rows.size && row>=0 && cell < rows[row].cells.size &&cell >=0) {
    rows[row].cells[cell]
  } else{
    null
  }

  val totalExpense:Int get() = rows.sumOf { row->
    row.cells.sumOf { it?.expense ?: 0 }
  }

  /**
   * Returns -1 when no cell has the day.
   */
  fun findRowIndex(day: YMD): Int {
    return rows.indexOfFirst { row-> row.cells.any {
      it?.day == day
    } }
  }


}
