/*
 * Keeps a list of calendar months, newest at index 0, and turns the selected month into an expense
 * source in state. onViewCreated seeds the list, then follows the start-day preference. Each new
 * selection or start day reruns updateSelectionState, and older months are appended through
 * prependPreviousMonth, each announced as an AddPage effect.
 */
package app.calendar2

import analytics.CurrentTimeGetter
import app.android.update
import app.calendar3.ExpenseSourceFactory
import app.mvi.EffectSource
import app.preference.PreferenceStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.cyrinix.code.model.expense.YM
import kotlinx.coroutines.launch
import java.util.Calendar
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData

class CalendarViewModel(private val currentTimeGetter: CurrentTimeGetter, private val updateRangeUseCase: ExpenseSourceFactory, private val pref: PreferenceStore):ViewModel(), EffectSource<CalendarV2State, CalendarV2DailyExpensesAction>{
  private val stateLiveData = MutableLiveData(CalendarV2State())
  override fun getState(): LiveData<CalendarV2State> = stateLiveData
  private val events=OneShotLiveData<CalendarV2DailyExpensesAction>()
  override fun getEffects(): EventSource<CalendarV2DailyExpensesAction> =events
  private val months=mutableListOf<YM>()
  /**
   * Oldest month added so far; prependPreviousMonth extends the list only from this month.
   */
  private var currentYearMonth:YM?=null
  private var selectedIndex=-1
  /**
   * Holds the start-day preference value; it stays -1, blocking state updates, until the
   * preference flow first emits.
   */
  private var rangeMonths=-1
  fun showLoading(){
    stateLiveData.update { copy(pageMoveEnabled = true) }
  }
  fun hideLoading(){
    stateLiveData.update { copy(pageMoveEnabled = false) }
  }
  fun selectIndex(position : Int) {
    selectedIndex=position
    updateSelectionState()
  }

  /**
   * Adds the month before currentYm to the end of months, only when currentYm is the oldest month
   * held, so repeated calls for one month publish once.
   */
  fun prependPreviousMonth(currentYm: YM){
    if (currentYearMonth==currentYm){
      val newMonth = currentYm.previousMonth()
      months.add(newMonth)
      events.publish(CalendarV2DailyExpensesAction.AddPage(newMonth))
      // 最後にcurrentYearMonthを更新。同じ月で2回イベントを発行することを防ぐ。
      currentYearMonth=newMonth
    }
  }

  fun onViewCreated(items:List<YM>?)= viewModelScope.launch{


    val calendar = Calendar.getInstance().apply {
      timeInMillis=currentTimeGetter.get()
    }
    val year = calendar.get(Calendar.YEAR)
    val month = calendar.get(Calendar.MONTH)+1
    val day=calendar.get(Calendar.DAY_OF_MONTH)
    val maxDay=calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    // Example: with start day 25 on the 10th this gives last month; start day 31 in a 30-day month
    // is capped at 30, so the 30th stays in this month.
    fun resolveMonth(rangeMonths:Int):YM{
      // 今日が範囲開始日に満たないときは、ひとつ前の月を返す
      return if (day< minOf(maxDay,rangeMonths)){
        YM(year,month).previousMonth()
      }else{
        YM(year, month)
      }
    }

    if (items==null){
      val newMonth = resolveMonth(pref.getStartDay())
      months.add(newMonth)
      events.publish(CalendarV2DailyExpensesAction.AddPage(newMonth))
      currentYearMonth=newMonth
    }else{
      // Restored months are added without publishing AddPage; currentYearMonth ends at the last
      // item.
      items.forEach { ym->
        months.add(ym)
        currentYearMonth=ym
      }

    }
    // Suspends for the life of the scope; a start day that resolves to a month later than
    // months[0] inserts that month at index 0.
    pref.getStartDayFlow().collect {
      // 先頭に月を追加したときはselectedIndexをずらして同じ月を指すようにする
      val firstYm = months.first()
      val firstIndex=resolveMonth(it)
      if (firstYm<firstIndex){
        months.add(0,firstIndex)
        events.publish(CalendarV2DailyExpensesAction.AddPageWithIndex(0,firstIndex))
        selectedIndex+=1
      }
      rangeMonths=it
      updateSelectionState()
    }
  }

  private fun updateSelectionState(){
    // Runs only once a page is selected and a start day has been received.
    if (selectedIndex<months.size && selectedIndex >=0 && rangeMonths >=1){
      val range = months[selectedIndex]
      val source = updateRangeUseCase.createSource(range, rangeMonths)
      stateLiveData.update {
        copy(
          range=source,
          isNextMonthButtonVisible = selectedIndex >=1 // 0ならば最大月を表しているので、次月へ進むボタンは表示しない
        )
      }
    }
  }
}
