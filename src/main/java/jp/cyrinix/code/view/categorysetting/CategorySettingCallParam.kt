/*
 * Parcelable singleton with no fields, so parceling it carries no data.
 */
package jp.cyrinix.code.view.categorysetting

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
object CategorySettingCallParam: Parcelable
