package jp.cyrinix.code.view.elrimex

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * AQUOSテレビ接続画面の呼び出し結果パラメータ
 */
@Parcelize
sealed class ElriMexResultParam : Parcelable {
    /**
     * 接続に成功した
     */
    @Parcelize
    data object ConnectSuccess : ElriMexResultParam()
}
