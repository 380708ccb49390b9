package jp.cyrinix.code.view.handlepoint

import android.os.Parcel
import android.os.Parcelable
import jp.cyrinix.code.model.DeepLink
import kotlinx.parcelize.Parcelize

/**
 * HandlePoint の呼び出しパラメータを表すクラスです。
 */
sealed class HandlePointCallParam: Parcelable {

  /**
   * 通常の呼び出し
   */
  @Parcelize
  data object Normal : HandlePointCallParam()

  /**
   * DeepLink 経由の呼び出し
   */
  @Parcelize
  data class ViaDeepLink(
    val deepLink: DeepLink
  ): HandlePointCallParam()
}
