/*
 * Turns login actions into UI state: each onEvent overload handles one action type and either
 * updates MutableLiveData state (enabled, loading, refreshing, signedIn, pendingSignIn, showError,
 * dialog) or emits a one-shot event through an OneShotLiveData, exposed as LiveData,
 * OneShotLiveData or EventSource. Two private flags, isReady and isActive, can be set in either
 * order by SetReadyAction and SetActiveAction, and pendingSignIn becomes true once both are set.
 * Some handlers chain others: ClearErrorAction and SyncErrorAction run the SetActiveAction handler
 * first.
 */
package login.ui

import app.action.AppleStepAction
import app.action.CallAppleLoginAction
import app.action.ClearErrorAction
import app.action.CloseAction
import app.action.CompletedAction
import app.action.LoginAction
import app.action.LoginStepAction
import app.action.NavigateAction
import app.action.NextAction
import app.action.OpenAction
import app.action.RetryAction
import app.action.SetActiveAction
import app.action.SetInactiveAction
import app.action.SetReadyAction
import app.action.SignupStepAction
import app.action.SyncErrorAction
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import jp.cyrinix.code.model.login.AppleLogin
import ui.viewmodel2.ActionReceiver
import ui.viewmodel2.ActionViewModel
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData

class LoginViewModel(actionReceiver: ActionReceiver) : ActionViewModel(actionReceiver) {
    val dialog: LiveData<Boolean>
        get() = dialogData

    /**
     * Starts false and is set to true by every navigation-style handler below; nothing in this
     * class sets it back to false.
     */
    private val dialogData = MutableLiveData<Boolean>(false)

    val enabled: LiveData<Boolean>
        get() = enabledData

    /**
     * Starts true; SetActiveAction sets it false and SetInactiveAction sets it back to true, so
     * after either handler it is the inverse of isActive.
     */
    private val enabledData = MutableLiveData<Boolean>(true)

    /**
     * isReady is only ever set to true in this class, while isActive is toggled by the
     * SetActiveAction and SetInactiveAction handlers.
     */
    private var isReady = false
    private var isActive = false

    val login: OneShotLiveData<Boolean>
        get() = onLogin

    private val onLogin = OneShotLiveData<Boolean>()

    val loginStep: OneShotLiveData<Boolean>
        get() = onLoginStep

    private val onLoginStep = OneShotLiveData<Boolean>()

    /**
     * Inside this class, only init and the SetActiveAction handler write loading, and
     * SetInactiveAction leaves it true.
     */
    val loading = MutableLiveData<Boolean>()

    val next: EventSource<Boolean>
        get() = onNext

    val navigate: EventSource<Boolean>
        get() = onNavigate

    val open: EventSource<Boolean>
        get() = onOpen

    val close: EventSource<Boolean>
        get() = onClose

    private val onNext = OneShotLiveData<Boolean>()
    private val onNavigate = OneShotLiveData<Boolean>()
    private val onOpen = OneShotLiveData<Boolean>()
    private val onClose = OneShotLiveData<Boolean>()

    val success: EventSource<Unit>
        get() = onSuccess

    private val onSuccess = OneShotLiveData<Unit>()

    val retry: EventSource<Boolean>
        get() = onRetry

    private val onRetry = OneShotLiveData<Boolean>()

    val timeout: OneShotLiveData<Boolean>
        get() = onTimeout

    private val onTimeout = OneShotLiveData<Boolean>()

    /**
     * Counts NextAction calls and is only ever incremented, so the count covers the whole life of
     * this ViewModel.
     */
    private var signInAttempts = 0

    val refreshing = MutableLiveData<Boolean>()

    val pendingSignIn = MutableLiveData<Boolean>()
    val signedIn = MutableLiveData<Boolean>()

    /**
     * Gives these plain MutableLiveData fields a false starting value, so observers and the
     * loading check in the LoginAction handler see false rather than null.
     */
    init {
        loading.value = false
        refreshing.value = false
        signedIn.value = false
        pendingSignIn.value = false
    }

