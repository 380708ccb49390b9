/*
 * Builds an Intent aimed at ReceiptImagesActivityAlias, carrying the four extra keys that
 * ReceiptImagesActivity reads; imageUrls is copied into an ArrayList because
 * putStringArrayListExtra needs one.
 */
package jp.cyrinix.code.view.receiptimages

import android.content.Context
import android.content.Intent

sealed class ReceiptImagesActivityAlias {
    companion object {
        fun createIntent(
            context: Context,
            canRetake: Boolean,
            initialIndex: Int,
            imageUrls: List<String>,
            isTooManyScanItems: Boolean,
        ) = Intent(context, ReceiptImagesActivityAlias::class.java).also {
            it.putExtra("canRetake", canRetake) // 再スキャン可能か
            it.putExtra("initialIndex", initialIndex) // ページを開始位置
            it.putStringArrayListExtra("imageUrls", ArrayList(imageUrls)) // 画像 URL リスト
            // true の場合、再撮影の前に追加の確認ダイアログを表示
            it.putExtra("tooManyScanItems", isTooManyScanItems)
        }
    }
}
