/*
 * Keeps the inbox's state for its screen: a loading flag, two unread flags built from repository
 * flows, and three Event streams for the tab to show and the message or announcement to open. A
 * deep link picks the announcement tab and parks the announcement's id.
 * fetchMessagesAndAnnouncements then refreshes the data and opens the parked announcement if the
 * refreshed list has it. So handleDeepLink has to run before the fetch for the link to open
 * anything. Errors from the fetch go to errorHandler.
 */
package messages

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import analytics.CrashReporter
import app.error.ErrorStateHolder
import app.repository.AnnouncementRepository
import app.repository.PointLogRepository
import jp.cyrinix.code.model.DeepLink
import jp.cyrinix.code.model.announcement.Announcement
import jp.cyrinix.code.model.message.Message
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ui.viewmodel2.OneShotLiveData

/**
 * View model of the messages inbox: which tab shows, the unread badges, and the message or
 * announcement to open next.
 */
class NewMessagesViewModel(
    private val repository: PointLogRepository,
    private val commerceRepository: AnnouncementRepository,
    crashReporter: CrashReporter
) : ViewModel() {

    /**
     * A one-off event whose last value stays readable.
     */
    class Event<T> {
        private val data = OneShotLiveData<T>()

        val value: T?
            get() = data.getValue()

        fun observeEvent(owner: LifecycleOwner, onChanged: (T) -> Unit) = data.observe(owner, onChanged)

        internal fun publish(value: T) = data.publish(value)
    }

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    /**
     * True while at least one message that is not a gacha message is unread; an empty list gives
     * false.
     */
    val hasUnreadForYouMessage: LiveData<Boolean> = repository.observeMessages()
        .map { list -> list.any { !it.isGacha() && !it.read } }
        .asLiveData()

    val hasUnreadAnnouncement: LiveData<Boolean> = commerceRepository.observeHasNew().asLiveData()

    val tabRequests = Event<Int>()
    val newMessages = Event<Message>()
    val newAnnouncements = Event<Announcement>()

    val errorHandler = ErrorStateHolder(crashReporter)

    private var deepLinkAnnouncementId: Long? = null

    fun selectTab(position: Int) {
        // Publishes only a change: while at tab 2, selectTab(2) sends nothing, so observers are
        // not told again.
        if (tabRequests.value != position) tabRequests.publish(position)
    }

    /**
     * An announcement link shows the announcement tab and opens that announcement once the list has
     * been fetched; other links only show the inbox.
     */
    fun handleDeepLink(deepLink: DeepLink) {
        if (deepLink is DeepLink.AnnouncementDetail) {
            selectTab(TAB_ANNOUNCEMENT)
            deepLinkAnnouncementId = deepLink.id
        }
    }

    fun openMessage(message: Message) = newMessages.publish(message)

    fun openAnnouncement(announcement: Announcement) = newAnnouncements.publish(announcement)

    fun fetchMessagesAndAnnouncements() = viewModelScope.launch {
        try {
            _loading.value = true
            repository.clearPointLogs()
            commerceRepository.refreshAnnouncements()
            // The id is cleared before the lookup, so the link opens at most once; an id missing
            // from the refreshed list opens nothing.
            deepLinkAnnouncementId?.let { id ->
                deepLinkAnnouncementId = null
                commerceRepository.observeAnnouncements().first().find { it.id == id }?.let { openAnnouncement(it) }
            }
        } catch (e: Throwable) {
            errorHandler.handleError(e)
        } finally {
            // In finally, so loading drops back to false after an error too.
            _loading.value = false
        }
    }

    companion object {
        const val TAB_ANNOUNCEMENT = 2
    }
}
