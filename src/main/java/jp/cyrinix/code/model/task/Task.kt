/*
 * Parcelable pairing a boolean flag with a nullable ProgressedQuest, so either quest case can be
 * parcelled with it.
 */
package jp.cyrinix.code.model.task

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Task(
    val hasQuestProgressed: Boolean,
    val progressedQuest: ProgressedQuest?,
) : Parcelable
