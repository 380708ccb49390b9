/*
 * Holds the household screen's state, events and a boolean flag. The selected tab is kept in a
 * LiveData state, one-shot events go out through OneShotLiveData, and the flag is exposed
 * read-only. onCreate stores the tab and then collects the on-create use case's flow through
 * OnCreateCollector, which writes each item's visibility into the flag. Tab switches are sent to
 * analytics before the state update. The intro-popup check publishes an event or does nothing,
 * depending on the use case's result.
 */
package household.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.android.update
import app.household.usecase.CalendarIntroPopupUseCase
import app.household.usecase.HouseholdOnCreateUseCase
import app.household.usecase.PopupResult
import app.mvi.EffectSource
import app.preference.PreferenceStore
import analytics.Analytics
import kotlinx.coroutines.launch
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData

class HouseholdViewModel(
    private val onCreateUseCase: HouseholdOnCreateUseCase,
    private val showCalendarV2IntroductionPopupIfNeededUseCase: CalendarIntroPopupUseCase,
    private val pref: PreferenceStore,
    private val fa: Analytics,
) : ViewModel(), EffectSource<HouseholdState, HouseholdEvent>
{
    /**
     * This is internal so OnCreateCollector can write it, while other callers read it through
     * flag.
     */
    internal val mutableFlag: MutableLiveData<Boolean> = MutableLiveData(false)
    val flag: LiveData<Boolean> = mutableFlag

    private val stateLiveData: MutableLiveData<HouseholdState> =
        MutableLiveData(HouseholdState())
    private val eventChannel: OneShotLiveData<HouseholdEvent> = OneShotLiveData()

    override fun getEffects(): EventSource<HouseholdEvent> = eventChannel

    override fun getState(): LiveData<HouseholdState> = stateLiveData

    fun markIntroductionShown()
    {
        pref.setCalendarV2IntroductionShown(true)
    }

    /** Flips the shared-household mode that the toolbar icon shows. */
    fun toggleCommonMode()
    {
        // A null value counts as false, so the first toggle sets the flag to true.
        mutableFlag.value = !(flag.value ?: false)
    }

    fun requestCallMyPage()
    {
        eventChannel.publish(HouseholdEvent.CallMyPage)
    }

    fun onCreate(tabIndex: Int) = viewModelScope.launch {
        stateLiveData.update { this.copy(selectedTabIndex = tabIndex) }
        // collect suspends until the flow completes, so this coroutine stays alive within
        // viewModelScope while items arrive.
        onCreateUseCase.execute().collect(OnCreateCollector(this@HouseholdViewModel))
    }

    fun selectTab(selectedTabIndex: Int)
    {
        // Tab 0 is the calendar, any other tab the graph
        if (selectedTabIndex == 0)
        {
            fa.track("switchKakeibo", "toCalendar")
        }
        else
        {
            fa.track("switchKakeibo", "toGraph")
        }
        stateLiveData.update { this.copy(selectedTabIndex = selectedTabIndex) }
    }

    fun showCalendarV2IntroductionPopupIfNeeded() = viewModelScope.launch {
        // Only AlreadyShown publishes the popup event, and Completed does nothing.
        when (showCalendarV2IntroductionPopupIfNeededUseCase.execute())
        {
            PopupResult.Completed ->
            {
            }
            PopupResult.AlreadyShown ->
            {
                eventChannel.publish(HouseholdEvent.ShowCalendarV2IntroductionPopup)
            }
        }
    }
}
