package jp.cyrinix.code.model.income

import jp.cyrinix.code.model.YMD

data class Income(
        val id: Long,
        val date: YMD,
        val categoryId: Long,
        val category: String,
        val memo: String,
        val value: Int
)
