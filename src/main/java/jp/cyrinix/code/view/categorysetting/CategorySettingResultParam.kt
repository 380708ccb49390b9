/*
 * Parcelable singleton with no properties, so it carries no payload itself.
 */
package jp.cyrinix.code.view.categorysetting

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
object CategorySettingResultParam: Parcelable
