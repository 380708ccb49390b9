package jp.cyrinix.code.view.sms

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * SMS認証の結果パラメータ。
 */
@Parcelize
object SmsAuthenticationResultParam : Parcelable
