package jp.cyrinix.code.view.meldato

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 *購入済アイテムリスト画面からの戻り値パラメータ組
 *
 */
@Parcelize
object PrideMexListV2ResultParam : Parcelable {
}
