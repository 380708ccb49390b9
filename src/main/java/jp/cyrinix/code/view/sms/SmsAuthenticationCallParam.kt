/*
 * A Parcelable singleton with no fields, so it can go into an Intent.
 */
package jp.cyrinix.code.view.sms

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
object SmsAuthenticationCallParam : Parcelable
