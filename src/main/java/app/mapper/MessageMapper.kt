/*
 * Converts message lists between API response items, the locally stored entity and the app's
 * message model: toLocalMessages prepares API items for storage and toMessages turns stored rows
 * back into model messages.
 */
package app.mapper

import app.db.entity.Message2 as LocalMessage
import jp.cyrinix.code.api.response.message.MessageResponseItem
import jp.cyrinix.code.model.fromDate
import jp.cyrinix.code.model.message.Message

object MessageMapper {
    /**
     * Every row gets id 0 and a 1-based sequence from its list position, so the third item gets
     * sequence 3; an item counts as read whenever read_at is non-null.
     */
    fun toLocalMessages(remoteMessageItems: List<MessageResponseItem>): List<LocalMessage> =
        remoteMessageItems.mapIndexed { index, item ->
            LocalMessage(
                id = 0,
                serverId = item.id,
                title = item.title,
                body = item.body,
                publishedAt = item.published_at,
                read = item.read_at != null,
                sequence = index + 1
            )
        }

    /**
     * The stored serverId, not the local id, becomes the model id, and publishedAt passes through
     * fromDate.
     */
    fun toMessages(localMessages: List<LocalMessage>): List<Message> = localMessages.map {
        Message(
            id = it.serverId,
            title = it.title,
            body = it.body,
            publishedAt = fromDate(it.publishedAt),
            read = it.read
        )
    }
}
