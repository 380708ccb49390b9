package jp.cyrinix.code.api.response.summary

/**
 * UserCategory.
 *
 * @property id UserCategory ID.
 * @property name カテゴリー名.
 * @property iconUrl アイコンURL.
 * @property colorCode 色.
 * @property children 下位のカテゴリーの一覧.
 */
data class SummaryShowResponseCategory(
    val origin: String,
    val id: Long,
    val name: String,
    val iconUrl: String?,
    val colorCode: String?,
    val expense: Int,
    val children: List<SummaryShowResponseCategory>
)
