/*
 * Tells ExternalServicesV2Activity how it was started: Normal only shows the screen, and
 * ViaDeepLink carries a DeepLink to forward.
 */
package jp.cyrinix.code.view.drarolin

import android.os.Parcelable
import jp.cyrinix.code.model.DeepLink
import kotlinx.parcelize.Parcelize

sealed class ExternalServicesV2CallParam : Parcelable {
    @Parcelize
    data object Normal : ExternalServicesV2CallParam()

    @Parcelize
    data class ViaDeepLink(val deepLink: DeepLink) : ExternalServicesV2CallParam()
}
