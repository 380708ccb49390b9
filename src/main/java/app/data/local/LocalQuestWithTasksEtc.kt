/*
 * Bundles a quest with its tasks, commodities, label strings and image strings in one value.
 */
package app.data.local

import app.db.entity.LocalCommodity
import app.db.entity.LocalQuest
import app.db.entity.LocalTask

data class LocalQuestWithTasksEtc(
    val quest: LocalQuest,
    val tasks: List<LocalTask>,
    val commodities: List<LocalCommodity>,
    val labels: List<String>,
    val images: List<String>,
)
