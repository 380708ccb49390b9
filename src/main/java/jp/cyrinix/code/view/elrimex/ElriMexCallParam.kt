package jp.cyrinix.code.view.elrimex

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * AQUOSテレビ接続画面呼び出し時パラメータ
 *
 * @property seltaNoNumber AQUOSテレビ番号
 */
@Parcelize
internal data class ElriMexCallParam(
    /**
     * AQUOSテレビ番号
     */
    val seltaNoNumber: String,
) : Parcelable
