/*
 * Sealed, parcelable call parameter with two cases: ViaDeepLink wraps a DeepLink, while Normal
 * carries nothing.
 */
package jp.cyrinix.code.view.mypagev3

import android.os.Parcelable
import jp.cyrinix.code.model.DeepLink
import kotlinx.parcelize.Parcelize

sealed class MyPageV3CallParam : Parcelable {
  @Parcelize
  data class ViaDeepLink(
    val deepLink: DeepLink
  ) : MyPageV3CallParam()

  @Parcelize
  object Normal : MyPageV3CallParam()
}
