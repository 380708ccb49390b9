/*
 * Renders a recommended quest's header row with its thumbnail and title; tapping it reports the
 * quest's id.
 */
package wellavel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.compose.notice.QuestInfoClickableItem
import jp.cyrinix.code.model.questrecommend.RecommendedQuest

@Composable
internal fun LazyItemScope.QuestItemContent(
    quest: RecommendedQuest,
    onNavigateToQuestDetailRequested: (Long) -> Unit
) {
    // Only the id leaves this row; the title and thumbnail are used for display.
    QuestInfoClickableItem(
        imageUrl = quest.thumbnailImageUrl,
        text = quest.title,
        onClick = {
            onNavigateToQuestDetailRequested(quest.id)
        }
    )
}
