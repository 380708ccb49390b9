package app.home.badge

import app.action.AlertTagAction
import app.action.ClearTagAction
import app.action.ErrorAction
import app.action.ErrorWithDetailAction
import app.action.LoadingTagAction
import app.action.RefreshTagAction
import app.action.ResetTagAction
import app.action.SimpleErrorAction
import app.action.TaggedErrorAction
import app.error.ErrorState
import ui.viewmodel2.ActionReceiver
import ui.viewmodel2.ActionViewModel
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData

/**
 * Turns the error actions that ExceptionMapper makes for one screen (the actions whose tag is
 * this screen's target id) into the events of ErrorState, as ErrorStateHolder does for
 * exceptions. Screens rename some events to show them their own way.
 */
class BadgeViewModel(actionReceiver: ActionReceiver) : ActionViewModel(actionReceiver), ErrorState {
    var targetId: String = ""
        private set

    private val networkErrorMutable = OneShotLiveData<Boolean>()
    override val networkError: EventSource<Boolean> = networkErrorMutable

    private val serverErrorMutable = OneShotLiveData<Boolean>()
    override val serverError: EventSource<Boolean> = serverErrorMutable

    private val unauthorizedMutable = OneShotLiveData<Boolean>()
    override val unauthorized: EventSource<Boolean> = unauthorizedMutable

    private val retryMutable = OneShotLiveData<Boolean>()
    override val retry: EventSource<Boolean> = retryMutable

    private val profileErrorMutable = OneShotLiveData<Boolean>()
    override val profileError: EventSource<Boolean> = profileErrorMutable

    private val validationErrorMutable = OneShotLiveData<Boolean>()
    override val validationError: EventSource<Boolean> = validationErrorMutable

    private val unknownErrorMutable = OneShotLiveData<Boolean>()
    override val unknownError: EventSource<Boolean> = unknownErrorMutable

    private val messageMutable = OneShotLiveData<String>()
    override val message: EventSource<String> = messageMutable

    private val retryLimitMutable = OneShotLiveData<Boolean>()
    override val retryLimitReached: EventSource<Boolean> = retryLimitMutable

    /** The sign-up screen shows a network error as a snackbar. */
    val errorEvent: EventSource<Boolean> get() = networkError

    /** The sign-up screen opens the server-busy screen for a server error. */
    val serverBusyEvent: EventSource<Boolean> get() = serverError

    /** The login screen shows a refused login (retry, then retry limit) as "login failed". */
    val calendarFlow: EventSource<Boolean> get() = retry

    val announcementFlow: EventSource<Boolean> get() = retryLimitReached

    /** The registration-complete screen offers a retry snackbar for a network error. */
    val textValue: EventSource<Boolean> get() = networkError

    /** The registration-complete screen drops the retry dialog (its own retry covers it). */
    val eventCount: EventSource<Boolean> get() = retry

    /** The registration-complete screen invites to register when the account is refused. */
    val memoFlow: EventSource<Boolean> get() = unauthorized

    /** The pre-purchase box shows an unexpected error in its own dialog, which closes the box. */
    val liveData: EventSource<Boolean> get() = unknownError
    /** The barcode check shows a network error as a snackbar. */
    val lifecycleFlow: EventSource<Boolean> get() = networkError

    /** The new-commodity register's name for a timed-out call, shown as a snackbar. */
    val popupState: EventSource<Boolean> get() = validationError

    private var retryCount = 0

    fun setTargetId(id: String) {
        targetId = id
    }

    private fun isMine(action: ErrorAction) = action.tag == targetId

    fun onEvent(action: RefreshTagAction) {
        if (isMine(action)) validationErrorMutable.publish(true)
    }

    fun onEvent(action: SimpleErrorAction) {
        if (isMine(action)) networkErrorMutable.publish(true)
    }

    fun onEvent(action: ClearTagAction) {
        if (isMine(action)) serverErrorMutable.publish(true)
    }

    fun onEvent(action: ResetTagAction) {
        if (isMine(action)) unauthorizedMutable.publish(true)
    }

    fun onEvent(action: LoadingTagAction) {
        if (isMine(action)) profileErrorMutable.publish(true)
    }

    fun onEvent(action: ErrorWithDetailAction) {
        if (isMine(action)) messageMutable.publish(action.detail)
    }

    fun onEvent(action: TaggedErrorAction) {
        if (!isMine(action)) return
        if (++retryCount >= 3) retryLimitMutable.publish(true) else retryMutable.publish(true)
    }

    fun onEvent(action: AlertTagAction) {
        if (isMine(action)) unknownErrorMutable.publish(true)
    }
}
