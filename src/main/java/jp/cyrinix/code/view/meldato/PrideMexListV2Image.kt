/*
 * Sealed image state: Empty holds nothing, while Purchased and Receipt each wrap a URL and differ
 * only by type.
 */
package jp.cyrinix.code.view.meldato

sealed class PrideMexListV2Image {
    object Empty : PrideMexListV2Image()

    /**
     * @param imageUrl 表示したい画像のurl
     */
    data class Purchased(val imageUrl: String) : PrideMexListV2Image()

    /**
     * @param imageUrl 表示したい画像のurl
     */
    data class Receipt(val imageUrl: String) : PrideMexListV2Image()
}
