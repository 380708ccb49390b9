package jp.cyrinix.code.view.gacha

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * ガチャ結果として渡すパラメータ
 */
@Parcelize
sealed class GachaResultParam : Parcelable {
    /**
     * もう一度ガチャを引く
     */
    @Parcelize
    data object Retry : GachaResultParam()

    /**
     * 可能であればオファーウォールのおすすめを表示する
     */
    @Parcelize
    data object ShowOfferwallRecommendIfPossible : GachaResultParam()

    /**
     * 指定の URL を開く
     */
    @Parcelize
    data class OpenLink(
        val url: String,
    ) : GachaResultParam()
}
