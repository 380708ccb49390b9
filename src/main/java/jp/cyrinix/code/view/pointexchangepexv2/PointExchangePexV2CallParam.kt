package jp.cyrinix.code.view.pointexchangepexv2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The point-exchange service screen takes no parameters. */
@Parcelize
object PointExchangePexV2CallParam : Parcelable
