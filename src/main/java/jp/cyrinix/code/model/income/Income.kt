package jp.cyrinix.code.model.income

import android.os.Parcelable
import jp.cyrinix.code.model.YMD
import kotlinx.parcelize.Parcelize

// Parcelable, as the income editor hands the saved or deleted income back in its result.
@Parcelize
data class Income(
        val id: Long,
        val date: YMD,
        val categoryId: Long,
        val category: String,
        val memo: String,
        val value: Int
) : Parcelable
