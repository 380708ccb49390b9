package jp.cyrinix.code.view.pointexchangewaonv2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The e-money card exchange screen takes no parameters. */
@Parcelize
object PointExchangeWaonV2CallParam : Parcelable
