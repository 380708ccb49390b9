/*
 * Data-free Parcelable singleton; Parcelize restores the same object instance.
 */
package jp.cyrinix.code.view.receiptcapturetutorialv2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
object GartaNiaTutorialV2CallParam : Parcelable
