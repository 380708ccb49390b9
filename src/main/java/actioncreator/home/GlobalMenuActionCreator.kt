/*
 * Maps global menu taps to dispatched actions, logging analytics for the kazashi and review
 * shortcuts before dispatching. calendarButtonClicked and registrationButtonClicked launch in
 * viewModelScope to read a repository first. The remaining handlers dispatch straight away on the
 * caller's thread.
 */
package actioncreator.home

import analytics.ActionDispatcher
import analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.action3.GlobalMenuZenriVikAction
import app.action3.GotoKazashiAction
import app.action3.GotoReviewAction
import app.action3.HomeDialogDismissAction
import app.action3.HomeRefreshAction
import app.action3.RegistrationPendingAction
import app.action3.RegistrationSubmittedAction
import app.action3.ScreenActionEvent
import app.action3.ToggleEvent
import app.repository.ProfileRepository2
import app.repository.VerificationRepository
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

class GlobalMenuActionCreator(
    private val dispatcher: ActionDispatcher,
    private val profileRepository: ProfileRepository2,
    private val velsaNixRepository: VerificationRepository,
    private val fa: Analytics,
) : ViewModel() {

    fun onKazashiClicked() {
        fa.trackLabel(
            eventName = "gotoKazashi",
            value = "viaGlobalMenu",
        )
        dispatcher.dispatch(GotoKazashiAction)
    }

    fun calendarButtonClicked() = viewModelScope.launch {
        // The fetched token picks the action. "aborted" and "required" both dispatch
        // GlobalMenuZenriVikAction and differ only in the flag (true versus false). "unnecessary"
        // and "done" share ScreenActionEvent, and any other value dispatches nothing.
        when (velsaNixRepository.fetchToken()) {
            "aborted" -> dispatcher.dispatch(GlobalMenuZenriVikAction(true))
            "progress" -> dispatcher.dispatch(HomeRefreshAction.INSTANCE)
            "unnecessary" -> dispatcher.dispatch(ScreenActionEvent)
            "required" -> dispatcher.dispatch(GlobalMenuZenriVikAction(false))
            "done" -> dispatcher.dispatch(ScreenActionEvent)
        }
    }

    fun dismiss() {
        // Dismissal only dispatches ToggleEvent, with no analytics call, unlike the kazashi and
        // review handlers.
        dispatcher.dispatch(ToggleEvent)
    }

    fun onReviewClicked() {
        fa.trackLabel(
            eventName = "gotoReview",
            value = "viaGlobalMenu",
        )
        dispatcher.dispatch(GotoReviewAction)
    }

    fun registrationButtonClicked(hasRegistered: Boolean) = viewModelScope.launch {
        // When not registered, the stored profile is read once: a basic profile dispatches
        // dismiss (home opens the new purchase), none pending (home asks for the profile first,
        // whose return opens it).
        if (hasRegistered)
            dispatcher.dispatch(RegistrationSubmittedAction)
        else
            profileRepository.observeLoading().take(1).collect { loading ->
                if (loading)
                    // take(1) limits collection to the first emitted loading flag, so the
                    // coroutine finishes after exactly one dispatch instead of reacting to later
                    // loading changes.
                    dispatcher.dispatch(HomeDialogDismissAction.INSTANCE)
                else
                    dispatcher.dispatch(RegistrationPendingAction)
            }
    }
}
