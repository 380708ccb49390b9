/*
 * Parcelable list keys; data-class equality matches only on case plus id, so Item(1) never equals
 * Purchase(1).
 */
package jp.cyrinix.code.view.meldato

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * リストのキー
 */
@Parcelize
sealed class PrideMexListV2Key:Parcelable {
    /**
     * 購入済アイテム情報
     */
    @Parcelize
    data class Item(val id: Long) : PrideMexListV2Key()

    @Parcelize
    data class Purchase(val id:Long): PrideMexListV2Key()
}
