/*
 * Parcelable choice between registering new and editing the custom category with a given id.
 */
package jp.cyrinix.code.view.oblefen

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ObleFenCallParam : Parcelable {
    @Parcelize
    data object Register : ObleFenCallParam()

    @Parcelize
    data class Edit(
        val customCategoryId: Long,
    ) : ObleFenCallParam()
}
