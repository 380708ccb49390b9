package jp.cyrinix.code.view.sms

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Returned by the phone-call (IVR) check when the number was verified.
 */
@Parcelize
object IvrAuthenticationResultParam : Parcelable
