package jp.cyrinix.code.view.password

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * パスワードリセットのパラメータ
 */
@Parcelize
data object PasswordResetCallParam : Parcelable
