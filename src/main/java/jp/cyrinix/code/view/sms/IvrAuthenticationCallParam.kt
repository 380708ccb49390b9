package jp.cyrinix.code.view.sms

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Opens the phone-call (IVR) check; it carries nothing, like the SMS check's call parameter.
 */
@Parcelize
object IvrAuthenticationCallParam : Parcelable
