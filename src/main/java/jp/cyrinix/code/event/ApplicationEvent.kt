/*
 * Sealed Parcelable event hierarchy; its single case records a from string.
 */
package jp.cyrinix.code.event

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ApplicationEvent : Parcelable {

    @Parcelize
    data class OnStartLocationMonitoring(val from: String) : ApplicationEvent()

}
