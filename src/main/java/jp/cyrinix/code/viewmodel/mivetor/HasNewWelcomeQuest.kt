/*
 * Parcelable wrapper holding one flag that says whether a new welcome quest exists.
 */
package jp.cyrinix.code.viewmodel.mivetor

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class HasNewWelcomeQuest(
    val hasNewWelcomeQuest: Boolean,
) : Parcelable
