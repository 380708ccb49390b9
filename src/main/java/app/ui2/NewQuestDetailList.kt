/*
 * Holds a possibly null quest plus flags for scrolling to targets and showing all target items.
 */
package app.ui2

import jp.cyrinix.code.model.quest.NewQuest

internal data class NewQuestDetailList(
    val quest: NewQuest?,
    val scrollToTargets: Boolean,
    val shouldShowAllTargetItems: Boolean,
)
