package jp.cyrinix.code.model.categorysetting

import androidx.annotation.ColorInt

/**
 * カテゴリ設定画面1行分のデータ
 */
data class CategoryItem(
        val id: Long,
        val name: String,
        val iconUrl: String,
        @ColorInt val iconColor: Int?,
        val isCustomCategory: Boolean,
        val isReorderingEnabled: Boolean
)
