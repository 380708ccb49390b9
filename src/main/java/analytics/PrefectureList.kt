package analytics

/**
 * The 47 prefectures under the ids the server uses for address1Id: 1 (Hokkaido) to 47 (Okinawa),
 * in the national code order. Id 0 and unknown ids have no name.
 */
object PrefectureList {
    private val NAMES = listOf(
        "北海道", "青森県", "岩手県", "宮城県", "秋田県", "山形県", "福島県",
        "茨城県", "栃木県", "群馬県", "埼玉県", "千葉県", "東京都", "神奈川県",
        "新潟県", "富山県", "石川県", "福井県", "山梨県", "長野県", "岐阜県",
        "静岡県", "愛知県", "三重県", "滋賀県", "京都府", "大阪府", "兵庫県",
        "奈良県", "和歌山県", "鳥取県", "島根県", "岡山県", "広島県", "山口県",
        "徳島県", "香川県", "愛媛県", "高知県", "福岡県", "佐賀県", "長崎県",
        "熊本県", "大分県", "宮崎県", "鹿児島県", "沖縄県",
    )

    /** Indexed by id: index 0 is an empty entry, so a prefecture's index is its address1Id. */
    fun names(): List<String> = listOf("") + NAMES

    fun nameOf(id: Int): String = NAMES.getOrNull(id - 1) ?: ""

    fun name(id: Int): String = nameOf(id)

    fun prefectureName(id: Int): String = nameOf(id)

    /** 0 when the name is not a prefecture. */
    fun idOf(name: String): Int = NAMES.indexOf(name) + 1
}
