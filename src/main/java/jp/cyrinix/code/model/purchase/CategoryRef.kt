package jp.cyrinix.code.model.purchase

/**
 * カテゴリー参照
 */
data class CategoryRef( val kind : String, val id : Long )
