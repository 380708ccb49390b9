/*
 * Sealed parcelable set of home start parameters: the objects carry no data and each data class
 * carries one value. Parcelize generates the Parcel code for every subtype, so each payload type
 * must be one it can write. A when over the subtypes can be exhaustive without an else.
 */
package jp.cyrinix.code.view.home

import android.os.Parcel
import android.os.Parcelable
import jp.cyrinix.code.model.DAccountAuth
import jp.cyrinix.code.model.DeepLink
import jp.cyrinix.code.model.notification.NotificationDestination
import jp.cyrinix.code.model.shard.Shard
import kotlinx.parcelize.Parcelize

sealed abstract class NewHomeCallParam : Parcelable {
  @Parcelize
  object FromRennoRaWithGacha : NewHomeCallParam()

  @Parcelize
  data class FromRennoRaWithShard(
    val shard: Shard,
  ) : NewHomeCallParam()

  @Parcelize
  object FromHandlePointWithGacha : NewHomeCallParam()

  @Parcelize
  data class FromHandlePointWithShard(
    val shard: Shard,
  ) : NewHomeCallParam()

  @Parcelize
  data class FromStartUpDAccountRedirect(
    val auth: DAccountAuth,
  ) : NewHomeCallParam()

  @Parcelize
  object Normal : NewHomeCallParam()

  /**
   * As a data object it gets a toString of its own name and equality by type, which the plain
   * objects above do not have.
   */
  @Parcelize data object ShowQuestTab : NewHomeCallParam()

  @Parcelize
  data class ViaDeepLink(
    val deepLink: DeepLink,
  ) : NewHomeCallParam()

  @Parcelize
  data class ViaNotification(
    val destination: NotificationDestination,
  ) : NewHomeCallParam()
}
