/*
 * Turns the repository streams into LiveData for the UI. Messages are split into two lists with
 * filter and filterNot on the same isGacha predicate, so a message from a given emission lands in
 * exactly one list.
 */
package messages

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import jp.cyrinix.code.model.announcement.Announcement
import jp.cyrinix.code.model.message.Message
import kotlinx.coroutines.flow.map
import app.repository.AnnouncementRepository
import app.repository.PointLogRepository

class MessageListViewModel(
    messageRepository: PointLogRepository,
    announcementRepository: AnnouncementRepository,
) : ViewModel() {
    val nonGachaMessages: LiveData<List<Message>> = messageRepository.observeMessages()
        .map { list -> list.filterNot { it.isGacha() } }
        .asLiveData()

    /**
     * This property calls observeMessages() a second time, so each list is collected separately
     * from the other.
     */
    val gachaMessages: LiveData<List<Message>> = messageRepository.observeMessages()
        .map { list -> list.filter { it.isGacha() } }
        .asLiveData()

    val announcements: LiveData<List<Announcement>> = announcementRepository
        .observeAnnouncements()
        .asLiveData()
}
