package jp.cyrinix.code.view.synelor

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can travel as the "callParam" intent extra read by
 * SyneLorActivity.
 */
@Parcelize
data class SyneLorCallParam(
    val messageId: Long,
) : Parcelable