    val signupStep: OneShotLiveData<Boolean>
        get() = onSignupStep

    private val onSignupStep = OneShotLiveData<Boolean>()

    val appleLogin: OneShotLiveData<AppleLogin>
        get() = onAppleLogin

    private val onAppleLogin = OneShotLiveData<AppleLogin>()

    val appleStep: OneShotLiveData<Boolean>
        get() = onAppleStep

    private val onAppleStep = OneShotLiveData<Boolean>()

    fun onEvent(action: LoginAction) {
        // If loading is true, which the SetActiveAction handler sets, the error flag is raised;
        // the login event is emitted either way.
        if (loading.value == true) showError.value = true
        onLogin.emit(true)
    }

    fun onEvent(action: CallAppleLoginAction) {
        onAppleLogin.emit(action.appleLogin)
    }

    fun onEvent(action: ClearErrorAction) {
        // Runs the full SetActiveAction handler, so clearing the error also disables input and
        // sets signedIn, loading and refreshing to true.
        onEvent(SetActiveAction)
        showError.value = false
    }

    fun onEvent(action: SetReadyAction) {
        isReady = true
        // Covers SetActiveAction arriving before SetReadyAction; the matching check for the
        // opposite order is in the SetActiveAction handler.
        if (isActive) pendingSignIn.setValue(true)
    }

    fun onEvent(action: SyncErrorAction) {
        // Net effect of the pair: enabled becomes true, isActive false, and signedIn and
        // pendingSignIn false, while loading and refreshing stay true because SetInactiveAction
        // leaves them alone. setValue notifies active observers at once, so they also see the
        // interim values.
        onEvent(SetActiveAction)
        onEvent(SetInactiveAction)
        showError.value = true
    }

    fun onEvent(action: SetActiveAction) {
        enabledData.setValue(false)
        isActive = true
        signedIn.setValue(true)
        loading.setValue(true)
        refreshing.setValue(true)
        if (isReady) pendingSignIn.setValue(true)
    }

    /**
     * Leaves loading and refreshing as SetActiveAction set them.
     */
    fun onEvent(action: SetInactiveAction) {
        enabledData.setValue(true)
        isActive = false
        signedIn.setValue(false)
        pendingSignIn.setValue(false)
    }

    fun onEvent(action: SignupStepAction) {
        onSignupStep.emit(true)
    }

    fun onEvent(action: AppleStepAction) {
        onAppleStep.emit(true)
    }

    fun onEvent(action: LoginStepAction) {
        onLoginStep.emit(true)
    }

    fun onEvent(action: CompletedAction) {
        // This handler and the ones below it raise the dialog flag before emitting their own
        // event.
        dialogData.setValue(true)
        onSuccess.emit(Unit)
    }

    fun onEvent(action: CloseAction) {
        dialogData.setValue(true)
        onClose.emit(true)
    }

    fun onEvent(action: OpenAction) {
        dialogData.setValue(true)
        onOpen.emit(true)
    }

    fun onEvent(action: NavigateAction) {
        dialogData.setValue(true)
        onNavigate.emit(true)
    }

    fun onEvent(action: RetryAction) {
        dialogData.setValue(true)
        onRetry.emit(true)
    }

    fun onEvent(action: NextAction) {
        dialogData.setValue(true)
        // Example: the first and second NextAction give counts 1 and 2 and emit next, and the
        // third gives count 3 and emits timeout.
        signInAttempts++
        // from the third attempt on, report a timeout instead of moving on
        if (signInAttempts >= 3) {
            onTimeout.emit(true)
        } else {
            onNext.emit(true)
        }
    }

    /**
     * Written by the LoginAction, ClearErrorAction and SyncErrorAction handlers and exposed
     * read-only as showErrorData.
     */
    private val showError = MutableLiveData<Boolean>(false)
    val showErrorData: LiveData<Boolean>
        get() = showError
}
