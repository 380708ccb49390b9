/*
 * Turns the About screen's sheet and link events into one-shot OpenAction effects for the view to
 * collect. Screen state itself lives in the reducer and is only read through here. Each call to
 * onEvent starts a coroutine in viewModelScope. That coroutine sends one or two effects into a
 * private channel, which the view drains through the effects flow. The social-service branch also
 * logs an analytics event before it sends anything.
 */
package aboutapp2

import analytics.Analytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.error.ErrorHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import newuser.GetUserIdUseCase

/**
 * Extends AboutAppUiState and overrides its effects, state, currentState and onEvent members.
 */
class AboutAppViewModel(
    private val reducer: AboutAppReducer,
    private val onOnClickTopicsUseCase: GetUserIdUseCase,
    private val fa: Analytics,
    private val error: ErrorHandler
) : AboutAppUiState() {

    /**
     * Kept private so that only this class can send, while views see it only as a read-only Flow.
     */
    private val effectChannel = createEffectChannel<OpenAction>()

    /**
     * receiveAsFlow hands each sent effect to a single collector, so an effect is consumed once
     * even if the flow is collected again later.
     */
    override val effects: Flow<OpenAction>
        get() = effectChannel.receiveAsFlow()

    /**
     * Both state members forward to the reducer, so state changes must go through it rather than
     * through this view model.
     */
    override val state: LiveData<AboutAppViewState>
        get() = reducer.state

    override val currentState: AboutAppViewState
        get() = reducer.currentState

    override fun onEvent(event: SnsSheetAction) {
        // Launching lets the channel sends suspend without blocking the caller, and pending work
        // is cancelled with viewModelScope when the view model is cleared.
        viewModelScope.launch {
            when (event) {
                // SNSボトムシート表示イベント
                is SnsSheetAction.ShowSheet -> {
                    effectChannel.send(OpenAction.Retry)
                }
                // SNSボトムシート非表示イベント
                is SnsSheetAction.HideSheet -> {
                    effectChannel.send(OpenAction.Dismiss)
                }
                is SnsSheetAction.OpenOfficialSns -> {
                    effectChannel.send(OpenAction.Retry)
                }
                SnsSheetAction.ShareLink -> {
                    effectChannel.send(OpenAction.OpenUrlByInternalBrowser("https://service.example/?from_app=true"))
                }
                SnsSheetAction.CopyLink -> {
                    // The user id has to be loaded before the URL is built because it fills the
                    // uid query parameter; the load runs inside the launched coroutine.
                    val topics = onOnClickTopicsUseCase.loadUserId()
                    effectChannel.send(OpenAction.OpenUrlByBrowserApp("https://service.example/topics?uid=${topics.userId}"))
                }
                // 利用規約遷移イベント
                SnsSheetAction.CancelSheet -> {
                    effectChannel.send(OpenAction.OpenUrlByInternalBrowser("https://service.example/terms.html"))
                }
                // プライバシーポリシー遷移イベント
                SnsSheetAction.ConfirmSheet -> {
                    effectChannel.send(OpenAction.OpenUrlByInternalBrowser("https://service.example/privacy.html"))
                }
                SnsSheetAction.DismissSheet -> {
                    effectChannel.send(OpenAction.Refresh)
                }
                SnsSheetAction.ReloadSheet -> {
                    effectChannel.send(OpenAction.Close)
                }
                is SnsSheetAction.OnSelectOfficialSnsInBottomSheet -> {
                    // Each service logs an event whose kind names the target, then sends Refresh
                    // before the URL effect. The channel keeps send order, so collectors receive
                    // Refresh first.
                    when (event.selected) {
                        SocialService.TWITTER -> {
                            fa.logEvent(eventName = "gotoOtoku", kind = "toTwitter")
                            effectChannel.send(OpenAction.Refresh)
                            effectChannel.send(OpenAction.OpenUrlByBrowserApp("https://twitter.com/example_app"))
                        }
                        SocialService.FACEBOOK -> {
                            fa.logEvent(eventName = "gotoOtoku", kind = "toFacebook")
                            effectChannel.send(OpenAction.Refresh)
                            effectChannel.send(OpenAction.OpenUrlByBrowserApp("https://www.facebook.com/example_app/"))
                        }
                        SocialService.INSTAGRAM -> {
                            fa.logEvent(eventName = "gotoOtoku", kind = "toInstagram")
                            effectChannel.send(OpenAction.Refresh)
                            effectChannel.send(OpenAction.OpenUrlByBrowserApp("https://www.instagram.com/example_app/"))
                        }
                        SocialService.LINE -> {
                            fa.logEvent(eventName = "gotoOtoku", kind = "toLine")
                            effectChannel.send(OpenAction.Refresh)
                            effectChannel.send(OpenAction.OpenUrlByBrowserApp("https://line.me/R/ti/p/example_app"))
                        }
                    }
                }
            }
        }
    }

    companion object
}
