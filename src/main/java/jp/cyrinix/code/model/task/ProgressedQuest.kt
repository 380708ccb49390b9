/*
 * Parcelable sealed type with exactly two cases: a field-less Normal singleton, and ForClient
 * carrying an id, optional image URL, point count and flag.
 */
package jp.cyrinix.code.model.task

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface ProgressedQuest : Parcelable {
    @Parcelize
    data object Normal: ProgressedQuest

    @Parcelize
    data class ForClient(
        val id: Long,
        val imageUrl: String?,
        val acquiredPoint: Int,
        val isNextTaskEnquete: Boolean,
    ): ProgressedQuest
}
