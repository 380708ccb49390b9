/*
 * Marks an announcement as read on the view model's coroutine scope, raising a loading flag for
 * the duration and passing any failure to an error holder; a separate method logs a detail-view
 * event keyed by the id.
 */
package announcement

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.AnnouncementRepository
import app.error.ErrorStateHolder
import analytics.Analytics
import analytics.CrashReporter
import kotlinx.coroutines.launch

class NewAnnouncementDetailViewModel(
    private val announcementRepository: AnnouncementRepository,
    private val fa: Analytics,
    fc: CrashReporter
) : ViewModel() {
    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    val readRepository = ErrorStateHolder(fc)

    /**
     * Returns the launched Job; the flag can be set directly because viewModelScope runs on the
     * main thread.
     */
    fun markAsRead(announcementId: Long) = viewModelScope.launch {
        try {
            _loading.value = true
            announcementRepository.markAnnouncementRead(announcementId)
        } catch (th: Throwable) {
            readRepository.handleError(th)
        } finally {
            // Runs in finally so the flag drops back to false whether the call returned or threw.
            _loading.value = false
        }
    }

    fun logAnnouncementDetail(id: Long) {
        fa.logEvent(
            "AnnouncementDetail",
            mapOf(
                "announce_id" to id,
            )
        )
    }
}
