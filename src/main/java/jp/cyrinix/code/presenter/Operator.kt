/*
 * Names the calculator's operator state, where Nothing means no operator is pending, including
 * after equals. Each case is a Parcelable object, so the state can be written to a Parcel, and
 * each is-function tests for one case with a when.
 */
package jp.cyrinix.code.presenter

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class Operator : Parcelable {

    /**
     * 演算子が選択されていない状態（＝キー押下後もこの状態になる）
     */
    @Parcelize
    object Nothing : Operator()

    @Parcelize
    object Plus : Operator()

    @Parcelize
    object Minus : Operator()

    @Parcelize
    object Multiply : Operator()

    @Parcelize
    object Divide : Operator()

    fun isNothing() = when (this) {
        is Nothing -> true
        else -> false
    }

    fun isPlus() = when (this) {
        is Plus -> true
        else -> false
    }

    fun isMinus() = when (this) {
        is Minus -> true
        else -> false
    }

    fun isMultiply() = when (this) {
        is Multiply -> true
        else -> false
    }

    fun isDivide() = when (this) {
        is Divide -> true
        else -> false
    }
}
